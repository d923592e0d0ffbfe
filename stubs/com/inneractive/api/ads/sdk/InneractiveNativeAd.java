// Stand-in for the Inneractive ads SDK: has no ads; called members only.
package com.inneractive.api.ads.sdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class InneractiveNativeAd {
    private final List<IAnativeAdListener> listeners = new ArrayList<>();

    InneractiveNativeAd() {
    }

    public void addListener(IAnativeAdListener listener) {
        listeners.add(listener);
    }

    /** There are no ads: the request ends with no fill. */
    public void requestAd(InneractiveNativeAdRequest request) {
        final List<IAnativeAdListener> l = new ArrayList<>(listeners);
        new Handler(Looper.getMainLooper()).post(() -> {
            for (IAnativeAdListener listener : l) listener.onAdFailed(InneractiveErrorCode.NO_FILL);
        });
    }

    public void destroy() {
        listeners.clear();
    }
}
