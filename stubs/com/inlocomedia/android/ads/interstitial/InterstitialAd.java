// Stand-in for the In Loco Media ads SDK: has no ads; called members only.
package com.inlocomedia.android.ads.interstitial;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
    }

    /** Nothing is ever loaded. */
    public boolean isLoaded() {
        return false;
    }
}
