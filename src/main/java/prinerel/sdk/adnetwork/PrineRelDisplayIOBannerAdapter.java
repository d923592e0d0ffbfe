/*
 * Display.io banner adapter: loadBanner requests nothing and returns false, and getBannerAdView
 * expects mAd to already hold an InfeedAdContainer.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.interfaces.PrineRelBannerInterface;
import prinerel.sdk.model.PrineRelBannerResponseItem;

import android.app.Activity;
import android.view.View;

import io.display.sdk.ads.InfeedAdContainer;

import java.lang.ref.WeakReference;

public class PrineRelDisplayIOBannerAdapter extends PrineRelBannerInterface {

    public PrineRelDisplayIOBannerAdapter(PrineRelBannerResponseItem item) {
        super(item);
    }

    @Override
    protected boolean loadBanner(WeakReference<Activity> activity) {
        return false;
    }

    @Override
    protected View getBannerAdView(final WeakReference<Activity> activity) {
        // A null mAd makes the next line throw NullPointerException; any other type throws
        // ClassCastException.
        InfeedAdContainer container = (InfeedAdContainer) mAd;
        return container.getContainerView();
    }

}
