// Stand-in for the Smaato SOMA ads SDK: has no ads; called members only.
package com.smaato.soma;

import android.content.Context;
import android.widget.FrameLayout;

public class BannerView extends FrameLayout {

    public BannerView(Context context) {
        super(context);
    }

    public void destroy() {
        removeAllViews();
    }
}
