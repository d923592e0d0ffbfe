// Stand-in for the Appnext ads SDK: has no ads; called members only.
package com.appnext.nativeads;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {

    public NativeAdView(Context context) {
        super(context);
    }
}
