// Stand-in for the Unity Ads SDK: has no ads; called members only.
package com.unity3d.ads;

import android.app.Activity;

public class UnityAds {

    public enum PlacementState { NO_FILL, DISABLED }

    /** Nothing starts Unity Ads. */
    public static boolean isInitialized() {
        return false;
    }

    public static boolean isReady(String placementId) {
        // Always false; the SDK answers true once the placement has an ad ready.
        return false;
    }

    public static PlacementState getPlacementState(String placementId) {
        return PlacementState.NO_FILL;
    }

    public static void show(Activity activity, String placementId) {
    }
}
