// Stand-in for the Flurry SDK (analytics agent and ads): has no ads; called members only.
package com.flurry.android.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class FlurryAdInterstitial {
    private FlurryAdInterstitialListener listener;

    public FlurryAdInterstitial(Context context, String adSpace) {
    }

    public void setListener(FlurryAdInterstitialListener listener) {
        this.listener = listener;
    }

    /** There are no ads: the fetch ends with an error. */
    public void fetchAd() {
        final FlurryAdInterstitialListener l = listener;
        if (l != null) new Handler(Looper.getMainLooper()).post(() -> l.onError(this, FlurryAdErrorType.FETCH, 0));
    }

    public void displayAd() {
    }

    public void destroy() {
        listener = null;
    }
}
