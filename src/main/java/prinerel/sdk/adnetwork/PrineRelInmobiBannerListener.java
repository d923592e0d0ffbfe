/*
 * Maps InMobi banner events onto a PrineRelInmobiBannerAdapter, holding the adapter, a container
 * and the banner it was created for. On a successful load the container is hidden, and the banner
 * given to the constructor, not the callback argument, becomes mAd before onAmrReady. Failures map
 * to onAmrFail and interactions to onAmrClick. All other events are ignored.
 */
package prinerel.sdk.adnetwork;

import android.view.View;
import android.widget.RelativeLayout;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;

import java.util.Map;

class PrineRelInmobiBannerListener implements InMobiBanner.BannerAdListener {
    final PrineRelInmobiBannerAdapter adapter;
    final RelativeLayout container;
    final InMobiBanner bannerAd;

    PrineRelInmobiBannerListener(PrineRelInmobiBannerAdapter adapter, RelativeLayout adContainer, InMobiBanner bannerAd) {
        this.adapter = adapter;
        this.container = adContainer;
        this.bannerAd = bannerAd;
    }

    @Override
    public void onAdLoadSucceeded(InMobiBanner inMobiBanner) {
        // The container is hidden before the adapter learns the banner is ready.
        container.setVisibility(View.GONE);
        // The constructor's banner is stored, so this listener must be attached only to that same
        // InMobiBanner.
        adapter.mAd = bannerAd;
        adapter.onAmrReady();
    }

    @Override
    public void onAdLoadFailed(InMobiBanner inMobiBanner, InMobiAdRequestStatus inMobiAdRequestStatus) {
        adapter.onAmrFail();
    }

    @Override
    public void onAdDisplayed(InMobiBanner inMobiBanner) {}

    @Override
    public void onAdDismissed(InMobiBanner inMobiBanner) {}

    @Override
    public void onAdInteraction(InMobiBanner inMobiBanner, Map<Object, Object> map) {
        adapter.onAmrClick();
    }

    @Override
    public void onUserLeftApplication(InMobiBanner inMobiBanner) { }

    @Override
    public void onAdRewardActionCompleted(InMobiBanner inMobiBanner, Map<Object, Object> map) { }
}
