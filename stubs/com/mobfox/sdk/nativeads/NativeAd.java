// Stand-in for the MobFox SDK: has no ads; called members only.
package com.mobfox.sdk.nativeads;

import android.content.Context;

import java.util.List;

public interface NativeAd {
    List<ImageItem> getImages();

    List<TextItem> getTexts();

    String getLink();

    void fireTrackers(Context context);
}
