/*
 * Forwards Fyber banner events to one PrineRelFyberBannerAdapter, storing the constructor's
 * BannerAdView in the adapter's mAd when loading succeeds.
 */
package prinerel.sdk.adnetwork;

import com.fyber.ads.banners.BannerAd;
import com.fyber.ads.banners.BannerAdListener;
import com.fyber.ads.banners.BannerAdView;

class PrineRelFyberBannerListener implements BannerAdListener {

    final PrineRelFyberBannerAdapter adapter;
    final BannerAdView ad;

    PrineRelFyberBannerListener(PrineRelFyberBannerAdapter adapter, BannerAdView ad) {
        this.adapter = adapter;
        this.ad = ad;
    }

    @Override
    public void onAdError(BannerAd bannerAd, String s) {
        adapter.onAmrFail();
    }

    @Override
    public void onAdLoaded(BannerAd bannerAd) {
        // Stores the view from the constructor rather than the callback's BannerAd, because
        // destroyBanner casts mAd to BannerAdView.
        adapter.mAd = ad;
        adapter.onAmrReady();
    }

    @Override
    public void onAdClicked(BannerAd bannerAd) {
        adapter.onAmrClick();
    }

    @Override
    public void onAdLeftApplication(BannerAd bannerAd) {
    }
}
