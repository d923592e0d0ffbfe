// Stand-in for the AdColony SDK: has no ads; called members only.
package com.adcolony.sdk;

import android.app.Activity;

public class AdColony {

    public static boolean configure(Activity activity, String appId, String... zoneIds) {
        // Gives true without configuring anything, unlike AdColony, whose configure sets up the
        // SDK for the app and zones.
        return true;
    }

    public static String getSDKVersion() {
        return "stand-in";
    }
}
