// Stand-in for the Google Mobile Ads (AdMob) SDK: has no ads; called members only.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class NativeAppInstallAdView extends NativeAdView {
    private View iconView;
    private NativeAppInstallAd nativeAd;

    public NativeAppInstallAdView(Context context) {
        super(context);
    }

    public NativeAppInstallAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIconView(View view) {
        iconView = view;
    }

    public View getIconView() {
        return iconView;
    }

    /**
     * Only stores the ad; the real view also registers it for click and impression tracking.
     */
    public void setNativeAd(NativeAppInstallAd ad) {
        nativeAd = ad;
    }
}
