// Stand-in for the Fyber SDK: has no ads; called members only.
package com.fyber.ads.banners;

import android.content.Context;
import android.widget.FrameLayout;

public class BannerAdView extends FrameLayout {

    public BannerAdView(Context context) {
        super(context);
    }

    public void destroy() {
        removeAllViews();
    }
}
