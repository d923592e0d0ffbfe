// Stand-in for the Smaato SOMA ads SDK: has no ads; called members only.
package com.smaato.soma.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.smaato.soma.AdSettings;
import com.smaato.soma.internal.requests.settings.UserSettings;

public class RewardedVideo {
    private final AdSettings adSettings = new AdSettings();
    private RewardedVideoListener listener;

    public RewardedVideo(Context context) {
    }

    public void setRewardedVideoListener(RewardedVideoListener listener) {
        this.listener = listener;
    }

    public AdSettings getAdSettings() {
        return adSettings;
    }

    public void setUserSettings(UserSettings userSettings) {
    }

    public void disableAutoClose(boolean disable) {
    }

    /** There are no ads: the load ends with a failure. */
    public void asyncLoadNewBanner() {
        final RewardedVideoListener l = listener;
        if (l != null) new Handler(Looper.getMainLooper()).post(l::onFailedToLoadAd);
    }

    /**
     * Empty here, unlike the real SDK, where show() plays a loaded rewarded video.
     */
    public void show() {
    }

    public void destroy() {
        listener = null;
    }
}
