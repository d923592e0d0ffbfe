// Stand-in for the InMobi ads SDK: has no ads; called members only.
package com.inmobi.ads;

import android.content.Context;

import java.util.Map;

public class InMobiInterstitial {

    public interface InterstitialAdListener2 {
        void onAdLoadSucceeded(InMobiInterstitial ad);

        void onAdLoadFailed(InMobiInterstitial ad, InMobiAdRequestStatus status);

        void onAdReceived(InMobiInterstitial ad);

        void onAdWillDisplay(InMobiInterstitial ad);

        void onAdDisplayed(InMobiInterstitial ad);

        void onAdDisplayFailed(InMobiInterstitial ad);

        void onAdDismissed(InMobiInterstitial ad);

        void onAdInteraction(InMobiInterstitial ad, Map<Object, Object> params);

        void onUserLeftApplication(InMobiInterstitial ad);

        void onAdRewardActionCompleted(InMobiInterstitial ad, Map<Object, Object> rewards);
    }

    /**
     * The listener is dropped, so no callback ever reaches it.
     */
    public InMobiInterstitial(Context context, long placementId, InterstitialAdListener2 listener) {
    }

    /** Nothing is ever loaded. */
    public boolean isReady() {
        return false;
    }
}
