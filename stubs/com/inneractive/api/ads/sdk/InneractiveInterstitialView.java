// Stand-in for the Inneractive ads SDK: has no ads; called members only.
package com.inneractive.api.ads.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InneractiveInterstitialView {

    public interface InneractiveInterstitialAdListener {
        void inneractiveInterstitialLoaded(InneractiveInterstitialView view);

        void inneractiveInterstitialFailed(InneractiveInterstitialView view, InneractiveErrorCode errorCode);

        void inneractiveInterstitialShown(InneractiveInterstitialView view);

        void inneractiveInterstitialClicked(InneractiveInterstitialView view);

        void inneractiveInterstitialDismissed(InneractiveInterstitialView view);

        void inneractiveInterstitialVideoCompleted(InneractiveInterstitialView view);

        void inneractiveAdWillOpenExternalApp(InneractiveAdView adView);

        void inneractiveInternalBrowserDismissed(InneractiveAdView adView);
    }

    private InneractiveInterstitialAdListener listener;

    public InneractiveInterstitialView(Context context, String appId) {
    }

    public void setMediationName(InneractiveMediationName name) {
    }

    public void setKeywords(String keywords) {
    }

    public void setUserParams(InneractiveUserConfig config) {
    }

    public void setVideoConfig(InneractiveFullscreenVideoConfig config) {
    }

    public void setInterstitialAdListener(InneractiveInterstitialAdListener listener) {
        this.listener = listener;
    }

    /** There are no ads: the load ends with no fill. */
    public void loadAd() {
        final InneractiveInterstitialAdListener l = listener;
        if (l != null) new Handler(Looper.getMainLooper()).post(() -> l.inneractiveInterstitialFailed(this, InneractiveErrorCode.NO_FILL));
    }

    /** Nothing is ever loaded. */
    public boolean isReady() {
        return false;
    }

    /**
     * Does nothing, and no shown or dismissed callback ever fires, while the real view displays
     * the loaded ad.
     */
    public void showAd() {
    }

    public void destroy() {
        listener = null;
    }
}
