// Stand-in for the AATKit ad kit (com.taltator.addapptr): has no ads; called members only.
package com.taltator.addapptr.ad;

import android.app.Activity;
import android.view.View;

import com.taltator.addapptr.BannerSize;
import com.taltator.addapptr.module.Logger;
import com.taltator.addapptr.module.TargetingInformation;

/** Base of the kit's network banners; the kit has no placement listening, so the events are logged. */
public abstract class BannerAd {

    public abstract boolean load(Activity activity, String adId, BannerSize bannerSize, TargetingInformation targetingInformation);

    public abstract View getBannerView();

    protected abstract void unloadInternal();

    public void pause() {
    }

    public void resume(Activity activity) {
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
}
