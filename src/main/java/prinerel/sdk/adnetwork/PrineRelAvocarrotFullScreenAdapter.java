/*
 * Wraps an Avocarrot interstitial for the SDK's full-screen flow. loadInterstitial creates the ad
 * on the SDK's current activity. Once the network reports a load, it stores the ad in mAd1 and
 * signals ready; errors, clicks and dismissals go to the matching base-class callbacks.
 * showInterstitial and destroyInterstitial both cast mAd1, so they depend on a load that has
 * completed.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.base.PrineRel;
import prinerel.sdk.interfaces.PrineRelFullScreenInterface;
import prinerel.sdk.model.PrineRelBannerResponseItem;

import com.avocarrot.androidsdk.AdError;
import com.avocarrot.androidsdk.AvocarrotInterstitial;
import com.avocarrot.androidsdk.AvocarrotInterstitialListener;

public class PrineRelAvocarrotFullScreenAdapter extends PrineRelFullScreenInterface {
    public PrineRelAvocarrotFullScreenAdapter(PrineRelBannerResponseItem mBannerResponseItem) {
        super(mBannerResponseItem);
        this.isSingleton = false;
        this.isSingletonForIntAndRewardedBoth = false;
    }

    @Override
    protected void loadInterstitial() {
        final AvocarrotInterstitial ad = new AvocarrotInterstitial(PrineRel.getInstance().getActivity(), PrineRel.getInstance().getInitId("AVOCARROT")[0], mBannerResponseItem.AdSpaceId);
        ad.setListener(new AvocarrotInterstitialListener() {
            @Override
            public void onAdLoaded() {
                // mAd1 is set only on success, so a failed load leaves it unchanged.
                mAd1 = ad;
                onAmrReady();
            }

            @Override
            public void onAdError(AdError error) {
                onAmrFail();
            }

            @Override
            public void onAdDisplayed() {
            }

            @Override
            public void onAdClicked() {
                onAmrClick();
            }

            @Override
            public void onAdDismissed() {
                onAmrDismiss();
            }
        });

        ad.loadAd();
    }

    @Override
    protected void showInterstitial() {
        AvocarrotInterstitial ad = (AvocarrotInterstitial) mAd1;
        ad.showAd();
    }

    @Override
    protected void destroyInterstitial() {
        AvocarrotInterstitial ad = (AvocarrotInterstitial) mAd1;
        // The ad is not shown or released here; only the listener is detached, so the network's
        // callbacks no longer reach this adapter.
        ad.setListener(null);
    }
}
