// Stand-in for the MobFox SDK: has no ads; called members only.
package com.mobfox.sdk.nativeads;

import com.mobfox.sdk.customevents.CustomEventNative;

public interface NativeListener {
    void onNativeReady(Native aNative, CustomEventNative customEventNative, NativeAd ad);

    void onNativeError(Exception e);

    void onNativeClick(NativeAd ad);
}
