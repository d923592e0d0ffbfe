// Stand-in for the Flurry SDK (analytics agent and ads): has no ads; called members only.
package com.flurry.android.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class FlurryAdNative {
    private FlurryAdNativeListener listener;

    public FlurryAdNative(Context context, String adSpace) {
    }

    public void setListener(FlurryAdNativeListener listener) {
        this.listener = listener;
    }

    /** There are no ads: the fetch ends with an error. */
    public void fetchAd() {
        final FlurryAdNativeListener l = listener;
        if (l != null) new Handler(Looper.getMainLooper()).post(() -> l.onError(this, FlurryAdErrorType.FETCH, 0));
    }

    /** No asset: nothing was fetched. */
    public FlurryAdNativeAsset getAsset(String name) {
        return null;
    }

    public void setTrackingView(View view) {
    }

    public void removeTrackingView() {
    }

    public void destroy() {
        listener = null;
    }
}
