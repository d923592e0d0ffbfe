// Stand-in for the Avocarrot SDK: has no ads; called members only.
package com.avocarrot.androidsdk;

public class AvocarrotInterstitialListener {

    public void onAdLoaded() {
    }

    public void onAdError(AdError error) {
    }

    public void onAdDisplayed() {
    }

    public void onAdClicked() {
    }

    public void onAdDismissed() {
    }
}
