/*
 * Loads and shows Unity Ads full-screen placements, treating interstitials and videos the same
 * way. Loading registers a per-placement listener with the shared UNITYAD init adapter, then
 * checks the SDK. A ready placement reports ready at once, a no-fill or disabled one fails at
 * once, and otherwise the waitingResponseFromNetwork flag lets the listener report the first later
 * ready or fail event.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.base.PrineRelAdNetworkManager;
import prinerel.sdk.interfaces.PrineRelFullScreenInterface;
import prinerel.sdk.listener.PrineRelAdListener;
import prinerel.sdk.model.PrineRelBannerResponseItem;

import com.unity3d.ads.UnityAds;

public class PrineRelUnityAdsFullScreenAdapter extends PrineRelFullScreenInterface {

    /**
     * True only while a load awaits the network's answer; it is cleared on the first ready or fail
     * so later availability callbacks are not reported twice.
     */
    private boolean waitingResponseFromNetwork;

    public PrineRelUnityAdsFullScreenAdapter(PrineRelBannerResponseItem bannerResponseItem) {
        super(bannerResponseItem);
    }

    @Override
    public void loadVideo() {

        PrineRelAdNetworkManager.getInstance().getInitAdapter("UNITYAD").setListenerForPlacement(mBannerResponseItem.AdSpaceId, new PrineRelAdListener() {

            @Override
            public void onReady(String str) {
                if (waitingResponseFromNetwork) {
                    waitingResponseFromNetwork = false;
                    onAmrReady();
                }
            }

            @Override
            public void onFail(int error) {
                if (waitingResponseFromNetwork) {
                    waitingResponseFromNetwork = false;
                    // The listener is removed on failure, so the failed placement stops receiving
                    // callbacks.
                    PrineRelAdNetworkManager.getInstance().getInitAdapter("UNITYAD").removeListenerForPlacement(mBannerResponseItem.AdSpaceId);
                    onAmrFail();
                }
            }

            @Override
            public void onDismiss(String str) {
                onAmrDismiss();
            }

            @Override
            public void onComplete(String str) {
                onAmrComplete();
            }

            @Override
            public void onClicked(String str) {
                onAmrClick();
            }

            @Override
            public void onAction(int status) {
            }

            @Override
            public void onShown(String str) {
            }
        });

        // Before initialization the placement state is not queried; the load waits for the
        // listener instead.
        if (UnityAds.isInitialized())
            if (UnityAds.isReady(mBannerResponseItem.AdSpaceId)) {
                onAmrReady();
            } else if (UnityAds.getPlacementState(mBannerResponseItem.AdSpaceId) == UnityAds.PlacementState.NO_FILL || UnityAds.getPlacementState(mBannerResponseItem.AdSpaceId) == UnityAds.PlacementState.DISABLED) {
                PrineRelAdNetworkManager.getInstance().getInitAdapter("UNITYAD").removeListenerForPlacement(mBannerResponseItem.AdSpaceId);
                onAmrFail();
            } else {
                waitingResponseFromNetwork = true;
            }
        else
            waitingResponseFromNetwork = true;
    }

    @Override
    protected void loadInterstitial() {
        loadVideo();
    }

    @Override
    public void showVideo() {
        // Shows only a placement the SDK reports ready; otherwise a failure is reported instead of
        // calling show.
        if (UnityAds.isReady(mBannerResponseItem.AdSpaceId))
            UnityAds.show(mActivity.get(), mBannerResponseItem.AdSpaceId);
        else
            onAmrFail();
    }

    @Override
    protected void showInterstitial() {
        showVideo();
    }
}
