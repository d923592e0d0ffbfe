// Stand-in for the Avocarrot SDK: has no ads; called members only.
package com.avocarrot.androidsdk.ui;

import android.content.Context;
import android.widget.FrameLayout;

public class AdChoicesView extends FrameLayout {

    public AdChoicesView(Context context) {
        super(context);
    }
}
