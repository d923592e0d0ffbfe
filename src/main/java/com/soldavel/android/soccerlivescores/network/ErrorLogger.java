/*
 * Logs out-of-memory and reset events under one tag.
 */
package com.soldavel.android.soccerlivescores.network;

import android.util.Log;

/**
 * Where the app reports what it can only log: running out of memory while loading.
 */
public class ErrorLogger {
    private static final String TAG = "ErrorLogger";

    public static void handleOutOfMemory() {
        Log.e(TAG, "out of memory");
        // System.gc only asks the runtime to collect; it may do nothing.
        System.gc();
    }

    /** A screen reloads from scratch: what was reported before belongs to the old load. */
    public static void reset() {
        Log.d(TAG, "reset");
    }
}
