// Stand-in for the Inneractive ads SDK: has no ads; called members only.
package com.inneractive.api.ads.sdk;

import android.content.Context;

public class InneractiveNativeAdFactory {

    public static InneractiveNativeAd createNativeAd(Context context) {
        return new InneractiveNativeAd();
    }
}
