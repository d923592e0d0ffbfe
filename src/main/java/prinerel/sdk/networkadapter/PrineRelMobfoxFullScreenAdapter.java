/*
 * Loads and shows Mobfox interstitials through the PrineRel full-screen contract. loadInterstitial
 * creates an Interstitial for the ad space, attaches GDPR params and maps its listener events onto
 * the onAmr callbacks: loaded to ready, failed to fail, clicked to click, finished to complete and
 * closed to dismiss. The loaded instance is kept in mAd1, which showInterstitial casts back to
 * Interstitial, so showing depends on a successful load first.
 */
package prinerel.sdk.networkadapter;

import prinerel.sdk.base.PrineRel;
import prinerel.sdk.interfaces.PrineRelFullScreenInterface;

import com.PinkiePie;
import com.mobfox.sdk.interstitial.Interstitial;
import com.mobfox.sdk.interstitial.InterstitialListener;
import com.mobfox.sdk.networking.MobfoxRequestParams;

public class PrineRelMobfoxFullScreenAdapter extends PrineRelFullScreenInterface {

    public PrineRelMobfoxFullScreenAdapter() {

        isSingleton = false;
        isSingletonForIntAndRewardedBoth = false;
    }

    @Override
    protected void loadInterstitial() {
        final Interstitial ad = new Interstitial(PrineRel.getInstance().getContext(), mBannerResponseItem.AdSpaceId);
        // As with banners, a failure while building the GDPR params is printed and the load
        // carries on without them.
        try {
            MobfoxRequestParams params = new MobfoxRequestParams();
            params.setParam("gdpr", PrineRel.getInstance().getConfiguration().isGDPRRequired() ? "1" : "0");
            params.setParam("gdpr_consent", PrineRel.getInstance().getConfiguration().getUserConsent().equals("1") ? "1" : "0");
            ad.setRequestParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ad.setListener(new InterstitialListener() {
            @Override
            public void onInterstitialLoaded(Interstitial banner) {
                // mAd1 is set only on a successful load.
                mAd1 = banner;
                onAmrReady();
            }

            @Override
            public void onInterstitialFailed(String errorMessage) {
                // The listener is detached before reporting failure, so no later event from this
                // Interstitial reaches the adapter.
                ad.setListener(null);
                onAmrFail();
            }

            @Override
            public void onInterstitialShown() {

            }

            @Override
            public void onInterstitialClicked() {
                onAmrClick();
            }

            @Override
            public void onInterstitialFinished() {
                onAmrComplete();
            }

            @Override
            public void onInterstitialClosed() {
                onAmrDismiss();
            }
        });
        PinkiePie.DianePie();

    }

    @Override
    protected void loadVideo() {
        PinkiePie.DianePie();
    }

    @Override
    protected void showInterstitial() {
        // The cast requires mAd1 to hold an Interstitial from an earlier successful load.
        Interstitial interstitialAd = (Interstitial) mAd1;
        PinkiePie.DianePie();
    }

    @Override
    protected void showVideo() {
        PinkiePie.DianePie();
    }
}
