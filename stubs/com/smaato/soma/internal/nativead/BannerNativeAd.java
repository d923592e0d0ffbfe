// Stand-in for the Smaato SOMA ads SDK: has no ads; called members only.
package com.smaato.soma.internal.nativead;

public interface BannerNativeAd {
    String getTitle();

    String getText();

    String getIconImageUrl();

    String getMainImageUrl();

    String getClickToActionText();

    String getClickToActionUrl();
}
