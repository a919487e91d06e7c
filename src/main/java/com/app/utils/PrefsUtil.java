/*
 * Stores and reads single values in the private share_data preferences file. The typed
 * SharedPreferences method is chosen from the runtime type of the value or of the default.
 */
package com.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtil {
    public static void putValue(Context context, String key, Object value) {
        // All values live in the "share_data" file.
        SharedPreferences prefs = context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Types are checked in the order String, Integer, Boolean, Float, Long; any other object
        // is saved as its toString() text, and a null value throws NullPointerException there.
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value.toString());
        }

        // Each call writes one key through its own editor.
        EditorCompat.applyEditor(editor);
    }

    public static Object getValue(Context context, String key, Object defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
        Object value;
        // The default's type picks the getter, so it must match the type the key was saved with; a
        // default of any other type, including null, returns null without reading.
        if (defaultValue instanceof String) {
            value = prefs.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            value = prefs.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            value = prefs.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            value = prefs.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            value = prefs.getLong(key, (Long) defaultValue);
        } else {
            value = null;
        }

        return value;
    }
}
