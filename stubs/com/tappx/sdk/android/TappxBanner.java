// Stand-in for the Tappx SDK: has no ads; called members only.
package com.tappx.sdk.android;

import android.content.Context;
import android.widget.FrameLayout;

public class TappxBanner extends FrameLayout {

    public TappxBanner(Context context) {
        super(context);
    }

    public void destroy() {
        removeAllViews();
    }
}
