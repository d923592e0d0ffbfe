// Stand-in for the Millennial Media (Nexage) SDK: has no ads; called members only.
package com.millennialmedia;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class NativeAd {

    public enum ComponentName { }

    public static class NativeErrorStatus {
    }

    public static class NativeAdMetadata {
        public NativeAdMetadata setKeywords(String keywords) {
            return this;
        }
    }

    public interface NativeListener {
        void onLoaded(NativeAd ad);

        void onLoadFailed(NativeAd ad, NativeErrorStatus status);

        void onClicked(NativeAd ad, ComponentName component, int index);

        void onAdLeftApplication(NativeAd ad);

        void onExpired(NativeAd ad);
    }

    private NativeListener listener;

    private NativeAd() {
    }

    /**
     * Both arguments are ignored here, while the SDK's createInstance builds an ad for that
     * placement and native type.
     */
    public static NativeAd createInstance(String placementId, String nativeType) {
        return new NativeAd();
    }

    public void setListener(NativeListener listener) {
        this.listener = listener;
    }

    /** There are no ads: the load ends with a failure. */
    public void load(Context context, NativeAdMetadata metadata) {
        final NativeListener l = listener;
        if (l != null) new Handler(Looper.getMainLooper()).post(() -> l.onLoadFailed(this, new NativeErrorStatus()));
    }

    public void updateLayout(View layout) {
    }

    public void fireImpression() {
    }

    public void destroy() {
        listener = null;
    }
}
