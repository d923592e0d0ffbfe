// Stand-in for the AATKit ad kit (com.taltator.addapptr): has no ads; called members only.
package com.taltator.addapptr.ad;

import android.app.Activity;

import com.taltator.addapptr.BannerSize;
import com.taltator.addapptr.module.Logger;
import com.taltator.addapptr.module.TargetingInformation;

/** Base of the kit's network full-screen ads; the kit has no placement listening, so the events are logged. */
public abstract class FullscreenAd {

    private static final String REWARDED_VIDEO_PREFIX = "RewardedVideo";

    public abstract boolean load(Activity activity, String adId, BannerSize bannerSize, TargetingInformation targetingInformation);

    protected abstract boolean showInternal();

    protected abstract void unloadInternal();

    /** "RewardedVideo:app:placement" gives "app:placement"; other ids are returned unchanged. */
    protected String removeRewardedVideoPrefix(String adId) {
        if (!adId.startsWith(REWARDED_VIDEO_PREFIX)) return adId;
        String rest = adId.substring(REWARDED_VIDEO_PREFIX.length());
        return rest.startsWith(":") ? rest.substring(1) : rest;
    }

    protected void notifyListenerThatAdWasLoaded() {
        Logger.v(this, "ad loaded");
    }

    protected void notifyListenerThatAdFailedToLoad(String reason) {
        Logger.v(this, "ad failed to load: " + reason);
    }

    protected void notifyListenerThatAdWasClicked() {
        Logger.v(this, "ad clicked");
    }

    protected void notifyListenerThatAdIsShown() {
        Logger.v(this, "ad shown");
    }

    protected void notifyListenerThatUserEarnedIncentive() {
        Logger.v(this, "incentive earned");
    }
}
