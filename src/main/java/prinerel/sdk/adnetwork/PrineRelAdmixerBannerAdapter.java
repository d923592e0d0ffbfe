/*
 * Banner adapter that works on the Admixer AdView held in mAd. getBannerAdView returns it and
 * destroyBanner destroys it. mAd is filled by PrineRelAdmixerAdListener when a load succeeds, so
 * both methods depend on that load.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.interfaces.PrineRelBannerInterface;
import prinerel.sdk.model.PrineRelBannerResponseItem;

import android.app.Activity;
import android.view.View;

import java.lang.ref.WeakReference;

import net.admixer.sdk.AdView;

public class PrineRelAdmixerBannerAdapter extends PrineRelBannerInterface {
    public PrineRelAdmixerBannerAdapter(PrineRelBannerResponseItem responseItem) {
        super(responseItem);
    }

    @Override
    protected View getBannerAdView(WeakReference<Activity> activity) {
        return (AdView) mAd;
    }

    @Override
    protected void destroyBanner() {
        AdView ad = ((AdView) mAd);
        ad.destroy();
    }

    @Override
    public boolean loadBanner(WeakReference<Activity> activity) {
        return false;
    }
}
