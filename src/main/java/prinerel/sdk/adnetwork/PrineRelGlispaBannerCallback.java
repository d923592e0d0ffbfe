/*
 * Passes Avocarrot banner callbacks to a PrineRelGlispaBannerAdapter. A loaded banner has auto
 * refresh turned off, becomes the adapter's mAd and is reported ready. Failures map to onAmrFail
 * and clicks to onAmrClick, while open and close events are ignored.
 */
package prinerel.sdk.adnetwork;

import com.avocarrot.sdk.banner.BannerAd;
import com.avocarrot.sdk.banner.listeners.BannerAdCallback;
import com.avocarrot.sdk.mediation.ResponseStatus;

class PrineRelGlispaBannerCallback implements BannerAdCallback {
    final PrineRelGlispaBannerAdapter adapter;

    PrineRelGlispaBannerCallback(PrineRelGlispaBannerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdLoaded(BannerAd bannerAd) {
        // Auto refresh is turned off before the banner is reported ready, so the banner that is
        // then shown is the one that loaded.
        bannerAd.setAutoRefreshEnabled(false);
        adapter.mAd = bannerAd;
        adapter.onAmrReady();
    }

    @Override
    public void onAdFailed(BannerAd bannerAd, ResponseStatus responseStatus) {
        adapter.onAmrFail();
    }

    @Override
    public void onAdOpened(BannerAd bannerAd) {

    }

    @Override
    public void onAdClicked(BannerAd bannerAd) {
        adapter.onAmrClick();
    }

    @Override
    public void onAdClosed(BannerAd bannerAd) {

    }
}
