/*
 * Loads and shows Smaato interstitials and rewarded videos for a full-screen slot. Each load
 * method builds the SDK object from the held activity, sets publisher id, ad space id and user
 * settings, then starts an asynchronous request. Its listener stores the object in mAd1 only once
 * it is ready to show. Close, failure and, for video, completion map to the matching onAmr
 * callbacks. The show and destroy methods cast mAd1, so they need an earlier ready signal for the
 * same ad kind.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.PrineRelSDKSettings;
import prinerel.sdk.base.PrineRel;
import prinerel.sdk.interfaces.PrineRelFullScreenInterface;
import prinerel.sdk.model.PrineRelBannerResponseItem;

import com.smaato.soma.interstitial.Interstitial;
import com.smaato.soma.interstitial.InterstitialAdListener;
import com.smaato.soma.video.RewardedVideo;
import com.smaato.soma.video.RewardedVideoListener;

public class PrineRelSmaatoFullScreenAdapter extends PrineRelFullScreenInterface {

    public PrineRelSmaatoFullScreenAdapter(PrineRelBannerResponseItem adItem) {
        super(adItem);
    }


    @Override
    public void loadVideo() {

        // The first Smaato init id is the publisher id. It and AdSpaceId must parse as longs, or
        // loading throws before any request starts.
        String publisherId = PrineRel.getInstance().getInitId("SMAATO")[0];
        final RewardedVideo videoActivity = new RewardedVideo(mActivity.get());

        videoActivity.setRewardedVideoListener(new RewardedVideoListener() {
            @Override
            public void onReadyToShow() {
                // Storing the video before onAmrReady lets showVideo find it when readiness is
                // handled.
                mAd1 = videoActivity;
                onAmrReady();
            }

            @Override
            public void onWillShow() {

            }

            @Override
            public void onWillOpenLandingPage() {

            }

            @Override
            public void onWillClose() {
                onAmrDismiss();
            }

            @Override
            public void onFailedToLoadAd() {
                onAmrFail();
            }

            // Progress callbacks are ignored; only completion is forwarded, through onAmrComplete.
            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onFirstQuartileCompleted() {

            }

            @Override
            public void onSecondQuartileCompleted() {

            }

            @Override
            public void onThirdQuartileCompleted() {

            }

            @Override
            public void onRewardedVideoCompleted() {
                onAmrComplete();
            }
        });

        videoActivity.getAdSettings().setPublisherId(Long.parseLong(publisherId));
        videoActivity.getAdSettings().setAdspaceId(Long.parseLong(mBannerResponseItem.AdSpaceId));
        videoActivity.setUserSettings(PrineRelSDKSettings.getSmaatoUserSettings());
        // Turns off the SDK's automatic closing of the video.
        videoActivity.disableAutoClose(true);
        videoActivity.asyncLoadNewBanner();
    }


    @Override
    protected void loadInterstitial() {

        String publisherId = PrineRel.getInstance().getInitId("SMAATO")[0];
        final Interstitial interstitial = new Interstitial(mActivity.get());
        interstitial.setInterstitialAdListener(new InterstitialAdListener() {
            @Override
            public void onReadyToShow() {
                mAd1 = interstitial;
                onAmrReady();
            }

            @Override
            public void onWillShow() {

            }

            @Override
            public void onWillOpenLandingPage() {

            }

            @Override
            public void onWillClose() {
                onAmrDismiss();
            }

            @Override
            public void onFailedToLoadAd() {
                onAmrFail();
            }
        });

        interstitial.getAdSettings().setPublisherId(Long.parseLong(publisherId));
        interstitial.getAdSettings().setAdspaceId(Long.parseLong(mBannerResponseItem.AdSpaceId));
        interstitial.setUserSettings(PrineRelSDKSettings.getSmaatoUserSettings());
        interstitial.asyncLoadNewBanner();
    }

    /**
     * Shows the Interstitial stored in mAd1. If mAd1 holds a RewardedVideo or null, the cast or
     * the call throws.
     */
    @Override
    protected void showInterstitial() {
        ((Interstitial) mAd1).show();
    }

    @Override
    protected void destroyInterstitial() {
        ((Interstitial) mAd1).destroy();
    }

    /**
     * Like showInterstitial, except mAd1 must hold the RewardedVideo stored by loadVideo.
     */
    @Override
    public void showVideo() {
        ((RewardedVideo) mAd1).show();
    }

    @Override
    protected void destroyVideo() {
        ((RewardedVideo) mAd1).destroy();
    }
}
