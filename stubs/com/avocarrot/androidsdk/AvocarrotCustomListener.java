// Stand-in for the Avocarrot SDK: has no ads; called members only.
package com.avocarrot.androidsdk;

import java.util.List;

public class AvocarrotCustomListener {

    public void onAdLoaded(List<CustomModel> ads) {
    }

    public void onAdError(AdError error) {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }
}
