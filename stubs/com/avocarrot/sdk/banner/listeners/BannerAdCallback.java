// Stand-in for the Avocarrot (Glispa) SDK: has no ads; called members only.
package com.avocarrot.sdk.banner.listeners;

import com.avocarrot.sdk.banner.BannerAd;
import com.avocarrot.sdk.mediation.ResponseStatus;

public interface BannerAdCallback {
    void onAdLoaded(BannerAd bannerAd);

    void onAdFailed(BannerAd bannerAd, ResponseStatus status);

    void onAdOpened(BannerAd bannerAd);

    void onAdClicked(BannerAd bannerAd);

    void onAdClosed(BannerAd bannerAd);
}
