// Stand-in for the In Loco Media ads SDK: has no ads; called members only.
package com.inlocomedia.android.ads.rewarded;

import com.inlocomedia.android.ads.AdError;

public interface RewardedAdListener {
    void onAdReady(RewardedAd ad);

    void onAdError(RewardedAd ad, AdError error);

    void onAdOpened(RewardedAd ad);

    void onRewarded(RewardedAd ad, Reward reward);

    void onAdLeftApplication(RewardedAd ad);
}
