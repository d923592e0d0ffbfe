// Stand-in for the ironSource mediation SDK: has no ads; called members only.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class IronSource {

    private static boolean initialized;
    private static InterstitialListener interstitialListener;
    private static RewardedVideoListener rewardedVideoListener;
    private static OfferwallListener offerwallListener;

    private static IronSourceError noFill() {
        return new IronSourceError(509, "No ads to show");
    }

    /** Once started, the SDK tells the rewarded video listener that no video is available. */
    public static void init(Activity activity, String appKey) {
        initialized = true;
        reportNoRewardedVideo();
    }

    private static void reportNoRewardedVideo() {
        final RewardedVideoListener l = rewardedVideoListener;
        if (l != null) new Handler(Looper.getMainLooper()).post(() -> l.onRewardedVideoAvailabilityChanged(false));
    }

    public static void setUserId(String userId) {
    }

    public static void setAge(int age) {
    }

    public static void setGender(String gender) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void removeInterstitialListener() {
        interstitialListener = null;
    }

    /** There are no ads: the load ends with a failure. */
    public static void loadInterstitial() {
        final InterstitialListener l = interstitialListener;
        if (l != null) new Handler(Looper.getMainLooper()).post(() -> l.onInterstitialAdLoadFailed(noFill()));
    }

    public static boolean isInterstitialReady() {
        return false;
    }

    public static boolean isInterstitialPlacementCapped(String placement) {
        return false;
    }

    /**
     * Does nothing and calls no listener, while the real SDK shows the ad or reports
     * onInterstitialAdShowFailed.
     */
    public static void showInterstitial(String placement) {
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
        // A listener set after init still hears that no video is available, just as one set before
        // init does.
        if (initialized) reportNoRewardedVideo();
    }

    public static void removeRewardedVideoListener() {
        rewardedVideoListener = null;
    }

    public static boolean isRewardedVideoAvailable() {
        return false;
    }

    public static boolean isRewardedVideoPlacementCapped(String placement) {
        return false;
    }

    /**
     * Does nothing, while the real SDK plays the video or reports a show failure to the rewarded
     * video listener.
     */
    public static void showRewardedVideo(String placement) {
    }

    public static void setOfferwallListener(OfferwallListener listener) {
        offerwallListener = listener;
    }

    public static void removeOfferwallListener() {
        offerwallListener = null;
    }

    public static boolean isOfferwallAvailable() {
        return false;
    }

    public static void showOfferwall(String placement) {
    }

    /** No offerwall account: asking for credits fails. */
    public static void getOfferwallCredits() {
        final OfferwallListener l = offerwallListener;
        if (l != null) new Handler(Looper.getMainLooper()).post(() -> l.onGetOfferwallCreditsFailed(new IronSourceError(1010, "Offerwall is not available")));
    }
}
