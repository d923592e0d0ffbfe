// Stand-in for the Fyber SDK: has no ads; called members only.
package com.fyber.ads.banners;

public interface BannerAdListener {
    void onAdError(BannerAd ad, String message);

    void onAdLoaded(BannerAd ad);

    void onAdClicked(BannerAd ad);

    void onAdLeftApplication(BannerAd ad);
}
