/*
 * Loads Mobfox interstitials for the PrineRel full-screen contract, building them on the activity
 * in mActivity and using the ad space id as the inventory hash. A successful load stores the ad in
 * mAd1 and signals ready. On failure the listener is detached and fail is signalled, close maps to
 * dismiss, and click to click. The video methods have empty bodies.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.interfaces.PrineRelFullScreenInterface;
import prinerel.sdk.model.PrineRelBannerResponseItem;

import com.mobfox.sdk.interstitialads.InterstitialAd;
import com.mobfox.sdk.interstitialads.InterstitialAdListener;

public class PrineRelMobfoxFullScreenAdapter extends PrineRelFullScreenInterface {

    public PrineRelMobfoxFullScreenAdapter(PrineRelBannerResponseItem adResponse) {
        super(adResponse);
        // Clears both singleton flags, where the MoPub full-screen adapter sets isSingleton to
        // true.
        isSingleton = false;
        isSingletonForIntAndRewardedBoth = false;
    }

    @Override
    protected void loadInterstitial() {
        // mActivity.get() must still return an activity here, since the interstitial is
        // constructed on it.
        final InterstitialAd ad = new InterstitialAd(mActivity.get());
        ad.setListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialLoaded(InterstitialAd interstitialAd) {
                mAd1 = ad;
                onAmrReady();
            }

            @Override
            public void onInterstitialFailed(InterstitialAd interstitialAd, Exception e) {
                // Drops the listener from the failed ad before reporting the failure.
                ad.setListener(null);
                onAmrFail();
            }

            @Override
            public void onInterstitialClosed(InterstitialAd interstitialAd) {
                onAmrDismiss();
            }

            @Override
            public void onInterstitialFinished() {

            }

            @Override
            public void onInterstitialClicked(InterstitialAd interstitialAd) {
                onAmrClick();
            }

            @Override
            public void onInterstitialShown(InterstitialAd interstitialAd) {

            }
        });

        // The PrineRel ad space id serves as the Mobfox inventory hash.
        ad.setInventoryHash(mBannerResponseItem.AdSpaceId);

        // Nothing is returned; results arrive only through the listener set above.
        ad.load();
    }

    @Override
    protected void showInterstitial() {
        InterstitialAd ad = (InterstitialAd) mAd1;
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
