// Stand-in for the Inneractive ads SDK: has no ads; called members only.
package com.inneractive.api.ads.sdk;

public class InneractiveFullscreenVideoConfig {

    public void setSkipMode(InterstitialVideoSkipMode mode) {
    }

    public void setActivityOrientationMode(InneractiveActivityOrientationMode mode) {
    }
}
