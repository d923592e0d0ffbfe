/*
 * Passes Admixer AdListener events to the adapter held by the load task. A loaded view goes into
 * adapter.mAd before onAmrReady, a failed request calls onAmrFail, a click calls onAmrClick, and
 * expand and collapse are ignored.
 */
package prinerel.sdk.adnetwork;

import net.admixer.sdk.AdListener;
import net.admixer.sdk.AdView;
import net.admixer.sdk.ResultCode;

class PrineRelAdmixerAdListener implements AdListener {
    final PrineRelAdmixerLoadTask task;

    PrineRelAdmixerAdListener(PrineRelAdmixerLoadTask task) {

        this.task = task;
    }

    @Override
    public void onAdLoaded(AdView adView) {
        // Stored before onAmrReady because the banner adapter casts mAd to AdView when returning
        // or destroying it.
        task.adapter.mAd = adView;
        task.adapter.onAmrReady();
    }

    @Override
    public void onAdRequestFailed(AdView adView, ResultCode resultCode) {
        task.adapter.onAmrFail();
    }

    @Override
    public void onAdExpanded(AdView adView) {

    }

    @Override
    public void onAdCollapsed(AdView adView) {

    }

    @Override
    public void onAdClicked(AdView adView) {
        task.adapter.onAmrClick();
    }
}
