// Stand-in for the Chartboost SDK: has no ads; called members only.
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.chartboost.sdk.Model.CBError;

public class Chartboost {

    public enum CBMediation { CBMediationOther }

    private static ChartboostDelegate delegate;

    public static void startWithAppId(Activity activity, String appId, String appSignature) {
    }

    public static void setDelegate(ChartboostDelegate d) {
        delegate = d;
    }

    public static void setShouldPrefetchVideoContent(boolean prefetch) {
    }

    public static void setMediation(CBMediation mediation, String version) {
    }

    public static String getSDKVersion() {
        // A fixed string, not the SDK's version number.
        return "stand-in";
    }

    /** Nothing is ever cached. */
    public static boolean hasInterstitial(String location) {
        return false;
    }

    public static boolean hasRewardedVideo(String location) {
        return false;
    }

    /** There are no ads: caching ends with no ad found. */
    public static void cacheInterstitial(final String location) {
        final ChartboostDelegate d = delegate;
        if (d != null) new Handler(Looper.getMainLooper()).post(() -> d.didFailToLoadInterstitial(location, CBError.CBImpressionError.NO_AD_FOUND));
    }

    public static void cacheRewardedVideo(final String location) {
        final ChartboostDelegate d = delegate;
        if (d != null) new Handler(Looper.getMainLooper()).post(() -> d.didFailToLoadRewardedVideo(location, CBError.CBImpressionError.NO_AD_FOUND));
    }

    /**
     * Shows nothing and calls no delegate method, whereas Chartboost displays the ad cached for
     * the location.
     */
    public static void showInterstitial(String location) {
    }

    public static void showRewardedVideo(String location) {
    }

    public static void onCreate(Activity activity) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    /** No ad is ever on screen to close. */
    public static boolean onBackPressed() {
        return false;
    }
}
