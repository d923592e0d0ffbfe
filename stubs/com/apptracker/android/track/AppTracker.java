// Stand-in for the LeadBolt AppTracker SDK: has no ads; called members only.
package com.apptracker.android.track;

import android.content.Context;

public class AppTracker {
    public static final boolean ENABLE_AUTO_CACHE = true;

    public static void startSession(Context context, String appKey, boolean autoCache) {
    }

    public static void setAgeRange(String range) {
    }

    public static void setGender(String gender) {
    }

    public static void pause(Context context) {
    }

    public static void resume(Context context) {
    }

    public static void destroyModule() {
    }
}
