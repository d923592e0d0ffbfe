/*
 * Relays RevMob get-stage events for a banner to the adapter reached through the owning
 * PrineRelRevmobCacheListener: failures become onAmrFail and clicks become onAmrClick, while
 * displayed and dismissed events are ignored.
 */
package prinerel.sdk.adnetwork;

import rm.com.android.sdk.RmListener;

class PrineRelRevmobGetListener implements RmListener.Get {
    /**
     * Events are reported to the adapter field of this cache listener.
     */
    final PrineRelRevmobCacheListener cacheListener;

    PrineRelRevmobGetListener(PrineRelRevmobCacheListener cacheListener) {
        this.cacheListener = cacheListener;
    }

    @Override
    public void onRmAdDisplayed() {

    }

    @Override
    public void onRmAdFailed(String s) {
        cacheListener.adapter.onAmrFail();
    }

    @Override
    public void onRmAdDismissed() {

    }

    @Override
    public void onRmAdClicked() {
        cacheListener.adapter.onAmrClick();
    }
}
