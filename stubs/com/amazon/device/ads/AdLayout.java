// Stand-in for the Amazon Mobile Ads SDK: has no ads; called members only.
package com.amazon.device.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdLayout extends FrameLayout implements Ad {

    public AdLayout(Context context) {
        super(context);
    }

    public void destroy() {
        removeAllViews();
    }
}
