// Stand-in for the RevMob SDK: has no ads; called members only.
package rm.com.android.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import rm.com.android.sdk.ads.banner.RMBannerView;
import rm.com.android.sdk.ads.nativeAd.RMNativeAdObject;

public class Rm {

    /** There are no ads: caching ends with none received. */
    public static void cacheNativeCustom(String placementId, final RmListener.Cache listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onRmAdNotReceived("no fill"));
    }

    /** Nothing is cached: no ad to hand out. */
    public static RMNativeAdObject getNativeCustom(Activity activity, String placementId, RmListener.Get listener) {
        return null;
    }

    public static RMBannerView getBanner(Activity activity, String placementId, RmListener.Get listener) {
        return null;
    }
}
