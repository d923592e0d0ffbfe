// Stand-in for the MobFox SDK: has no ads; called members only.
package com.mobfox.sdk.bannerads;

import android.content.Context;
import android.widget.FrameLayout;

public class Banner extends FrameLayout {

    public Banner(Context context) {
        super(context);
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
