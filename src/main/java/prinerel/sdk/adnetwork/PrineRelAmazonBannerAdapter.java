/*
 * Wraps an Amazon AdLayout that AmazonBannerListener stores in mAd after a successful load; the
 * adapter returns that layout as the banner view and destroys it on request.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.interfaces.PrineRelBannerInterface;
import prinerel.sdk.model.PrineRelBannerResponseItem;

import android.app.Activity;
import android.view.View;

import com.amazon.device.ads.AdLayout;

import java.lang.ref.WeakReference;

public class PrineRelAmazonBannerAdapter extends PrineRelBannerInterface {

    public PrineRelAmazonBannerAdapter(PrineRelBannerResponseItem model) {
        super(model);
    }

    @Override
    protected View getBannerAdView(WeakReference<Activity> activityRef) {
        // Valid only after onAdLoaded has set mAd.
        return (View) mAd;
    }

    @Override
    protected void destroyBanner() {
        ((AdLayout) mAd).destroy();
    }

    @Override
    public boolean loadBanner(WeakReference<Activity> activityRef) {
        return false;
    }
}
