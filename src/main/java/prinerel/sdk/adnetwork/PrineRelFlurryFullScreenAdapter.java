/*
 * Loads and shows Flurry interstitials and serves video requests through the same interstitial
 * path. Each load creates a new FlurryAdInterstitial whose listener stores it in mAd1 when
 * fetched, and showInterstitial and destroyInterstitial act on that stored ad. Two flags record a
 * click or app exit during display so that closing after either one does not also report a
 * dismiss.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.interfaces.PrineRelBannerInterface;
import prinerel.sdk.interfaces.PrineRelFullScreenInterface;
import prinerel.sdk.model.PrineRelBannerResponseItem;

import com.flurry.android.ads.FlurryAdErrorType;
import com.flurry.android.ads.FlurryAdInterstitial;
import com.flurry.android.ads.FlurryAdInterstitialListener;

public class PrineRelFlurryFullScreenAdapter extends PrineRelFullScreenInterface {

    /**
     * Set by onClicked and onAppExit, cleared by onFetched and after each close.
     */
    private boolean flagClicked = false;
    private boolean flagAppExit = false;

    public PrineRelFlurryFullScreenAdapter(PrineRelBannerResponseItem responseItem, PrineRelBannerInterface callBack) {
        super(responseItem, callBack);
        isSingleton = false;
        isSingletonForIntAndRewardedBoth = false;
    }

    @Override
    protected void loadInterstitial() {
        // Needs the activity behind the weak reference to still exist when loading starts.
        final FlurryAdInterstitial flurryAdInterstitial = new FlurryAdInterstitial(mActivity.get(), mBannerResponseItem.AdSpaceId);
        flurryAdInterstitial.setListener(new FlurryAdInterstitialListener() {
            @Override
            public void onAppExit(FlurryAdInterstitial flurryAdInterstitial) {
                flagAppExit = true;
            }

            @Override
            public void onClicked(FlurryAdInterstitial flurryAdInterstitial) {
                flagClicked = true;
                onAmrClick();
            }

            @Override
            public void onDisplay(FlurryAdInterstitial flurryAdInterstitial) {

            }

            @Override
            public void onClose(FlurryAdInterstitial flurryAdInterstitial) {
                // For example, a click followed by a close gives one click report and no dismiss,
                // while a plain close reports a dismiss.
                if (!flagAppExit && !flagClicked) {
                    onAmrDismiss();
                }
                // Clearing after each close makes the next display start without the previous
                // flags.
                resetFlags();
            }

            @Override
            public void onVideoCompleted(FlurryAdInterstitial flurryAdInterstitial) {
                onAmrComplete();
            }

            @Override
            public void onFetched(FlurryAdInterstitial adInterstitial) {
                // Becomes the ad that showInterstitial and destroyInterstitial act on, with both
                // flags cleared for the new display.
                mAd1 = adInterstitial;
                flagAppExit = false;
                flagClicked = false;
                onAmrReady();
            }

            @Override
            public void onRendered(FlurryAdInterstitial flurryAdInterstitial) {

            }

            @Override
            public void onError(FlurryAdInterstitial flurryAdInterstitial, FlurryAdErrorType flurryAdErrorType, int i) {
                // Destroys the failed ad before reporting, and mAd1 keeps any earlier ad.
                flurryAdInterstitial.destroy();
                onAmrFail();
            }
        });
        flurryAdInterstitial.fetchAd();
    }

    /**
     * Needs mAd1 to be set by onFetched first.
     */
    @Override
    protected void showInterstitial() {
        ((FlurryAdInterstitial) mAd1).displayAd();
    }

    @Override
    protected void destroyInterstitial() {
        ((FlurryAdInterstitial) mAd1).destroy();
    }

    /**
     * Video loads, shows and destroys all reuse the interstitial path, so both kinds share mAd1
     * and the flags.
     */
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
        destroyInterstitial();
    }

    /**
     * Package-private, so code outside this class in the package can also clear the flags.
     */
    void resetFlags() {
        flagClicked = false;
        flagAppExit = false;
    }
}
