// Stand-in for the Avocarrot (Glispa) SDK: has no ads; called members only.
package com.avocarrot.sdk.banner;

import android.view.View;

public interface BannerAd {
    View getContainerView();

    void setAutoRefreshEnabled(boolean enabled);

    void onActivityDestroyed();
}
