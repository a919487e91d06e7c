/*
 * Sends messages to Android's log under one tag; at level 2 only debug output, not error output,
 * is written.
 */
package com.app.utils;

import android.util.Log;

public class Logger {
    private static int logLevel = 2;

    public static void debug(String message) {
        if (logLevel > 1) {
            Log.d("ydutils", message);
        }

    }

    public static void error(String message) {
        if (logLevel > 4) {
            Log.e("ydutils", message);
        }

    }
}
