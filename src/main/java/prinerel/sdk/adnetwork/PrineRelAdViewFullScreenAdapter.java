/*
 * Loads and shows AdView interstitial and video ads. The interstitial is an AdInstlBIDView; when
 * it is received it is stored in mAd1 and onAmrReady is called. The video is an
 * AdViewVideoManager; onVideoReady stores it in mAd2. Finishing a video calls onAmrComplete,
 * closing calls onAmrDismiss, and receive or playback errors call onAmrFail. showInterstitial and
 * destroyInterstitial cast mAd1, and showVideo casts mAd2, so each needs its load to have reached
 * the ready callback first.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.base.PrineRel;
import prinerel.sdk.interfaces.PrineRelFullScreenInterface;
import prinerel.sdk.model.PrineRelBannerResponseItem;

import android.view.View;
import android.view.ViewGroup;

import com.kuaiyou.adbid.AdInstlBIDView;
import com.kuaiyou.interfaces.OnAdViewListener;
import com.kuaiyou.video.AdViewVideoInterface;
import com.kuaiyou.video.AdViewVideoManager;

public class PrineRelAdViewFullScreenAdapter extends PrineRelFullScreenInterface {

    private String initId;
    private AdViewVideoManager video;

    public PrineRelAdViewFullScreenAdapter(PrineRelBannerResponseItem responseItem) {
        super(responseItem);
        isSingleton = false;
        isSingletonForIntAndRewardedBoth = false;
        initId = PrineRel.getInstance().getInitId("ADVIEW")[0];
    }

    @Override
    protected void loadInterstitial() {
        // Built with initId only, with no ad space id, unlike the video request below.
        final AdInstlBIDView interstitial = new AdInstlBIDView(mActivity.get(), initId, true);
        interstitial.setOnAdInstlListener(new OnAdViewListener() {
            @Override
            public void onAdClicked(View view) {
                onAmrClick();
            }

            @Override
            public void onAdDisplayed(View view) {

            }

            @Override
            public void onAdRecieved(View adView) {
                // Stores the interstitial object, not the received adView, so the AdInstlBIDView
                // casts in showInterstitial and destroyInterstitial hold.
                mAd1 = interstitial;
                onAmrReady();
            }

            @Override
            public void onAdRecieveFailed(View view, String s) {
                onAmrFail();
            }

            @Override
            public void onAdClosedAd(View view) {
                // Closing the interstitial calls onAmrDismiss; onAdClosedByUser is left empty.
                onAmrDismiss();
            }

            @Override
            public void onAdSpreadPrepareClosed() {

            }

            @Override
            public void onAdClosedByUser() {

            }

            @Override
            public void onAdNotifyCustomCallback(ViewGroup viewGroup, int i, int i1) {

            }
        });
    }

    @Override
    protected void showInterstitial() {
        // Relies on onAdRecieved having put this interstitial in mAd1.
        AdInstlBIDView interstitial = (AdInstlBIDView) mAd1;
        interstitial.showInstl(mActivity.get());
    }

    @Override
    protected void destroyInterstitial() {
        AdInstlBIDView interstitial = (AdInstlBIDView) mAd1;
        interstitial.destroy();
    }

    @Override
    protected void loadVideo() {
        // The callback reads the video field, not a local variable, so mAd2 receives the manager
        // assigned here.
        video = new AdViewVideoManager(mActivity.get(), initId, mBannerResponseItem.AdSpaceId, new AdViewVideoInterface() {
            @Override
            public void onReceivedVideo(String s) {

            }

            @Override
            public void onFailedReceivedVideo(String s) {
                onAmrFail();
            }

            @Override
            public void onVideoReady() {
                mAd2 = video;
                onAmrReady();
            }

            @Override
            public void onVideoStartPlayed() {

            }

            @Override
            public void onVideoFinished() {
                onAmrComplete();
            }

            @Override
            public void onVideoClosed() {
                onAmrDismiss();
            }

            @Override
            public void onPlayedError(String s) {
                // A playback error is reported the same way as a failed receive.
                onAmrFail();
            }
        }, false);
    }

    @Override
    protected void showVideo() {
        // The local variable shadows the field and is taken from mAd2, so it needs onVideoReady to
        // have run.
        AdViewVideoManager video = (AdViewVideoManager) mAd2;
        video.playVideo(mActivity.get());
    }

    @Override
    protected void destroyVideo() {

    }



}
