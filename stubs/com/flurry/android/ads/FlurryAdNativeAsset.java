// Stand-in for the Flurry SDK (analytics agent and ads): has no ads; called members only.
package com.flurry.android.ads;

import android.view.View;

public interface FlurryAdNativeAsset {
    void loadAssetIntoView(View view);
}
