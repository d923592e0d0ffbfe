// Stand-in for the MobFox SDK: has no ads; called members only.
package com.mobfox.sdk.nativeads;

public interface ImageItem {
    String getType();

    String getUrl();
}
