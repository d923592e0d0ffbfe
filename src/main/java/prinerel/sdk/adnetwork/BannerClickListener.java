/*
 * Second-stage AdMob banner listener that reports an opened ad as a click on the adapter reached
 * through the BannerLoadListener.
 */
package prinerel.sdk.adnetwork;

import com.google.android.gms.ads.AdListener;

class BannerClickListener extends AdListener {

    final BannerLoadListener loadListener;

    BannerClickListener(BannerLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
    }

    @Override
    public void onAdOpened() {
        loadListener.adapter.onAmrClick();
    }
}
