// Stand-in for the MoPub SDK: has no ads; called members only.
package com.mopub.mobileads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class MoPubRewardedVideos {
    private static MoPubRewardedVideoListener listener;

    public static void initializeRewardedVideo(Activity activity) {
    }

    public static void setRewardedVideoListener(MoPubRewardedVideoListener l) {
        listener = l;
    }

    /** There are no ads: the load ends with no fill. */
    public static void loadRewardedVideo(final String adUnitId) {
        final MoPubRewardedVideoListener l = listener;
        if (l != null) new Handler(Looper.getMainLooper()).post(() -> l.onRewardedVideoLoadFailure(adUnitId, MoPubErrorCode.NO_FILL));
    }

    /**
     * Plays nothing in this stub, whereas MoPub shows the rewarded video loaded for that ad unit.
     */
    public static void showRewardedVideo(String adUnitId) {
    }
}
