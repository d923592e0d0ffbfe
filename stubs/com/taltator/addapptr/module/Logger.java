// Stand-in for the AATKit ad kit (com.taltator.addapptr): has no ads; called members only.
package com.taltator.addapptr.module;

import android.util.Log;

public class Logger {
    private static final String TAG = "AATKit";

    public static boolean isLoggable(int level) {
        return Log.isLoggable(TAG, level);
    }

    public static void v(Object source, String message) {
        Log.v(TAG, source.getClass().getSimpleName() + ": " + message);
    }

    public static void i(Object source, String message) {
        Log.i(TAG, source.getClass().getSimpleName() + ": " + message);
    }

    public static void w(Object source, String message) {
        Log.w(TAG, source.getClass().getSimpleName() + ": " + message);
    }
}
