/*
 * A Runnable that attaches a listener bound to this task to the given BannerAdView and then starts
 * its load; the listener reaches the adapter through this task.
 */
package prinerel.sdk.adnetwork;

import net.admixer.sdk.BannerAdView;

class PrineRelAdmixerLoadTask implements Runnable {
    final PrineRelAdmixerBannerAdapter adapter;
    final BannerAdView ad;

    PrineRelAdmixerLoadTask(PrineRelAdmixerBannerAdapter adapter, BannerAdView ad) {
        this.adapter = adapter;
        this.ad = ad;
    }

    @Override
    public void run() {
        // The listener is set before loadAd so that load callbacks reach the adapter.
        ad.setAdListener(new PrineRelAdmixerAdListener(this));
        ad.loadAd();
    }
}
