// Stand-in for the In Loco Media ads SDK: has no ads; called members only.
package com.inlocomedia.android.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public void setType(AdType type) {
    }

    /**
     * The listener is dropped, so no ad callback ever reaches it, unlike the real view.
     */
    public void setAdListener(AdViewListener listener) {
    }

    public void pause(boolean pauseBanner) {
    }

    public void resume() {
    }

    public void destroy() {
        removeAllViews();
    }
}
