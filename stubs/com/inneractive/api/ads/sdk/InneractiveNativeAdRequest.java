// Stand-in for the Inneractive ads SDK: has no ads; called members only.
package com.inneractive.api.ads.sdk;

public class InneractiveNativeAdRequest {

    public enum NativeAssetMode { REQUIRED }

    public enum Mode { NATIVE_AD_IMAGE_ONLY }

    public InneractiveNativeAdRequest(String appId) {
    }

    public void setTitleAssetMode(NativeAssetMode mode) {
    }

    public void setMode(Mode mode) {
    }

    public void setIsInFeed(boolean inFeed) {
    }

    public void setMainAssetMinSize(int width, int height) {
    }

    public void setIconMinSize(int width, int height) {
    }
}
