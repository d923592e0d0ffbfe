/*
 * Forwards StartApp banner events to one adapter. A received banner view becomes the adapter's ad
 * before readiness is signaled, and clicks are passed on unchanged.
 */
package prinerel.sdk.adnetwork;

import android.view.View;
import android.widget.RelativeLayout;

import com.startapp.android.publish.ads.banner.BannerListener;

class PrineRelStartAppBannerListener implements BannerListener {

    final PrineRelStartAppBannerAdapter adapter;

    final RelativeLayout layout;

    PrineRelStartAppBannerListener(PrineRelStartAppBannerAdapter adapter, RelativeLayout layout) {
        this.adapter = adapter;
        this.layout = layout;
    }

    @Override
    public void onReceiveAd(View bannerView) {
        adapter.mAd = bannerView;
        adapter.onAmrReady();
    }

    @Override
    public void onFailedToReceiveAd(View bannerView) {
        // Clears the container's child views before reporting the failure.
        layout.removeAllViews();
        adapter.onAmrFail();
    }

    @Override
    public void onClick(View bannerView) {
        adapter.onAmrClick();
    }
}
