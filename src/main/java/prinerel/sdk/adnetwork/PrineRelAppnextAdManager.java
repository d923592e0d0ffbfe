/*
 * Hands out Appnext ads from a shared list one at a time by advancing a public cursor, and
 * releases the Appnext API client when done.
 */
package prinerel.sdk.adnetwork;

import com.appnext.appnextsdk.API.AppnextAPI;
import com.appnext.appnextsdk.API.AppnextAd;

import java.util.ArrayList;

public class PrineRelAppnextAdManager {
    public ArrayList APPNEXT_ADS;
    public boolean WAITING_FOR_APPNEXT_ADS;
    public AppnextAPI APPNEXT_API;
    public int APPNEXT_AD_INDEX;

    /**
     * Returns the ad at APPNEXT_AD_INDEX and then advances the index. It returns null when the
     * list is null or used up: with 3 ads and an index of 3, the size check fails.
     */
    public AppnextAd getNextAd() {
        AppnextAd ad = null;
        if (APPNEXT_ADS != null) {
            if (APPNEXT_ADS.size() > APPNEXT_AD_INDEX) {
                ad = (AppnextAd) APPNEXT_ADS.get(APPNEXT_AD_INDEX);
                APPNEXT_AD_INDEX++;
            }
        }
        return ad;
    }

    public void destroy() {
        // Does nothing if no API client was set; otherwise finish runs before destroy.
        if (APPNEXT_API != null) {
            APPNEXT_API.finish();
            APPNEXT_API.destroy();
        }
    }
}
