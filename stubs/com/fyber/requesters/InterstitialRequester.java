// Stand-in for the Fyber SDK: has no ads; called members only.
package com.fyber.requesters;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fyber.ads.AdFormat;

public class InterstitialRequester {
    private final RequestCallback callback;

    private InterstitialRequester(RequestCallback callback) {
        this.callback = callback;
    }

    public static InterstitialRequester create(RequestCallback callback) {
        return new InterstitialRequester(callback);
    }

    /**
     * The placement id is dropped; the request ignores it.
     */
    public InterstitialRequester withPlacementId(String placementId) {
        return this;
    }

    /** There are no ads: the request ends with none available. */
    public void request(Context context) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdNotAvailable(AdFormat.INTERSTITIAL));
    }
}
