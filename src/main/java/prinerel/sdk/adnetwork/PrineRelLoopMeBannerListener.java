/*
 * Forwards LoopMe banner events to the banner adapter. On a successful load, the banner is shown
 * at once and stored in mAd with the view from construction, as the banner-then-view array the
 * adapter's casts expect. onAmrReady is called only after that. Load failure and expiry both call
 * onAmrFail, clicks call onAmrClick, and other events are ignored.
 */
package prinerel.sdk.adnetwork;

import com.loopme.LoopMeBanner;
import com.loopme.LoopMeBannerView;
import com.loopme.common.LoopMeError;

class PrineRelLoopMeBannerListener implements LoopMeBanner.Listener {

    final PrineRelLoopMeBannerAdapter adapter;
    final LoopMeBannerView adView;

    PrineRelLoopMeBannerListener(PrineRelLoopMeBannerAdapter adapter, LoopMeBannerView adView) {
        this.adapter = adapter;
        this.adView = adView;
    }

    @Override
    public void onLoopMeBannerLoadSuccess(LoopMeBanner loopMeBanner) {
        loopMeBanner.show();
        adapter.mAd = new Object[]{loopMeBanner, adView} ;
        adapter.onAmrReady();
    }

    @Override
    public void onLoopMeBannerLoadFail(LoopMeBanner loopMeBanner, LoopMeError loopMeError) {
        adapter.onAmrFail();
    }

    @Override
    public void onLoopMeBannerShow(LoopMeBanner loopMeBanner) {

    }

    @Override
    public void onLoopMeBannerHide(LoopMeBanner loopMeBanner) {

    }

    @Override
    public void onLoopMeBannerClicked(LoopMeBanner loopMeBanner) {
        adapter.onAmrClick();
    }

    @Override
    public void onLoopMeBannerLeaveApp(LoopMeBanner loopMeBanner) {

    }

    @Override
    public void onLoopMeBannerVideoDidReachEnd(LoopMeBanner loopMeBanner) {

    }

    @Override
    public void onLoopMeBannerExpired(LoopMeBanner loopMeBanner) {
        // Expiry can arrive after a ready report; mAd is left as it is.
        adapter.onAmrFail();
    }

}
