// Stand-in for the Smaato SOMA ads SDK: has no ads; called members only.
package com.smaato.soma.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.smaato.soma.AdDownloaderInterface;
import com.smaato.soma.AdListenerInterface;
import com.smaato.soma.AdSettings;
import com.smaato.soma.ReceivedBannerInterface;
import com.smaato.soma.bannerutilities.constant.BannerStatus;
import com.smaato.soma.internal.nativead.BannerNativeAd;
import com.smaato.soma.internal.requests.settings.UserSettings;

public class NativeAd implements AdDownloaderInterface {
    private final AdSettings adSettings = new AdSettings();
    private AdListenerInterface listener;

    public NativeAd(Context context) {
    }

    public void setAdListener(AdListenerInterface listener) {
        this.listener = listener;
    }

    public AdSettings getAdSettings() {
        return adSettings;
    }

    /**
     * The settings are ignored here, while the SOMA SDK sends them with its ad requests.
     */
    public void setUserSettings(UserSettings userSettings) {
    }

    /** There are no ads: the answer has the ERROR status. */
    public void asyncLoadNewBanner() {
        final AdListenerInterface l = listener;
        if (l == null) return;
        final ReceivedBannerInterface noAd = new ReceivedBannerInterface() {
            @Override
            public BannerStatus getStatus() {
                return BannerStatus.ERROR;
            }

            @Override
            public BannerNativeAd getNativeAd() {
                return null;
            }
        };
        new Handler(Looper.getMainLooper()).post(() -> l.onReceiveAd(this, noAd));
    }
}
