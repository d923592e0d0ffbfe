// Stand-in for the StartApp SDK: has no ads; called members only.
package com.startapp.android.publish.ads.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

public class StartAppNativeAd extends Ad {
    private final ArrayList<NativeAdDetails> nativeAds = new ArrayList<>();

    public StartAppNativeAd(Context context) {
    }

    /** There are no ads: the load ends with none received. */
    public boolean loadAd(NativeAdPreferences preferences, final AdEventListener listener) {
        // The SDK requests natives from its server; here the failure callback always comes, posted
        // on the main thread.
        if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.onFailedToReceiveAd(this));
        return true;
    }

    /** The natives received by the last load: none. */
    public ArrayList<NativeAdDetails> getNativeAds() {
        return nativeAds;
    }
}
