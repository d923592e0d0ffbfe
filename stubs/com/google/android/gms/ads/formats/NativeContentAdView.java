// Stand-in for the Google Mobile Ads (AdMob) SDK: has no ads; called members only.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class NativeContentAdView extends NativeAdView {
    private View logoView;
    private NativeContentAd nativeAd;

    public NativeContentAdView(Context context) {
        super(context);
    }

    public NativeContentAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLogoView(View view) {
        logoView = view;
    }

    public View getLogoView() {
        return logoView;
    }

    /**
     * Only stores the ad; the real view also registers it for click and impression tracking.
     */
    public void setNativeAd(NativeContentAd ad) {
        nativeAd = ad;
    }
}
