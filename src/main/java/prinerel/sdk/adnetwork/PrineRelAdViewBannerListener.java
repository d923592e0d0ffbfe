/*
 * Passes AdView banner listener events to the banner adapter. A received view goes into
 * adapter.mAd before onAmrReady is called, a failure calls onAmrFail, a click calls onAmrClick,
 * and the other events are ignored.
 */
package prinerel.sdk.adnetwork;

import android.view.View;
import android.view.ViewGroup;

import com.kuaiyou.interfaces.OnAdViewListener;

class PrineRelAdViewBannerListener implements OnAdViewListener {
    final PrineRelAdViewBannerAdapter adapter;

    PrineRelAdViewBannerListener(PrineRelAdViewBannerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdClicked(View view) {
        adapter.onAmrClick();
    }

    @Override
    public void onAdDisplayed(View view) {

    }

    @Override
    public void onAdRecieved(View adView) {
        // Stored before onAmrReady so that getBannerAdView, which returns mAd, already has the
        // view.
        adapter.mAd = adView;
        adapter.onAmrReady();
    }

    @Override
    public void onAdRecieveFailed(View view, String s) {
        adapter.onAmrFail();
    }

    @Override
    public void onAdClosedAd(View view) {

    }

    @Override
    public void onAdSpreadPrepareClosed() {

    }

    @Override
    public void onAdClosedByUser() {

    }

    @Override
    public void onAdNotifyCustomCallback(ViewGroup viewGroup, int i, int i1) {

    }
}
