// Stand-in for the Smaato SOMA ads SDK: has no ads; called members only.
package com.smaato.soma.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.smaato.soma.AdSettings;
import com.smaato.soma.internal.requests.settings.UserSettings;

public class Interstitial {
    private final AdSettings adSettings = new AdSettings();
    private InterstitialAdListener listener;

    public Interstitial(Context context) {
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public AdSettings getAdSettings() {
        return adSettings;
    }

    public void setUserSettings(UserSettings userSettings) {
    }

    /** There are no ads: the load ends with a failure. */
    public void asyncLoadNewBanner() {
        final InterstitialAdListener l = listener;
        if (l != null) new Handler(Looper.getMainLooper()).post(l::onFailedToLoadAd);
    }

    /**
     * Empty here, unlike the real SDK, where show() displays a loaded interstitial.
     */
    public void show() {
    }

    public void destroy() {
        listener = null;
    }
}
