/*
 * Loads and shows Inneractive interstitials for the PrineRel full-screen contract, and routes
 * video requests through the same path. loadInterstitial initialises the SDK and sets global video
 * bitrate limits. It then builds an interstitial view for the inherited activity and AdSpaceId,
 * and attaches age, gender and keywords from the PrineRel singleton. Its listener stores the
 * loaded view in mAd1 and reports ready, fail, click, dismiss and video completion.
 * showInterstitial and destroyInterstitial cast mAd1 directly, so they need a prior successful
 * load.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.base.PrineRel;
import prinerel.sdk.interfaces.PrineRelFullScreenInterface;
import prinerel.sdk.model.PrineRelBannerResponseItem;

import com.inneractive.api.ads.sdk.InneractiveActivityOrientationMode;
import com.inneractive.api.ads.sdk.InneractiveAdManager;
import com.inneractive.api.ads.sdk.InneractiveAdView;
import com.inneractive.api.ads.sdk.InneractiveErrorCode;
import com.inneractive.api.ads.sdk.InneractiveFullscreenVideoConfig;
import com.inneractive.api.ads.sdk.InneractiveInterstitialView;
import com.inneractive.api.ads.sdk.InneractiveUserConfig;
import com.inneractive.api.ads.sdk.InneractiveVideoConfig;
import com.inneractive.api.ads.sdk.InterstitialVideoSkipMode;

public class PrineRelInneractiveFullScreenAdapter extends PrineRelFullScreenInterface {

    public PrineRelInneractiveFullScreenAdapter(PrineRelBannerResponseItem response) {
        super(response);
        // Both singleton flags are false for this network, while the IronSource adapter sets
        // isSingleton to true; their effect is defined by the base class.
        isSingleton = false;
        isSingletonForIntAndRewardedBoth = false;
    }

    @Override
    protected void loadInterstitial() {

        InneractiveAdManager.initialize(PrineRel.getInstance().getContext());

        InneractiveVideoConfig inneractiveVideoConfig = new InneractiveVideoConfig();

        // Set max bit rates for 3G/Wifi
        inneractiveVideoConfig.setMaxWifiBitrate(1024);
        // The 3G cap is half the WiFi cap, 512 against 1024.
        inneractiveVideoConfig.setMax3gBitrate(512);

        // Pass the video configuration to the ad manager
        InneractiveAdManager.setVideoParams(inneractiveVideoConfig);

        InneractiveInterstitialView interstitialView = new InneractiveInterstitialView(mActivity.get(),
                mBannerResponseItem.AdSpaceId);

        InneractiveUserConfig mUserParams = new InneractiveUserConfig();
        // The age is forwarded only when positive, so an age of 0 leaves the SDK without one.
        if (PrineRel.getInstance().getAge() > 0)
            mUserParams.setAge(PrineRel.getInstance().getAge());

        // Gender 0 maps to MALE and 1 to FEMALE; any other value, such as 2, sets no gender.
        switch (PrineRel.getInstance().getGender()) {
            case 0:
                mUserParams.setGender(InneractiveUserConfig.Gender.MALE);
                break;
            case 1:
                mUserParams.setGender(InneractiveUserConfig.Gender.FEMALE);
                break;
        }

        // Keywords are set only when the interests are not null.
        if (PrineRel.getInstance().getInterests() != null)
            interstitialView.setKeywords(PrineRel.getInstance().getInterests());
        interstitialView.setUserParams(mUserParams);
        interstitialView.setInterstitialAdListener(new InneractiveInterstitialView.InneractiveInterstitialAdListener() {
            @Override
            public void inneractiveInterstitialLoaded(InneractiveInterstitialView inneractiveInterstitialView) {
                // The view is stored before onAmrReady so that showInterstitial and
                // destroyInterstitial can cast mAd1 during or after the ready handling.
                mAd1 = inneractiveInterstitialView;
                onAmrReady();
            }

            @Override
            public void inneractiveInterstitialFailed(InneractiveInterstitialView inneractiveInterstitialView, InneractiveErrorCode inneractiveErrorCode) {
                // The error code is dropped; every failure becomes the same onAmrFail.
                onAmrFail();
            }

            @Override
            public void inneractiveInterstitialShown(InneractiveInterstitialView inneractiveInterstitialView) {
            }

            @Override
            public void inneractiveInterstitialClicked(InneractiveInterstitialView inneractiveInterstitialView) {
                onAmrClick();
            }

            @Override
            public void inneractiveInterstitialDismissed(InneractiveInterstitialView inneractiveInterstitialView) {
                onAmrDismiss();
            }

            @Override
            public void inneractiveInterstitialVideoCompleted(InneractiveInterstitialView inneractiveInterstitialView) {
                // The end of a video is reported as onAmrComplete.
                onAmrComplete();
            }

            @Override
            public void inneractiveAdWillOpenExternalApp(InneractiveAdView inneractiveAdView) {
            }

            @Override
            public void inneractiveInternalBrowserDismissed(InneractiveAdView inneractiveAdView) {
            }
        });

        InneractiveFullscreenVideoConfig config = new InneractiveFullscreenVideoConfig();

        // A Type of "banner" lets the video be skipped after a minimum time, and "video" disables
        // skipping. Any other Type leaves the SDK default. Calling equals on Type throws
        // NullPointerException if Type is null.
        if (mBannerResponseItem.Type.equals("banner"))
            config.setSkipMode(InterstitialVideoSkipMode.MinTime);
        else if (mBannerResponseItem.Type.equals("video"))
            config.setSkipMode(InterstitialVideoSkipMode.Disabled);
        // Landscape following the sensor is forced for every Type.
        config.setActivityOrientationMode(InneractiveActivityOrientationMode.SENSOR_LANDSCAPE);
        interstitialView.setVideoConfig(config);

        // The load starts only after the listener, user data and video config are in place; its
        // result arrives through the listener.
        interstitialView.loadAd();

    }

    /**
     * mAd1 is cast and used without a check, so this needs the loaded callback to have run.
     */
    @Override
    protected void showInterstitial() {
        ((InneractiveInterstitialView) mAd1).showAd();
    }

    @Override
    protected void destroyInterstitial() {
        ((InneractiveInterstitialView) mAd1).destroy();
    }

    /**
     * Video reuses the interstitial load; only the Type check on the skip mode separates the two.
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

}
