/*
 * Receives a Smaato banner result for one adapter and its BannerView, both fixed at construction.
 * An ERROR status reports failure. Any other status stores the BannerView as the adapter's ad and
 * reports readiness.
 */
package prinerel.sdk.adnetwork;

import com.smaato.soma.AdDownloaderInterface;
import com.smaato.soma.AdListenerInterface;
import com.smaato.soma.BannerView;
import com.smaato.soma.ReceivedBannerInterface;
import com.smaato.soma.bannerutilities.constant.BannerStatus;

class PrineRelSmaatoBannerListener implements AdListenerInterface {

    final PrineRelSmaatoBannerAdapter adapter;

    final BannerView ad;

    PrineRelSmaatoBannerListener(PrineRelSmaatoBannerAdapter adapter, BannerView ad) {
        this.adapter = adapter;
        this.ad = ad;
    }

    @Override
    public void onReceiveAd(AdDownloaderInterface adDownloaderInterface, ReceivedBannerInterface receivedBanner) {
        if (receivedBanner.getStatus() == BannerStatus.ERROR) {
            adapter.onAmrFail();
        } else {
            // The ad is stored before onAmrReady, so code that reacts to readiness finds it in
            // mAd.
            adapter.mAd = ad;
            adapter.onAmrReady();
        }
    }
}
