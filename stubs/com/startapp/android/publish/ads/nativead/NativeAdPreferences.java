// Stand-in for the StartApp SDK: has no ads; called members only.
package com.startapp.android.publish.ads.nativead;

public class NativeAdPreferences {

    /**
     * Every setter ignores its argument; the SDK's setters keep it for the request.
     */
    public NativeAdPreferences setAdsNumber(int count) {
        return this;
    }

    public NativeAdPreferences setAutoBitmapDownload(boolean download) {
        return this;
    }

    public NativeAdPreferences setPrimaryImageSize(int size) {
        return this;
    }

    public NativeAdPreferences setSecondaryImageSize(int size) {
        return this;
    }
}
