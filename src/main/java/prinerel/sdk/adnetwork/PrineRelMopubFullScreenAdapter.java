/*
 * Runs MoPub interstitials and rewarded videos for the PrineRel full-screen contract.
 * loadInterstitial builds an interstitial on the SDK's current activity and keeps it in mAd1 only
 * when MoPub reports it ready; failure, click and dismissal map to the base callbacks.
 * showInterstitial and destroyInterstitial then act on mAd1. loadVideo sets a rewarded-video
 * listener and loads by ad space id, and showVideo plays that ad space, with completion reported
 * through onAmrComplete. Both constructors apply the HTTPS setting and set isSingleton.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.PrineRelSDKSettings;
import prinerel.sdk.base.PrineRel;
import prinerel.sdk.interfaces.PrineRelBannerInterface;
import prinerel.sdk.interfaces.PrineRelFullScreenInterface;
import prinerel.sdk.model.PrineRelBannerResponseItem;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.mopub.common.MoPub;
import com.mopub.common.MoPubReward;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubRewardedVideoListener;
import com.mopub.mobileads.MoPubRewardedVideos;
import com.mopub.network.Networking;

import java.util.Set;

public class PrineRelMopubFullScreenAdapter extends PrineRelFullScreenInterface {
    public PrineRelMopubFullScreenAdapter(PrineRelBannerResponseItem adResponse) {
        super(adResponse);
        if (PrineRel.getInstance().getConfiguration().useHttps()) {
            Networking.useHttps(true);
        }
        isSingleton = true;
        isSingletonForIntAndRewardedBoth = false;
    }

    /**
     * Same setup as the first constructor; the banner is passed on to the base class.
     */
    public PrineRelMopubFullScreenAdapter(PrineRelBannerResponseItem adResponse, PrineRelBannerInterface banner) {
        super(adResponse, banner);
        if (PrineRel.getInstance().getConfiguration().useHttps()) {
            Networking.useHttps(true);
        }
        isSingleton = true;
        isSingletonForIntAndRewardedBoth = false;
    }

    @Override
    protected void loadInterstitial() {
        // Built on PrineRel's current activity, while the video path uses mActivity.
        final MoPubInterstitial ad = new MoPubInterstitial(PrineRel.getInstance().getActivity(), mBannerResponseItem.AdSpaceId);
        ad.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
            @Override
            public void onInterstitialLoaded(MoPubInterstitial moPubInterstitial) {
                // A load callback counts only if isReady agrees; otherwise the load is reported as
                // failed and mAd1 is not changed.
                if (ad.isReady()) {
                    mAd1 = ad;
                    onAmrReady();
                } else {
                    onAmrFail();
                }
            }

            @Override
            public void onInterstitialFailed(MoPubInterstitial moPubInterstitial, MoPubErrorCode moPubErrorCode) {
                // An exception while destroying is logged and does not stop the fail callback
                // below.
                try {
                    ad.destroy();
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
                onAmrFail();
            }

            @Override
            public void onInterstitialShown(MoPubInterstitial moPubInterstitial) {

            }

            @Override
            public void onInterstitialClicked(MoPubInterstitial moPubInterstitial) {
                onAmrClick();
            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial moPubInterstitial) {
                onAmrDismiss();
            }
        });

        // Keywords are set only when non-empty, in the same way as the native request.
        String keywords = PrineRelSDKSettings.getMopubKeywords();

        if (keywords.length() > 0) {
            ad.setKeywords(keywords);
        }

        ad.load();
    }

    /**
     * Requires a successful load, because mAd1 is set only when the interstitial was ready and it
     * is cast without a check.
     */
    @Override
    protected void showInterstitial() {
        ((MoPubInterstitial) mAd1).show();
    }

    /**
     * Same precondition as showInterstitial: mAd1 must hold a loaded interstitial.
     */
    @Override
    protected void destroyInterstitial() {
        ((MoPubInterstitial) mAd1).destroy();
    }

    @Override
    protected void loadVideo() {
        // MoPub receives the activity's create event before the listener is set and the load
        // starts.
        MoPub.onCreate(mActivity.get());
        // The listener is set through a static method, and the callbacks below do not look at
        // adUnitId.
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
                // A playback error is reported as a failure, not as a dismissal.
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
            public void onRewardedVideoCompleted(Set<String> adUnitIds, MoPubReward reward) {
                // Completion is reported separately from the dismissal that onRewardedVideoClosed
                // sends.
                onAmrComplete();
            }
        });
        MoPubRewardedVideos.loadRewardedVideo(mBannerResponseItem.AdSpaceId);
    }

    @Override
    protected void showVideo() {
        // Shows the rewarded video for this ad space id; whether a load succeeded is not checked
        // here.
        MoPubRewardedVideos.showRewardedVideo(mBannerResponseItem.AdSpaceId);
    }

    @Override
    protected void destroyVideo() {
    }
}
