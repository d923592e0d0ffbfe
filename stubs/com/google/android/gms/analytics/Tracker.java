// Stand-in for Google Analytics' Tracker: hits are logged, nothing is sent.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
    private final int configResId;

    Tracker(int configResId) {
        this.configResId = configResId;
    }

    public void send(Map<String, String> hit) {
        Log.d(GoogleAnalytics.TAG, "hit " + hit);
    }
}
