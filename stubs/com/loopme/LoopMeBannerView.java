// Stand-in for the LoopMe SDK: has no ads; called members only.
package com.loopme;

import android.content.Context;
import android.widget.FrameLayout;

public class LoopMeBannerView extends FrameLayout {

    public LoopMeBannerView(Context context) {
        super(context);
    }
}
