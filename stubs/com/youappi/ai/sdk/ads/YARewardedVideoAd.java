// Stand-in for the YouAppi SDK: has no ads; called members only.
package com.youappi.ai.sdk.ads;

import android.os.Handler;
import android.os.Looper;

import com.youappi.ai.sdk.YAErrorCode;

public class YARewardedVideoAd {

    public interface RewardedVideoAdListener {
        void onLoadSuccess(String adUnitId);

        void onLoadFailure(String adUnitId, YAErrorCode errorCode, Exception e);

        void onShowFailure(String adUnitId, YAErrorCode errorCode, Exception e);

        void onAdStarted(String adUnitId);

        void onAdEnded(String adUnitId);

        void onCardShow(String adUnitId);

        void onCardClose(String adUnitId);

        void onCardClick(String adUnitId);

        void onVideoStart(String adUnitId);

        void onVideoEnd(String adUnitId);

        void onVideoSkipped(String adUnitId, int position);

        void onRewarded(String adUnitId);
    }

    private final String adUnitId;
    private RewardedVideoAdListener listener;

    public YARewardedVideoAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /** There are no ads: the load ends with no fill. */
    public void load() {
        final RewardedVideoAdListener l = listener;
        if (l != null) new Handler(Looper.getMainLooper()).post(() -> l.onLoadFailure(adUnitId, YAErrorCode.NO_FILL, null));
    }

    /**
     * Does nothing, where the SDK plays the loaded video.
     */
    public void show() {
    }
}
