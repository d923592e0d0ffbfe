/*
 * Waits for an AdMob banner to load, then hands the paused view to the adapter; failure reports
 * onAmrFail.
 */
package prinerel.sdk.adnetwork;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

class BannerLoadListener extends AdListener {

    final PrineRelAdmobBannerAdapter adapter;
    final AdView ad;

    BannerLoadListener(PrineRelAdmobBannerAdapter adapter, AdView ad) {
        this.adapter = adapter;
        this.ad = ad;
    }

    @Override
    public void onAdLoaded() {
        // Later callbacks, including opens, go to BannerClickListener instead of this listener.
        ad.setAdListener(new BannerClickListener(this));
        ad.pause();
        adapter.mAd = ad;
        adapter.onAmrReady();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        adapter.onAmrFail();
    }
}
