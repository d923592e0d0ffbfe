// Stand-in for the Inneractive ads SDK: has no ads; called members only.
package com.inneractive.api.ads.sdk;

public interface IAnativeAdListener {
    void onAdReady(InneractiveNativeAd ad);

    void onAdFailed(InneractiveErrorCode errorCode);

    void onVideoAdCompleted(InneractiveNativeAd ad);

    void onVideoAdPlayingStateChanged(boolean playing);

    void onImpression(InneractiveNativeAd ad);

    void onClicked(InneractiveNativeAd ad);
}
