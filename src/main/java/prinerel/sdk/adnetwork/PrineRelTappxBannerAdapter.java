/*
 * Adapts a Tappx banner to the shared banner interface. The ad object kept in mAd is set by the
 * banner listener once loading succeeds; it is handed out as the banner view and destroyed through
 * the Tappx API.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.interfaces.PrineRelBannerInterface;
import prinerel.sdk.model.PrineRelBannerResponseItem;

import android.app.Activity;
import android.view.View;

import com.tappx.sdk.android.TappxBanner;

import java.lang.ref.WeakReference;

public class PrineRelTappxBannerAdapter extends PrineRelBannerInterface {
    public PrineRelTappxBannerAdapter(PrineRelBannerResponseItem response) {
        super(response);
    }

    @Override
    protected boolean loadBanner(WeakReference<Activity> callerActivity) {
        return false;
    }

    @Override
    protected View getBannerAdView(WeakReference<Activity> callerActivity) {
        // Returns whatever the listener stored in mAd, cast to a view.
        return (View)mAd;
    }

    @Override
    protected void destroyBanner() {
        ((TappxBanner)mAd).destroy();
    }

}
