/*
 * Binds Fyber banners to the shared banner interface, where destruction casts mAd to the
 * BannerAdView stored by PrineRelFyberBannerListener.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.interfaces.PrineRelBannerInterface;
import prinerel.sdk.model.PrineRelBannerResponseItem;

import android.app.Activity;

import com.fyber.ads.banners.BannerAdView;

import java.lang.ref.WeakReference;

public class PrineRelFyberBannerAdapter extends PrineRelBannerInterface {

    public PrineRelFyberBannerAdapter(PrineRelBannerResponseItem responseItem) {
        super(responseItem);
    }

    /**
     * Always reports false, so no banner load starts from this method.
     */
    @Override
    public boolean loadBanner(WeakReference<Activity> mActivity) {
        return false;
    }

    /**
     * Needs mAd to hold the BannerAdView that the listener stores when loading succeeds.
     */
    @Override
    protected void destroyBanner() {
        ((BannerAdView) mAd).destroy();
    }
}
