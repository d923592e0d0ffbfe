/*
 * Receives Flurry banner callbacks for one PrineRelFlurryBannerAdapter and forwards ready, failure
 * and click to it. The layout and banner are captured at construction, and on fetch they are
 * stored together in the adapter's mAd in the order its banner methods read them.
 */
package prinerel.sdk.adnetwork;

import android.widget.LinearLayout;

import com.flurry.android.ads.FlurryAdBanner;
import com.flurry.android.ads.FlurryAdBannerListener;
import com.flurry.android.ads.FlurryAdErrorType;

class PrineRelFlurryBannerListener implements FlurryAdBannerListener {

    /**
     * Adapter that receives the forwarded events and the stored ad state.
     */
    final PrineRelFlurryBannerAdapter adapter;
    final LinearLayout layout;
    final FlurryAdBanner ad;

    PrineRelFlurryBannerListener(PrineRelFlurryBannerAdapter prineRelFlurryBannerAdapter, LinearLayout layout, FlurryAdBanner flurryAdBanner) {
        this.adapter = prineRelFlurryBannerAdapter;
        this.layout = layout;
        this.ad = flurryAdBanner;
    }

    @Override
    public void onFetched(final FlurryAdBanner adBanner) {
        // Stores the constructor's banner rather than the callback argument, with the layout at
        // index 0 for getBannerAdView and the banner at index 1 for destroyBanner.
        adapter.mAd = new Object[]{layout, ad};
        adapter.onAmrReady();
    }

    @Override
    public void onError(FlurryAdBanner flurryAdBanner, FlurryAdErrorType flurryAdErrorType, int i) {
        // No cleanup happens here, so mAd keeps whatever value it had before.
        adapter.onAmrFail();
    }

    @Override
    public void onRendered(FlurryAdBanner flurryAdBanner) {

    }

    @Override
    public void onShowFullscreen(FlurryAdBanner flurryAdBanner) {
    }

    @Override
    public void onCloseFullscreen(FlurryAdBanner flurryAdBanner) {

    }

    @Override
    public void onAppExit(FlurryAdBanner flurryAdBanner) {

    }

    @Override
    public void onClicked(FlurryAdBanner flurryAdBanner) {
        adapter.onAmrClick();
    }

    @Override
    public void onVideoCompleted(FlurryAdBanner flurryAdBanner) {

    }
}
