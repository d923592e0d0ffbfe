// Stand-in for the Avocarrot (Glispa) SDK: has no ads; called members only.
package com.avocarrot.sdk.nativeassets;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.avocarrot.sdk.mediation.ResponseStatus;
import com.avocarrot.sdk.nativeassets.listeners.NativeAssetsAdCallback;

public class NativeAssetsAdPool {

    /** There are no ads: the returned ad's load ends with no fill. */
    public static NativeAssetsAd load(Context context, String adUnitId, NativeAssetsConfig.Builder config, NativeAssetsAdCallback callback) {
        // Unlike the SDK, the ad unit id and config are ignored.
        final NativeAssetsAd ad = new NativeAssetsAd();
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailed(ad, ResponseStatus.NO_FILL));
        return ad;
    }
}
