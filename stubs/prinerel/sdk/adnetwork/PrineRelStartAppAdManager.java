// Stand-in for the PrineRel mediation core: the StartApp natives shared by the StartApp adapters (the counterpart of PrineRelAppnextAdManager).
package prinerel.sdk.adnetwork;

import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;

import java.util.List;

public class PrineRelStartAppAdManager {
    public boolean WAITING_FOR_STARTAPP_ADS;
    public StartAppNativeAd STARTAPP_NATIVES;
    public int STARTAPP_AD_INDEX;

    /**
     * Hands out the loaded natives in order, one per call; null when none is loaded or all were
     * handed out. A batch that has arrived ends the wait for it.
     */
    public NativeAdDetails getNextAd() {
        if (STARTAPP_NATIVES == null) return null;
        List<NativeAdDetails> ads = STARTAPP_NATIVES.getNativeAds();
        if (ads == null) return null;
        WAITING_FOR_STARTAPP_ADS = false;
        if (STARTAPP_AD_INDEX >= ads.size()) return null;
        return ads.get(STARTAPP_AD_INDEX++);
    }
}
