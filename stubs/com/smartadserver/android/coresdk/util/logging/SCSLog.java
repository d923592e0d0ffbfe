// Stand-in for the Smart AdServer SDK (names as the code uses them): called members only.
package com.smartadserver.android.coresdk.util.logging;

import android.util.Log;

/** a() = the log, c(tag, message) = a debug line. */
public class SCSLog {
    private static final SCSLog INSTANCE = new SCSLog();

    public static SCSLog a() {
        return INSTANCE;
    }

    public void c(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
