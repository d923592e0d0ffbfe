// Stand-in for the Inneractive ads SDK: has no ads; called members only.
package com.inneractive.api.ads.sdk;

import android.content.Context;
import android.widget.FrameLayout;

public class InneractiveAdView extends FrameLayout {

    public enum AdType { Banner, Rectangle }

    public interface InneractiveBannerAdListener {
        void inneractiveBannerLoaded(InneractiveAdView adView);

        void inneractiveBannerFailed(InneractiveAdView adView, InneractiveErrorCode errorCode);

        void inneractiveBannerClicked(InneractiveAdView adView);

        void inneractiveBannerExpanded(InneractiveAdView adView);

        void inneractiveBannerCollapsed(InneractiveAdView adView);

        void inneractiveBannerResized(InneractiveAdView adView);

        void inneractiveAdWillOpenExternalApp(InneractiveAdView adView);

        void inneractiveInternalBrowserDismissed(InneractiveAdView adView);
    }

    public InneractiveAdView(Context context, String appId, AdType adType) {
        super(context);
    }

    public void setMediationName(InneractiveMediationName name) {
    }

    public void setRefreshInterval(int seconds) {
    }

    public void setKeywords(String keywords) {
    }

    /**
     * The listener, refresh interval and keywords are all dropped, so this view never loads a
     * banner or calls back.
     */
    public void setBannerAdListener(InneractiveBannerAdListener listener) {
    }

    public void destroy() {
        removeAllViews();
    }
}
