// Stand-in for the Fyber SDK: has no ads; called members only.
package com.fyber.requesters;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fyber.ads.AdFormat;

public class OfferWallRequester {
    private final RequestCallback callback;

    private OfferWallRequester(RequestCallback callback) {
        this.callback = callback;
    }

    public static OfferWallRequester create(RequestCallback callback) {
        return new OfferWallRequester(callback);
    }

    public OfferWallRequester withPlacementId(String placementId) {
        return this;
    }

    /**
     * Ignored like the placement id, since no offer wall ever opens.
     */
    public OfferWallRequester closeOnRedirect(boolean value) {
        return this;
    }

    /** There are no ads: the request ends with none available. */
    public void request(Context context) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdNotAvailable(AdFormat.OFFER_WALL));
    }
}
