// Stand-in for the MobFox SDK: has no ads; called members only.
package com.mobfox.sdk.nativeads;

public interface TextItem {
    String getType();

    String getText();
}
