/*
 * Exposes a LoopMe banner to the banner contract from the two-element array that the listener
 * stores in mAd: the banner at index 0 and its view at index 1. loadBanner returns false, and the
 * other two methods need the listener to have filled mAd first.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.interfaces.PrineRelBannerInterface;
import prinerel.sdk.model.PrineRelBannerResponseItem;

import android.app.Activity;
import android.view.View;

import com.loopme.LoopMeBanner;

import java.lang.ref.WeakReference;

public class PrineRelLoopMeBannerAdapter extends PrineRelBannerInterface {

    public PrineRelLoopMeBannerAdapter(PrineRelBannerResponseItem response) {
        super(response);
    }

    @Override
    public boolean loadBanner(WeakReference<Activity> mActivity) {

        return false;
    }

    @Override
    protected View getBannerAdView(WeakReference<Activity> activity) {
        return (View) ((Object[]) this.mAd)[1];
    }

    @Override
    protected void destroyBanner() {
        ((LoopMeBanner) ((Object[]) this.mAd)[0]).destroy();
    }
}
