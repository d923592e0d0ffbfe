// Stand-in for the Avocarrot SDK: has no ads; called members only.
package com.avocarrot.androidsdk;

import android.content.Context;
import android.widget.FrameLayout;

public class VideoView extends FrameLayout {

    public VideoView(Context context) {
        super(context);
    }
}
