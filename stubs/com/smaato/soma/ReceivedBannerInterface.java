// Stand-in for the Smaato SOMA ads SDK: has no ads; called members only.
package com.smaato.soma;

import com.smaato.soma.bannerutilities.constant.BannerStatus;
import com.smaato.soma.internal.nativead.BannerNativeAd;

public interface ReceivedBannerInterface {
    BannerStatus getStatus();

    BannerNativeAd getNativeAd();
}
