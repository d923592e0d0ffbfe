/*
 * Forwards a PubnativeFeedBanner's load, failure and click events to a
 * PrineRelPubnativeBannerAdapter. On load finish it stores the banner given at construction, not
 * the callback argument, as the adapter's mAd, which getBannerAdView later reads. Impression
 * confirmations are ignored.
 */
package prinerel.sdk.adnetwork;

import net.pubnative.library.feed.banner.PubnativeFeedBanner;

class PrineRelPubnativeFeedBannerListener implements PubnativeFeedBanner.Listener {
    final PrineRelPubnativeBannerAdapter adapter;
    final PubnativeFeedBanner ad;

    PrineRelPubnativeFeedBannerListener(PrineRelPubnativeBannerAdapter adapter, PubnativeFeedBanner ad) {
        this.adapter = adapter;
        this.ad = ad;
    }

    @Override
    public void onPubnativeFeedBannerLoadFinish(PubnativeFeedBanner pubnativeFeedBanner) {
        // mAd is set before onAmrReady so the banner can be read as soon as ready is reported.
        adapter.mAd = ad;
        adapter.onAmrReady();
    }

    @Override
    public void onPubnativeFeedBannerLoadFailed(PubnativeFeedBanner pubnativeFeedBanner, Exception e) {
        adapter.onAmrFail();
    }

    @Override
    public void onPubnativeFeedBannerClick(PubnativeFeedBanner pubnativeFeedBanner) {
        adapter.onAmrClick();
    }

    @Override
    public void onPubnativeFeedBannerImpressionConfirmed(PubnativeFeedBanner pubnativeFeedBanner) {

    }
}
