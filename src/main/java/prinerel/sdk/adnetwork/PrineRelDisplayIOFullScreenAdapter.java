/*
 * Display.io full-screen adapter in which video loads and shows reuse the interstitial path.
 * Loading installs a listener on the shared Controller, mapping no-ads to failure and completion,
 * close and click to the matching signals, then checks synchronously whether the placement named
 * by AdSpaceId already has an ad. It does not fetch; readiness depends on ads the Controller has
 * already obtained.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.interfaces.PrineRelFullScreenInterface;
import prinerel.sdk.model.PrineRelBannerResponseItem;

import io.display.sdk.Controller;
import io.display.sdk.EventListener;
import io.display.sdk.Placement;

public class PrineRelDisplayIOFullScreenAdapter extends PrineRelFullScreenInterface {

    public PrineRelDisplayIOFullScreenAdapter(PrineRelBannerResponseItem item) {
        super(item);

        isSingleton = true;
        isSingletonForIntAndRewardedBoth = true;
    }

    @Override
    protected void loadInterstitial() {
        // The Controller is a singleton, so this listener replaces any listener set earlier.
        Controller.getInstance().setEventListener(new EventListener() {
            @Override
            public void onNoAds(String placeId) {
                onAmrFail();
            }

            @Override
            public void onAdCompleted(String placeId) {
                onAmrComplete();
            }

            @Override
            public void onAdClose(String placeId) {
                onAmrDismiss();
            }

            @Override
            public void onAdClick(String placeId) {
                onAmrClick();
            }
        });

        boolean isReady = false;
        // Ready requires a non-null placements map, a placement under AdSpaceId, and hasAd() true;
        // any miss reports failure.
        if (Controller.getInstance().placements != null) {
            Placement placement = (Placement) Controller.getInstance().placements.get(mBannerResponseItem.AdSpaceId);
            if (placement != null && placement.hasAd()) {
                isReady = true;
            }
        }
        if (isReady) {
            onAmrReady();
        } else {
            onAmrFail();
        }
    }

    @Override
    protected void showInterstitial() {
        Controller.getInstance().showAd(mActivity.get(), mBannerResponseItem.AdSpaceId);
    }

    @Override
    protected void destroyInterstitial() {

    }

    @Override
    protected void loadVideo() {
        loadInterstitial();
    }

    @Override
    protected void showVideo() {
        showInterstitial();
    }

    @Override
    protected void destroyVideo() {

    }

}
