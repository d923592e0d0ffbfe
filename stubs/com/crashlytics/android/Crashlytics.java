// Stand-in for the Crashlytics crash reporting service: logs the exception, sends nothing.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    public static void logException(Throwable throwable) {
        Log.e("Crashlytics", "logged", throwable);
    }
}
