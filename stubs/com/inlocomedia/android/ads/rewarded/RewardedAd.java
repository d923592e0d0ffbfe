// Stand-in for the In Loco Media ads SDK: has no ads; called members only.
package com.inlocomedia.android.ads.rewarded;

import android.content.Context;

public class RewardedAd {

    public RewardedAd(Context context) {
    }

    public void setRewardedAdListener(RewardedAdListener listener) {
    }

    /** Nothing is ever loaded. */
    public boolean isLoaded() {
        return false;
    }
}
