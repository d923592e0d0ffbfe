/*
 * Loads and shows YouAppi interstitial and rewarded video ads, each through a fresh ad object
 * built for the placement id. The object is kept in mAd1 only once its load succeeds, and show
 * casts mAd1 back to the type of the matching load, so a show call must follow a successful load
 * of the same kind. Clicks, load failures, ad end and reward map to the shared click, fail,
 * dismiss and complete callbacks.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.interfaces.PrineRelFullScreenInterface;
import prinerel.sdk.model.PrineRelBannerResponseItem;

import com.youappi.ai.sdk.YAErrorCode;
import com.youappi.ai.sdk.YouAPPi;
import com.youappi.ai.sdk.ads.YAInterstitialAd;
import com.youappi.ai.sdk.ads.YARewardedVideoAd;

public class PrineRelYouAppiFullScreenAdapter extends PrineRelFullScreenInterface {

    public PrineRelYouAppiFullScreenAdapter(PrineRelBannerResponseItem response) {
        super(response);
        isSingleton = false;
        isSingletonForIntAndRewardedBoth = false;
    }

    @Override
    protected void loadInterstitial() {
        // Declared final so the listener below can store this same object in mAd1 when loading
        // succeeds.
        final YAInterstitialAd ad = YouAPPi.getInstance().interstitialAd(mBannerResponseItem.AdSpaceId);
        ad.setInterstitialAdListener(new YAInterstitialAd.InterstitialAdListener() {

            @Override
            public void onCardShow(String s) {

            }

            @Override
            public void onCardClose(String s) {

            }

            @Override
            public void onCardClick(String s) {
                onAmrClick();
            }

            @Override
            public void onLoadSuccess(String s) {
                mAd1 = ad;
                onAmrReady();
            }

            @Override
            public void onLoadFailure(String s, YAErrorCode yaErrorCode, Exception e) {
                onAmrFail();
            }

            @Override
            public void onShowFailure(String s, YAErrorCode yaErrorCode, Exception e) {

            }

            @Override
            public void onAdStarted(String s) {

            }

            // The end of the ad, not the card close, is reported as dismiss.
            @Override
            public void onAdEnded(String s) {
                onAmrDismiss();
            }
        });
        ad.load();
    }

    /**
     * mAd1 holds whichever ad loaded last; if that was a rewarded video, this cast throws.
     */
    @Override
    protected void showInterstitial() {
        ((YAInterstitialAd) mAd1).show();
    }

    @Override
    protected void destroyInterstitial() {
    }

    @Override
    protected void loadVideo() {
        // A rewarded object is built anew for each load; any earlier one in mAd1 is replaced only
        // when this load succeeds.
        final YARewardedVideoAd ad = YouAPPi.getInstance().rewardedVideoAd(mBannerResponseItem.AdSpaceId);
        ad.setRewardedVideoAdListener(new YARewardedVideoAd.RewardedVideoAdListener() {

            @Override
            public void onVideoStart(String s) {

            }

            @Override
            public void onVideoEnd(String s) {

            }

            @Override
            public void onVideoSkipped(String s, int i) {

            }

            @Override
            public void onCardShow(String s) {

            }

            @Override
            public void onCardClose(String s) {

            }

            @Override
            public void onCardClick(String s) {
                onAmrClick();
            }

            @Override
            public void onLoadSuccess(String s) {
                mAd1 = ad;
                onAmrReady();
            }

            @Override
            public void onLoadFailure(String s, YAErrorCode yaErrorCode, Exception e) {
                onAmrFail();
            }

            @Override
            public void onShowFailure(String s, YAErrorCode yaErrorCode, Exception e) {

            }

            @Override
            public void onAdStarted(String s) {

            }

            // Ad end becomes dismiss, as for interstitials.
            @Override
            public void onAdEnded(String s) {
                onAmrDismiss();
            }

            // The reward event, not the video end, is reported as completion.
            @Override
            public void onRewarded(String s) {
                onAmrComplete();
            }
        });
        ad.load();

    }

    @Override
    protected void showVideo() {
        ((YARewardedVideoAd) mAd1).show();
    }

    @Override
    protected void destroyVideo() {
    }
}
