// Stand-in for the Avocarrot (Glispa) SDK: has no ads; called members only.
package com.avocarrot.sdk.nativeassets.model;

import android.graphics.drawable.Drawable;

public interface Image {
    String getUrl();

    Drawable getDrawable();
}
