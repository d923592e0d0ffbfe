/*
 * Forwards Mobfox banner callbacks to a PrineRel banner adapter. Errors and no-fill report
 * failure, and clicks report a click. A load stores the banner in the adapter's mAd and reports
 * ready once, guarded by the adapter's isLoaded flag, while close and finish callbacks do nothing.
 */
package prinerel.sdk.adnetwork;

import android.view.View;

import com.mobfox.sdk.bannerads.Banner;
import com.mobfox.sdk.bannerads.BannerListener;

/**
 * Bridges Mobfox banner callbacks to the adapter's PrineRel ready, fail and click events.
 */
class PrineRelMobfoxBannerListener implements BannerListener {

    final PrineRelMobfoxBannerAdapter adapter;
    final Banner ad;

    PrineRelMobfoxBannerListener(PrineRelMobfoxBannerAdapter adapter, Banner ad) {
        this.adapter = adapter;
        this.ad = ad;
    }

    @Override
    public void onBannerError(View view, Exception e) {
        adapter.onAmrFail();
    }

    @Override
    public void onBannerLoaded(View view) {
        // Repeat load callbacks are dropped, so ready fires at most once for each adapter.
        if (!adapter.isLoaded) {
            adapter.isLoaded = true;
            adapter.mAd = ad;
            adapter.onAmrReady();
        }
    }

    @Override
    public void onBannerClosed(View view) {

    }

    @Override
    public void onBannerFinished() {

    }

    @Override
    public void onBannerClicked(View view) {
        adapter.onAmrClick();
    }

    @Override
    public void onNoFill(View view) {
        adapter.onAmrFail();
    }
}
