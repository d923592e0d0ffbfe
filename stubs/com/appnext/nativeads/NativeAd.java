// Stand-in for the Appnext ads SDK: has no ads; called members only.
package com.appnext.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.appnext.core.AppnextError;

public class NativeAd {
    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /** There are no ads: the request ends with an error. */
    public void loadAd(NativeAdRequest request) {
        final NativeAdListener l = listener;
        if (l != null) new Handler(Looper.getMainLooper()).post(() -> l.onError(this, new AppnextError("No Ads")));
    }

    /**
     * Gives null, where a loaded Appnext ad gives its icon's URL. No ad ever loads here.
     */
    public String getIconURL() {
        return null;
    }

    public String getWideImageURL() {
        return null;
    }

    public String getAdTitle() {
        return null;
    }

    public String getAdDescription() {
        return null;
    }

    public String getCTAText() {
        return null;
    }

    public void registerClickableViews(View view) {
    }

    public void setNativeAdView(NativeAdView view) {
    }

    public void destroy() {
        listener = null;
    }
}
