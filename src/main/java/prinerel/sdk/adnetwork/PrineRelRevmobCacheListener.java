/*
 * Handles the RevMob cache callback for banners. Once Rm reports a banner cached, it fetches an
 * RMBannerView for the adapter's ad space on the stored activity, attaching a
 * PrineRelRevmobGetListener that points back to this listener. It then stores the view as the
 * adapter's mAd and reports ready. A not-received message reports failure.
 */
package prinerel.sdk.adnetwork;

import android.app.Activity;

import java.lang.ref.WeakReference;

import rm.com.android.sdk.Rm;
import rm.com.android.sdk.RmListener;
import rm.com.android.sdk.ads.banner.RMBannerView;

class PrineRelRevmobCacheListener implements RmListener.Cache {
    final PrineRelRevmobBannerAdapter adapter;
    final WeakReference activity;

    PrineRelRevmobCacheListener(PrineRelRevmobBannerAdapter adapter, WeakReference activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public void onRmAdReceived() {
        // The WeakReference is raw, so get() is cast to Activity; it is null if the activity has
        // been collected.
        RMBannerView bannerView = (RMBannerView) Rm.getBanner((Activity)activity.get(), adapter.mBannerResponseItem.AdSpaceId, new PrineRelRevmobGetListener(this));
        adapter.mAd = bannerView;
        adapter.onAmrReady();
    }

    @Override
    public void onRmAdNotReceived(String s) {
        adapter.onAmrFail();
    }
}
