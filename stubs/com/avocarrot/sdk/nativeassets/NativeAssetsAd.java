// Stand-in for the Avocarrot (Glispa) SDK: has no ads; called members only.
package com.avocarrot.sdk.nativeassets;

import android.view.View;

import java.util.List;

public class NativeAssetsAd {

    NativeAssetsAd() {
    }

    public void registerViewsForClick(List<View> views) {
    }

    public void registerViewForImpression(View view) {
    }

    public void registerAdChoiceViewForClick(View view) {
    }

    public void destroy() {
    }
}
