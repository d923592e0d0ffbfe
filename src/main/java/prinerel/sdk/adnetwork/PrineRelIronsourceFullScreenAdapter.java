/*
 * Serves IronSource interstitials, rewarded videos and offerwalls through the PrineRel full-screen
 * contract. The listeners are installed through static IronSource calls, so each load removes the
 * previous listener and sets one bound to this adapter. Interstitials are loaded on demand and
 * reported ready only if the SDK has one ready and the AdSpaceId placement is not capped. Rewarded
 * videos are not requested here; availability is checked at once. If init has not yet completed,
 * the answer waits for the first availability change through waitingResponseFromNetwork. Offerwall
 * availability is checked once and reported immediately.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.base.PrineRelAdNetworkManager;
import prinerel.sdk.base.PrineRelLog;
import prinerel.sdk.interfaces.PrineRelFullScreenInterface;
import prinerel.sdk.model.PrineRelBannerResponseItem;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class PrineRelIronsourceFullScreenAdapter extends PrineRelFullScreenInterface {

    public PrineRelIronsourceFullScreenAdapter(PrineRelBannerResponseItem response) {
        super(response);
        isSingleton = true;
        isSingletonForIntAndRewardedBoth = false;
    }

    @Override
    protected void loadInterstitial() {
        // The old listener is removed before the new one is set, so callbacks from the load below
        // go to this adapter.
        IronSource.removeInterstitialListener();
        IronSource.setInterstitialListener(new InterstitialListener() {

            @Override
            public void onInterstitialAdShowSucceeded() {

            }

            @Override
            public void onInterstitialAdReady() {
                // Readiness is checked again on callback: a capped placement is reported as
                // onAmrFail even though an ad loaded.
                if (IronSource.isInterstitialReady()
                        && !IronSource.isInterstitialPlacementCapped(mBannerResponseItem.AdSpaceId)) {
                    onAmrReady();
                } else {
                    onAmrFail();
                }
            }

            @Override
            public void onInterstitialAdOpened() {

            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError ironsourceErrorObject) {
                PrineRelLog.log("IronSource onInterstitialAdLoadFailed : " + ironsourceErrorObject.getErrorMessage());
                onAmrFail();
            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError ironsourceErrorObject) {
                PrineRelLog.log("IronSource onInterstitialAdShowFailed : " + ironsourceErrorObject.getErrorMessage());
                // A show failure is reported through onAmrFail, the same as a load failure.
                onAmrFail();
            }

            @Override
            public void onInterstitialAdClicked() {
                onAmrClick();
            }

            @Override
            public void onInterstitialAdClosed() {
                onAmrDismiss();
            }

        });
        // The load starts after the listener is set, so its outcome reaches the callbacks above.
        IronSource.loadInterstitial();
    }

    @Override
    protected void showInterstitial() {
        // Nothing is shown, and no callback fires, when no interstitial is ready.
        if (IronSource.isInterstitialReady())
            IronSource.showInterstitial(mBannerResponseItem.AdSpaceId);
    }

    /**
     * This adapter holds no ad object of its own, so there is nothing to release.
     */
    @Override
    protected void destroyInterstitial() {

    }

    /**
     * Set by loadVideo when init has not completed; the first availability change clears it and
     * then reports the result.
     */
    private boolean waitingResponseFromNetwork;

    @Override
    protected void loadVideo() {
        IronSource.removeRewardedVideoListener();
        IronSource.setRewardedVideoListener(new RewardedVideoListener() {

            @Override
            public void onRewardedVideoAvailabilityChanged(boolean b) {
                // The argument b is ignored and availability is queried again. Only the first
                // change after a deferred load reports; later changes find the flag false and do
                // nothing.
                if (waitingResponseFromNetwork) {
                    waitingResponseFromNetwork = false;
                    if (IronSource.isRewardedVideoAvailable()
                            && !IronSource.isRewardedVideoPlacementCapped(mBannerResponseItem.AdSpaceId)) {
                        onAmrReady();
                    } else {
                        onAmrFail();
                    }
                }
            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoAdClosed() {
                onAmrDismiss();
            }

            @Override
            public void onRewardedVideoAdStarted() {

            }

            @Override
            public void onRewardedVideoAdEnded() {

            }

            @Override
            public void onRewardedVideoAdRewarded(Placement placement) {
                // The reward is reported as onAmrComplete.
                onAmrComplete();
            }

            @Override
            public void onRewardedVideoAdShowFailed(IronSourceError ironsourceErrorObject) {
                onAmrFail();
            }

            @Override
            public void onRewardedVideoAdClicked(Placement placement) {
                onAmrClick();
            }
        });

        // If a video is available and the placement is not capped, ready is reported at once.
        // Otherwise the outcome depends on the IRONSOURCE init adapter. Once it has set
        // isInitCompleted, three seconds after init, the result is onAmrFail. Before that, the
        // answer is deferred to the availability listener.
        if (IronSource.isRewardedVideoAvailable()
                && !IronSource.isRewardedVideoPlacementCapped(mBannerResponseItem.AdSpaceId)) {
            onAmrReady();
        } else {
            if (PrineRelAdNetworkManager.getInstance().getInitAdapter("IRONSOURCE").isInitCompleted)
                onAmrFail();
            else
                waitingResponseFromNetwork = true;
        }
    }

    @Override
    protected void showVideo() {
        // Unlike showInterstitial, this does not check availability first.
        IronSource.showRewardedVideo(mBannerResponseItem.AdSpaceId);
    }

    @Override
    protected void destroyVideo() {

    }

    @Override
    protected void loadOfferwall() {
        // spendVirtualCurrency in the init adapter removes and resets the same static offerwall
        // listener, so whichever of the two ran last is the one installed.
        IronSource.removeOfferwallListener();
        IronSource.setOfferwallListener(new OfferwallListener() {
            @Override
            public void onOfferwallAvailable(boolean b) {
            }

            @Override
            public void onOfferwallOpened() {
            }

            @Override
            public void onOfferwallClosed() {
                onAmrDismiss();
            }

            @Override
            public boolean onOfferwallAdCredited(int i, int i1, boolean b) {
                // Returns false here, while the spend listener in the init adapter returns true.
                return false;
            }

            @Override
            public void onOfferwallShowFailed(IronSourceError ironsourceError) {
                onAmrFail();
            }

            @Override
            public void onGetOfferwallCreditsFailed(IronSourceError ironsourceError) {

            }
        });
        // Availability is checked only once; onOfferwallAvailable does not report later.
        if (IronSource.isOfferwallAvailable())
            onAmrReady();
        else
            onAmrFail();
    }

    @Override
    protected void showOfferwall() {
        IronSource.showOfferwall(mBannerResponseItem.AdSpaceId);
    }
}
