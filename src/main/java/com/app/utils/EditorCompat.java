/*
 * Saves a SharedPreferences.Editor's changes, preferring apply(), which is looked up once by
 * reflection, and otherwise calling commit().
 */
package com.app.utils;

import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class EditorCompat {
    /**
     * Resolved once when the class loads; null means apply() was not found.
     */
    private static final Method applyMethod = findApplyMethod();

    private static Method findApplyMethod() {
        try {
            return SharedPreferences.Editor.class.getMethod("apply");
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    // uses apply() when available, otherwise falls back to commit()
    public static void applyEditor(SharedPreferences.Editor editor) {
        try {
            if (applyMethod != null) {
                applyMethod.invoke(editor);
                return;
            }
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
        } catch (InvocationTargetException e) {
        }

        // Reached when apply() is absent or its reflective call threw, so the changes are still
        // written.
        editor.commit();
    }
}
