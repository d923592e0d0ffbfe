// Stand-in for the In Loco Media ads SDK: has no ads; called members only.
package com.inlocomedia.android.ads;

public interface AdViewListener {
    void onAdViewReady(AdView adView);

    void onAdError(AdView adView, AdError error);

    void onAdLeftApplication(AdView adView);
}
