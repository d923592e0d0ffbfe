// Stand-in for the Fyber SDK: has no ads; called members only.
package com.fyber.requesters;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fyber.ads.AdFormat;

public class RewardedVideoRequester {
    private final RequestCallback callback;

    private RewardedVideoRequester(RequestCallback callback) {
        this.callback = callback;
    }

    public static RewardedVideoRequester create(RequestCallback callback) {
        return new RewardedVideoRequester(callback);
    }

    public RewardedVideoRequester withPlacementId(String placementId) {
        return this;
    }

    /**
     * Ignored like the placement id, since no video ever plays.
     */
    public RewardedVideoRequester notifyUserOnCompletion(boolean value) {
        return this;
    }

    /** There are no ads: the request ends with none available. */
    public void request(Context context) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdNotAvailable(AdFormat.REWARDED_VIDEO));
    }
}
