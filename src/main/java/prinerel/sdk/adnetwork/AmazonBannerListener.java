/*
 * Forwards Amazon banner load results and expansions to a PrineRelAmazonBannerAdapter.
 */
package prinerel.sdk.adnetwork;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;

class AmazonBannerListener implements AdListener {

    final PrineRelAmazonBannerAdapter adapter;
    final AdLayout ad;

    AmazonBannerListener(PrineRelAmazonBannerAdapter adapter, AdLayout ad) {
        this.adapter = adapter;
        this.ad = ad;
    }

    @Override
    public void onAdLoaded(Ad ad, AdProperties adProperties) {
        // Hands over the layout from construction, not the callback argument, before onAmrReady so
        // the adapter already holds it.
        adapter.mAd = this.ad;
        adapter.onAmrReady();
    }

    @Override
    public void onAdFailedToLoad(Ad ad, AdError adError) {
        adapter.onAmrFail();
    }

    @Override
    public void onAdExpanded(Ad ad) {
        // Expansion counts as a click; collapse and dismissal do nothing.
        adapter.onAmrClick();
    }

    @Override
    public void onAdCollapsed(Ad ad) {

    }

    @Override
    public void onAdDismissed(Ad ad) {

    }
}
