// Stand-in for the Millennial Media (Nexage) SDK: has no ads; called members only.
package com.millennialmedia;

import android.app.Application;

public class MMSDK {
    private static boolean initialized;

    public static boolean isInitialized() {
        return initialized;
    }

    public static void initialize(Application application) {
        initialized = true;
    }

    public static void setUserData(UserData userData) {
    }

    public static void setAppInfo(AppInfo appInfo) {
    }
}
