// Stand-in for the Avocarrot (Glispa) SDK: has no ads; called members only.
package com.avocarrot.sdk.nativeassets.model;

public interface NativeAssets {
    String getTitle();

    String getText();

    String getCallToAction();

    Image getIcon();

    Image getImage();

    AdChoice getAdChoice();
}
