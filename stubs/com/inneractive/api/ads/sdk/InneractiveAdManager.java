// Stand-in for the Inneractive ads SDK: has no ads; called members only.
package com.inneractive.api.ads.sdk;

import android.content.Context;

public class InneractiveAdManager {

    public static void initialize(Context context) {
    }

    public static void setVideoParams(InneractiveVideoConfig config) {
    }

    /**
     * A fixed string, not the SDK's version.
     */
    public static String getVersion() {
        return "stand-in";
    }
}
