// Stand-in for the PubNative SDK: has no ads; called members only.
package net.pubnative.library.feed.banner;

import android.view.View;

public class PubnativeFeedBanner {

    public interface Listener {
        void onPubnativeFeedBannerLoadFinish(PubnativeFeedBanner banner);

        void onPubnativeFeedBannerLoadFailed(PubnativeFeedBanner banner, Exception exception);

        void onPubnativeFeedBannerClick(PubnativeFeedBanner banner);

        void onPubnativeFeedBannerImpressionConfirmed(PubnativeFeedBanner banner);
    }

    /** No banner was ever loaded: there is no view. */
    public View getView() {
        return null;
    }
}
