// Stand-in for the MobFox SDK: has no ads; called members only.
package com.mobfox.sdk.interstitialads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void setInventoryHash(String inventoryHash) {
    }

    /** There are no ads: the load ends with a failure. */
    public void load() {
        final InterstitialAdListener l = listener;
        if (l != null) new Handler(Looper.getMainLooper()).post(() -> l.onInterstitialFailed(this, new Exception("no fill")));
    }
}
