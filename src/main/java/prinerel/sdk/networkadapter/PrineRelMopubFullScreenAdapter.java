/*
 * Adapts MoPub interstitial and rewarded-video ads to the PrineRelFullScreenInterface callbacks
 * onAmrReady, onAmrFail, onAmrClick, onAmrDismiss and onAmrComplete. Both load methods first check
 * the shared "MOPUB" init adapter, and until it reports success they only register an init
 * listener and return, so no MoPub ad object is made before the SDK is ready. A loaded
 * interstitial is kept in mAd1, which showInterstitial and destroyInterstitial cast back later.
 * The rewarded video goes through the static MoPubRewardedVideos API by ad space id instead, so no
 * video object is stored and destroyVideo has nothing to release.
 */
package prinerel.sdk.networkadapter;

import prinerel.sdk.base.PrineRel;
import prinerel.sdk.base.PrineRelAdNetworkManager;
import prinerel.sdk.interfaces.PrineRelFullScreenInterface;
import prinerel.sdk.listener.PrineRelInitializationListener;

import com.PinkiePie;
import com.mopub.common.MoPub;
import com.mopub.common.MoPubReward;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubRewardedVideoListener;
import com.mopub.mobileads.MoPubRewardedVideos;
import com.mopub.network.Networking;

import java.util.Set;

public class PrineRelMopubFullScreenAdapter extends PrineRelFullScreenInterface {

    /**
     * HTTPS is only switched on here, never off, so a true set earlier elsewhere stays in force
     * when the configuration does not ask for it.
     */
    public PrineRelMopubFullScreenAdapter() {
        if (PrineRel.getInstance().getConfiguration().useHttps()) {
            Networking.useHttps(true);
        }
        isSingleton = true;
        isSingletonForIntAndRewardedBoth = false;
    }

    /**
     * Accepts null and does nothing then. The destroy comes before the listener is detached, and
     * any exception is printed and swallowed, so a failing destroy never escapes into the load
     * callbacks that call this helper.
     */
    private void destroyInterstitialInternal(final MoPubInterstitial interstitial) {
        if (interstitial != null) {
            try {
                interstitial.destroy();
                interstitial.setInterstitialAdListener(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a comma-joined keyword string from the user's age and gender. For example, age 25 and
     * gender 1 give "m_age:25,m_gender:f". Age 0 and gender 0 give ",m_gender:m" with a leading
     * comma, because the age part is skipped. A gender other than 0 or 1 adds nothing, so age 0
     * with such a gender gives an empty string, which loadInterstitial then skips.
     */
    private String getMopubKeywords() {
        String mKeywords = "";
        if (PrineRel.getInstance().getAge() > 0) {
            mKeywords = "m_age:" + PrineRel.getInstance().getAge();
        }
        switch (PrineRel.getInstance().getGender()) {
            case 0:
                mKeywords += ",m_gender:m";
                break;
            case 1:
                mKeywords += ",m_gender:f";
                break;
        }
        return mKeywords;
    }

    @Override
    protected void destroyInterstitial() {
        // mAd1 is assigned only after a ready interstitial in onInterstitialLoaded; the helper
        // tolerates the null case.
        destroyInterstitialInternal((MoPubInterstitial) mAd1);
    }

    @Override
    protected void destroyVideo() {
    }

    @Override
    public boolean isSafeForCache() {
        return false;
    }

    @Override
    protected void loadInterstitial() {

        // When the shared MOPUB init has not finished, the load waits on it instead of creating an
        // ad, and an init error is reported as a failed load through onAmrFail.
        if (!PrineRelAdNetworkManager.getInstance().getInitAdapter("MOPUB").isInitAdNetworkCompletedSuccessfully) {
            PrineRelAdNetworkManager.getInstance().getInitAdapter("MOPUB").setInitListener(new PrineRelInitializationListener() {

                @Override
                public void onInitialized() {
                    PinkiePie.DianePie();
                }

                @Override
                public void onError(String err) {
                    onAmrFail();
                }
            });
            return;
        }

        // A new interstitial is built on every load for this item's AdSpaceId, bound to the
        // current activity.
        final MoPubInterstitial ad = new MoPubInterstitial(PrineRel.getInstance().getActivity(), mBannerResponseItem.AdSpaceId);
        ad.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
            @Override
            public void onInterstitialClicked(MoPubInterstitial interstitial) {
                onAmrClick();
            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                onAmrDismiss();
            }

            @Override
            public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                // The failed instance is destroyed before the failure is reported, so its listener
                // is detached and it is not kept.
                destroyInterstitialInternal(ad);
                onAmrFail();
            }

            @Override
            public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                // Even after the loaded callback, isReady is checked again; only a ready ad is
                // stored in mAd1, and an unready one is destroyed and reported as a failure.
                if (ad.isReady()) {
                    mAd1 = ad;
                    onAmrReady();
                } else {
                    destroyInterstitialInternal(ad);
                    onAmrFail();
                }
            }

            @Override
            public void onInterstitialShown(MoPubInterstitial interstitial) {

            }
        });

        String mKeywords = getMopubKeywords();
        // Keywords are applied only when at least one of age or gender produced text.
        if (mKeywords.length() > 0) {
            ad.setKeywords(mKeywords);
        }
        PinkiePie.DianePie();
    }

    @Override
    protected void loadVideo() {

        // Unlike the interstitial path, onInitialized re-enters loadVideo. The init adapter sets
        // isInitAdNetworkCompletedSuccessfully before it notifies its listeners, so this second
        // call passes the check and goes on to load.
        if (!PrineRelAdNetworkManager.getInstance().getInitAdapter("MOPUB").isInitAdNetworkCompletedSuccessfully) {
            PrineRelAdNetworkManager.getInstance().getInitAdapter("MOPUB").setInitListener(new PrineRelInitializationListener() {

                @Override
                public void onInitialized() {
                    loadVideo();
                }

                @Override
                public void onError(String err) {
                    onAmrFail();
                }
            });
            return;
        }

        // MoPub.onCreate is given the current activity each time a video load starts, before the
        // listener is registered.
        MoPub.onCreate(PrineRel.getInstance().getActivity());

        // The listener is registered on the static MoPubRewardedVideos API rather than on an ad
        // object. None of its callbacks compare adUnitId with this item's AdSpaceId.
        MoPubRewardedVideos.setRewardedVideoListener(new MoPubRewardedVideoListener() {
            @Override
            public void onRewardedVideoLoadSuccess(String adUnitId) {
                onAmrReady();
            }

            @Override
            public void onRewardedVideoLoadFailure(String adUnitId, MoPubErrorCode errorCode) {
                onAmrFail();
            }

            @Override
            public void onRewardedVideoStarted(String adUnitId) {

            }

            @Override
            public void onRewardedVideoPlaybackError(String adUnitId, MoPubErrorCode errorCode) {
                // A playback error is reported through onAmrFail, the same as a load failure.
                onAmrFail();
            }

            @Override
            public void onRewardedVideoClicked(String adUnitId) {
                onAmrClick();
            }

            @Override
            public void onRewardedVideoClosed(String adUnitId) {
                onAmrDismiss();
            }

            @Override
            public void onRewardedVideoCompleted(Set<String> adUnitId, MoPubReward reward) {
                // Completion maps to onAmrComplete; the MoPubReward value and the ad unit set are
                // not read.
                onAmrComplete();
            }

        });

        String adUnitId = mBannerResponseItem.AdSpaceId;
        PinkiePie.DianePie();
    }

    @Override
    protected void showInterstitial() {

        MoPubInterstitial ad = ((MoPubInterstitial) mAd1);

        PinkiePie.DianePieNull();
    }

    @Override
    protected void showVideo() {

        // No video object is stored, so the AdSpaceId is the only handle used to show the video.
        MoPubRewardedVideos.showRewardedVideo(mBannerResponseItem.AdSpaceId);

    }

}
