/*
 * Forwards MoPubView banner callbacks to a PrineRel banner adapter. A load stores the banner in
 * mAd and signals ready, a failure destroys the banner and signals fail, and a click signals
 * click. Expand and collapse callbacks do nothing.
 */
package prinerel.sdk.adnetwork;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

class PrineRelMopubBannerListener implements MoPubView.BannerAdListener {

    final PrineRelMopubBannerAdapter adapter;
    final MoPubView ad;

    PrineRelMopubBannerListener(PrineRelMopubBannerAdapter adapter, MoPubView moPubView) {
        this.adapter = adapter;
        this.ad = moPubView;
    }

    @Override
    public void onBannerLoaded(MoPubView moPubView) {
        // There is no once-only guard here as in the Mobfox listener, so every load callback sets
        // mAd and signals ready again.
        adapter.mAd = ad;
        adapter.onAmrReady();
    }

    @Override
    public void onBannerFailed(MoPubView moPubView, MoPubErrorCode moPubErrorCode) {
        if (ad != null) {
            ad.destroy();
        }
        adapter.onAmrFail();
    }

    @Override
    public void onBannerClicked(MoPubView moPubView) {
        adapter.onAmrClick();
    }

    @Override
    public void onBannerExpanded(MoPubView moPubView) {

    }

    @Override
    public void onBannerCollapsed(MoPubView moPubView) {

    }
}
