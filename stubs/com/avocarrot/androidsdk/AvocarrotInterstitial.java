// Stand-in for the Avocarrot SDK: has no ads; called members only.
package com.avocarrot.androidsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AvocarrotInterstitial {
    private AvocarrotInterstitialListener listener;

    public AvocarrotInterstitial(Context context, String apiKey, String placementKey) {
    }

    public void setListener(AvocarrotInterstitialListener listener) {
        this.listener = listener;
    }

    /** There are no ads: the request ends with an error. */
    public void loadAd() {
        final AvocarrotInterstitialListener l = listener;
        if (l != null) new Handler(Looper.getMainLooper()).post(() -> l.onAdError(new AdError("no fill")));
    }

    public void showAd() {
    }
}
