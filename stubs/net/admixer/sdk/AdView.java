// Stand-in for the Admixer ads SDK: has no ads; called members only.
package net.admixer.sdk;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public void destroy() {
        removeAllViews();
    }
}
