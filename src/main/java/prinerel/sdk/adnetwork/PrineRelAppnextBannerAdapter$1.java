/*
 * Relays Appnext banner events to its adapter: a load stores the banner view and signals ready, an
 * error signals failure, and a click is reported, while impressions go only to the superclass.
 */
package prinerel.sdk.adnetwork;

import com.appnext.banners.BannerListener;
import com.appnext.banners.BannerView;
import com.appnext.core.AppnextError;

class PrineRelAppnextBannerAdapter$1 extends BannerListener {
    final PrineRelAppnextBannerAdapter adapter; final BannerView ad;
    PrineRelAppnextBannerAdapter$1(final PrineRelAppnextBannerAdapter adapter, final BannerView view) {
        super();
        this.adapter = adapter;
        this.ad = view;
    }

    @Override
    public void onError(AppnextError appnextError) {
        super.onError(appnextError);
        this.adapter.onAmrFail();
    }

    @Override
    public void onAdLoaded(String s) {
        super.onAdLoaded(s);
        // mAd must be set before onAmrReady so getBannerAdView and destroyBanner find the banner
        // when they cast mAd.
        this.adapter.mAd = this.ad;
        this.adapter.onAmrReady();
    }

    @Override
    public void adImpression() {
        super.adImpression();
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        this.adapter.onAmrClick();
    }
}
