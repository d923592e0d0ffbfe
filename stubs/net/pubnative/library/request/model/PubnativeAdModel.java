// Stand-in for the PubNative SDK: has no ads; called members only.
package net.pubnative.library.request.model;

import android.view.View;

public abstract class PubnativeAdModel {

    public interface Listener {
        void onPubnativeAdModelImpression(PubnativeAdModel model, View view);

        void onPubnativeAdModelClick(PubnativeAdModel model, View view);

        void onPubnativeAdModelOpenOffer(PubnativeAdModel model);
    }

    public abstract String getTitle();

    public abstract String getDescription();

    public abstract String getCtaText();

    public abstract String getIconUrl();

    public abstract String getBannerUrl();

    public abstract void startTracking(View view, Listener listener);
}
