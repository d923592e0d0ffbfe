// Stand-in for the RevMob SDK: has no ads; called members only.
package rm.com.android.sdk.ads.nativeAd;

import android.app.Activity;

public abstract class RMNativeAdObject {
    public abstract String getTitle();

    public abstract String getDescription();

    public abstract String getCallToAction();

    public abstract String getIconImageUrl();

    public abstract String getMainImageUrl();

    public abstract void reportImpression(Activity activity);

    public abstract void reportClick(Activity activity);
}
