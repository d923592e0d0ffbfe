/*
 * Loads and shows Smaato interstitials and rewarded videos through PrineRelFullScreenInterface.
 * Each load builds a fresh ad object with the first SMAATO init id as publisher, the item's
 * AdSpaceId and user targeting, then starts an asynchronous load. onReadyToShow stores that object
 * in mAd1, and the show and destroy methods later cast it back to the type they expect. Listener
 * events become onAmrReady, onAmrFail and onAmrDismiss, plus onAmrComplete for video.
 */
package prinerel.sdk.networkadapter;

import prinerel.sdk.base.PrineRel;
import prinerel.sdk.base.PrineRelLocation;
import prinerel.sdk.interfaces.PrineRelFullScreenInterface;

import com.PinkiePie;
import com.smaato.soma.internal.requests.settings.UserSettings;
import com.smaato.soma.interstitial.Interstitial;
import com.smaato.soma.interstitial.InterstitialAdListener;
import com.smaato.soma.video.RewardedVideo;
import com.smaato.soma.video.RewardedVideoListener;

public class PrineRelSmaatoFullScreenAdapter extends PrineRelFullScreenInterface {

    /**
     * Same targeting rules as the banner adapter: location only with a found fix, age only when
     * positive, and gender only for 0 or 1.
     */
    private UserSettings getSmaatoUserSettings() {
        UserSettings userSettings = new UserSettings();
        if (PrineRelLocation.isStarted() && PrineRelLocation.getInstance().isFound()) {
            userSettings.setLatitude(PrineRelLocation.getInstance().location().getLatitude());
            userSettings.setLongitude(PrineRelLocation.getInstance().location().getLongitude());
        }

        if (PrineRel.getInstance().getAge() > 0) {
            userSettings.setAge(PrineRel.getInstance().getAge());
        }

        switch (PrineRel.getInstance().getGender()) {
            case 0:
                userSettings.setUserGender(UserSettings.Gender.MALE);
                break;
            case 1:
                userSettings.setUserGender(UserSettings.Gender.FEMALE);
                break;
        }
        return userSettings;
    }

    @Override
    protected void destroyInterstitial() {
        ((Interstitial) mAd1).destroy();
    }

    @Override
    protected void destroyVideo() {
        ((RewardedVideo) mAd1).destroy();
    }

    @Override
    protected void loadInterstitial() {

        // Read before the ad is built; a non-numeric publisher or ad space id makes parseLong
        // throw synchronously instead of reaching onFailedToLoadAd.
        final String sPublisherId = PrineRel.getInstance().getInitId("SMAATO")[0];

        final Interstitial ad = new Interstitial(PrineRel.getInstance().getContext());

        ad.setInterstitialAdListener(new InterstitialAdListener() {
            @Override
            public void onReadyToShow() {
                // mAd1 changes only on ready, so a failed load leaves whatever it held before.
                mAd1 = ad;
                onAmrReady();
            }

            @Override
            public void onFailedToLoadAd() {
                onAmrFail();
            }

            @Override
            public void onWillOpenLandingPage() {
            }

            @Override
            public void onWillShow() {
            }

            @Override
            public void onWillClose() {
                // Closing is reported as a dismiss, and the landing-page and show events are
                // ignored.
                onAmrDismiss();
            }
        });

        ad.getAdSettings().setPublisherId(Long.parseLong(sPublisherId));
        ad.getAdSettings().setAdspaceId(Long.parseLong(mBannerResponseItem.AdSpaceId));

        ad.setUserSettings(getSmaatoUserSettings());
        ad.asyncLoadNewBanner();
    }

    @Override
    public void loadVideo() {

        final String sPublisherId = PrineRel.getInstance().getInitId("SMAATO")[0];

        final RewardedVideo ad = new RewardedVideo(PrineRel.getInstance().getContext());
        ad.setRewardedVideoListener(new RewardedVideoListener() {
            @Override
            public void onReadyToShow() {
                // As with interstitials, only a ready video replaces mAd1.
                mAd1 = ad;
                onAmrReady();
            }

            @Override
            public void onFailedToLoadAd() {
                onAmrFail();
            }

            @Override
            public void onWillOpenLandingPage() {

            }

            @Override
            public void onWillShow() {
            }

            @Override
            public void onWillClose() {
                onAmrDismiss();
            }

            @Override
            public void onRewardedVideoStarted() {
            }

            @Override
            public void onRewardedVideoCompleted() {
                // Completion maps to onAmrComplete. The start and quartile events are ignored.
                onAmrComplete();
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

        });

        ad.getAdSettings().setPublisherId(Long.parseLong(sPublisherId));
        ad.getAdSettings().setAdspaceId(Long.parseLong(mBannerResponseItem.AdSpaceId));

        ad.setUserSettings(getSmaatoUserSettings());
        // Auto close is disabled on the video before its load starts.
        ad.disableAutoClose(true);
        ad.asyncLoadNewBanner();
    }

    @Override
    protected void showInterstitial() {
        Interstitial ad = ((Interstitial) mAd1);
        PinkiePie.DianePie();
    }

    @Override
    public void showVideo() {
        RewardedVideo ad = ((RewardedVideo) mAd1);
        PinkiePie.DianePie();
    }

}
