/*
 * The Context argument is never read, and trackEvent, trackSection and logScreen add nothing of
 * their own, forwarding to logEvent or trackScreen.
 */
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

    /** An event with its parameters (params may be null). */
    public static void logEvent(Context context, String name, AnalyticsParams params) {
        Log.d(TAG, "event " + name + (params == null ? "" : " " + params));
    }

    public static void logEvent(Context context, String name) {
        logEvent(context, name, null);
    }

    /** The same report as logEvent, under the name some screens use. */
    public static void trackEvent(Context context, String name, AnalyticsParams params) {
        logEvent(context, name, params);
    }

    /** A screen view. */
    public static void trackScreen(Context context, String screenName) {
        Log.d(TAG, "screen " + screenName);
    }

    public static void logScreen(Context context, String screenName) {
        trackScreen(context, screenName);
    }

    /** A screen view with the item it shows. */
    public static void trackScreenWithParams(Context context, String screenName, AnalyticsParams params) {
        Log.d(TAG, "screen " + screenName + (params == null ? "" : " " + params));
    }

    /** A section opened inside a screen, reported as an event of that name. */
    public static void trackSection(Context context, String sectionName) {
        logEvent(context, sectionName, null);
    }
}
