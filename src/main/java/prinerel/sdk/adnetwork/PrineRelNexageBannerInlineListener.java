/*
 * Receives inline banner events from the Millennial Media SDK and forwards them to a
 * PrineRelNexageBannerAdapter. On success it stores the InlineAd and its container layout together
 * as the adapter's mAd, the array that destroyBanner and getBannerAdView index into. Failures map
 * to onAmrFail and clicks to onAmrClick; resize, expand, collapse and leave-app events are
 * ignored.
 */
package prinerel.sdk.adnetwork;

import android.widget.LinearLayout;

import com.millennialmedia.InlineAd;

class PrineRelNexageBannerInlineListener implements InlineAd.InlineListener {
    final PrineRelNexageBannerAdapter adapter;
    final LinearLayout layout;

    PrineRelNexageBannerInlineListener(PrineRelNexageBannerAdapter adapter, LinearLayout layout) {
        this.adapter = adapter;
        this.layout = layout;
    }

    @Override
    public void onRequestSucceeded(InlineAd inlineAd) {
        // The order is fixed: index 0 must be the InlineAd and index 1 the layout.
        adapter.mAd = new Object[]{inlineAd, layout};
        adapter.onAmrReady();
    }

    @Override
    public void onRequestFailed(InlineAd inlineAd, InlineAd.InlineErrorStatus inlineErrorStatus) {
        adapter.onAmrFail();
    }

    @Override
    public void onClicked(InlineAd inlineAd) {
        adapter.onAmrClick();
    }

    @Override
    public void onResize(InlineAd inlineAd, int i, int i2) {

    }

    @Override
    public void onResized(InlineAd inlineAd, int i, int i2, boolean b) {

    }

    @Override
    public void onExpanded(InlineAd inlineAd) {

    }

    @Override
    public void onCollapsed(InlineAd inlineAd) {

    }

    @Override
    public void onAdLeftApplication(InlineAd inlineAd) {

    }
}
