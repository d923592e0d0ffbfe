/*
 * Forwards Tappx banner callbacks to the adapter. A successful load stores the banner in the
 * adapter's mAd before signalling ready, a failure or click is passed straight on, and expand and
 * collapse events are ignored.
 */
package prinerel.sdk.adnetwork;

import com.tappx.sdk.android.TappxAdError;
import com.tappx.sdk.android.TappxBanner;
import com.tappx.sdk.android.TappxBannerListener;

class PrineRelTappxBannerListener implements TappxBannerListener {

    final TappxBanner ad;
    final PrineRelTappxBannerAdapter adapter;

    PrineRelTappxBannerListener(PrineRelTappxBannerAdapter adapter, TappxBanner ad) {
        this.adapter = adapter;
        this.ad = ad;
    }

    @Override
    public void onBannerLoaded(TappxBanner tappxBanner) {
        // Set before onAmrReady so that code reacting to readiness already finds the ad in place.
        adapter.mAd = ad;
        adapter.onAmrReady();
    }

    @Override
    public void onBannerLoadFailed(TappxBanner tappxBanner, TappxAdError tappxAdError) {
        adapter.onAmrFail();
    }

    @Override
    public void onBannerExpanded(TappxBanner tappxBanner) {

    }

    @Override
    public void onBannerCollapsed(TappxBanner tappxBanner) {

    }

    @Override
    public void onBannerClicked(TappxBanner tappxBanner) {
        adapter.onAmrClick();
    }
}
