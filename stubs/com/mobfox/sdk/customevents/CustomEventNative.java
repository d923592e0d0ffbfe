// Stand-in for the MobFox SDK: has no ads; called members only.
package com.mobfox.sdk.customevents;

import android.view.View;

public interface CustomEventNative {
    void registerViewForInteraction(View view);
}
