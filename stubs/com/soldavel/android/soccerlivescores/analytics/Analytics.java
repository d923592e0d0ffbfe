package com.soldavel.android.soccerlivescores.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics service the app reports to: each call is logged, nothing is sent.
 */
public class Analytics {
    private static final String TAG = "Analytics";

    public static void trackSync(Context context) {
        Log.d(TAG, "sync");
    }
}
