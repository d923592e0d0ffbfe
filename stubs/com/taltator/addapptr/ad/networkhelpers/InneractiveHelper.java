// Stand-in for the AATKit ad kit (com.taltator.addapptr): has no ads; called members only.
package com.taltator.addapptr.ad.networkhelpers;

import android.content.Context;

import com.inneractive.api.ads.sdk.InneractiveAdManager;

public class InneractiveHelper {

    public static void initializeInneractiveAdManager(Context context) {
        InneractiveAdManager.initialize(context);
    }

    public static void destroyInneractiveAdManager() {
    }
}
