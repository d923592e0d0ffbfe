// Stand-in for the StartApp SDK: has no ads; called members only.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;

public class StartAppAd {

    public static void disableSplash() {
    }

    public static void disableAutoInterstitial() {
    }

    public static void onBackPressed(Activity activity) {
    }
}
