// Stand-in for the Millennial Media (Nexage) SDK: has no ads; called members only.
package com.millennialmedia;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    public static class InterstitialErrorStatus {
    }

    public static class InterstitialAdMetadata {
    }

    public static class DisplayOptions {
    }

    public interface InterstitialListener {
        void onLoaded(InterstitialAd ad);

        void onLoadFailed(InterstitialAd ad, InterstitialErrorStatus status);

        void onShown(InterstitialAd ad);

        void onShowFailed(InterstitialAd ad, InterstitialErrorStatus status);

        void onClosed(InterstitialAd ad);

        void onClicked(InterstitialAd ad);

        void onAdLeftApplication(InterstitialAd ad);

        void onExpired(InterstitialAd ad);
    }

    private InterstitialListener listener;

    private InterstitialAd() {
    }

    public static InterstitialAd createInstance(String placementId) {
        return new InterstitialAd();
    }

    public void setListener(InterstitialListener listener) {
        this.listener = listener;
    }

    /** There are no ads: the load ends with a failure. */
    public void load(Context context, InterstitialAdMetadata metadata) {
        final InterstitialListener l = listener;
        if (l != null) new Handler(Looper.getMainLooper()).post(() -> l.onLoadFailed(this, new InterstitialErrorStatus()));
    }

    /**
     * Always false in this stub, unlike the real SDK, where a loaded interstitial makes it true.
     */
    public boolean isReady() {
        return false;
    }

    public void show(Context context, DisplayOptions options) {
    }
}
