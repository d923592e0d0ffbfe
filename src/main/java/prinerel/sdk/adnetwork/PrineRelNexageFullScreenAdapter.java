/*
 * Loads and shows Millennial Media interstitials for one ad space. loadInterstitial creates an
 * InterstitialAd and registers a listener that stores the ad in mAd1, reporting ready only when
 * the SDK says the ad is ready. It then starts the load on the activity held by mActivity.
 * showInterstitial reads mAd1 back, so it depends on an earlier successful load. Load errors, show
 * errors and expiry all report failure, and closing the ad reports dismissal; the video methods
 * and destroyInterstitial do nothing.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.base.PrineRelLog;
import prinerel.sdk.interfaces.PrineRelFullScreenInterface;
import prinerel.sdk.model.PrineRelBannerResponseItem;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.millennialmedia.InterstitialAd;

public class PrineRelNexageFullScreenAdapter extends PrineRelFullScreenInterface {

    public PrineRelNexageFullScreenAdapter(PrineRelBannerResponseItem responseItem) {
        super(responseItem);
        isSingleton = false;
        isSingletonForIntAndRewardedBoth = false;
    }

    @Override
    protected void loadInterstitial() {
        try {
            final InterstitialAd ad = InterstitialAd.createInstance(mBannerResponseItem.AdSpaceId);
            ad.setListener(new InterstitialAd.InterstitialListener() {
                @Override
                public void onLoaded(InterstitialAd loadedAd) {
                    // A load callback can arrive with an ad that is not ready to show; that case
                    // is reported as a failure, not as ready.
                    if (loadedAd.isReady()) {
                        try {
                            // The outer ad, the object the listener was attached to, is stored; an
                            // exception thrown by onAmrReady is only printed and does not become a
                            // fail event.
                            mAd1 = ad;
                            onAmrReady();
                        }
                        catch (Exception ex) {
                            ThrowableExtension.printStackTrace(ex);
                        }
                    } else {
                        onAmrFail();
                    }

                }

                @Override
                public void onAdLeftApplication(InterstitialAd ad) {
                }

                @Override
                public void onClosed(InterstitialAd ad) {
                    onAmrDismiss();
                }

                @Override
                public void onLoadFailed(InterstitialAd ad, InterstitialAd.InterstitialErrorStatus errorStatus) {
                    onAmrFail();
                }

                @Override
                public void onShowFailed(InterstitialAd ad, InterstitialAd.InterstitialErrorStatus errorStatus) {
                    onAmrFail();
                }

                @Override
                public void onShown(InterstitialAd ad) {
                }

                @Override
                public void onClicked(InterstitialAd ad) {
                    onAmrClick();
                }

                @Override
                public void onExpired(InterstitialAd ad) {
                    // Expiry is reported as a failure, like load and show errors.
                    onAmrFail();
                }
            });
            // Exceptions here are logged and reported as a fail event if load cannot start.
            ad.load(mActivity.get(), null);
        } catch (Exception ex) {
            PrineRelLog.log("Nexage/Millenial throws exception = " + ex.getMessage());
            onAmrFail();
        }
    }

    @Override
    protected void showInterstitial() {
        // An exception from show, for example when mAd1 is still null because no load succeeded,
        // is only logged; no fail or dismiss event is raised.
        try {
            ((InterstitialAd) mAd1).show(mActivity.get(), null);
        } catch (Exception ex) {
            PrineRelLog.log("Nexage/Millenial throws exception = " + ex.getMessage());
        }
    }

    @Override
    protected void destroyInterstitial() {

    }

    @Override
    protected void loadVideo() {

    }

    @Override
    protected void showVideo() {

    }

    @Override
    protected void destroyVideo() {

    }
}
