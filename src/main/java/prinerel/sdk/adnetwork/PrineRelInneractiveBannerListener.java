/*
 * Forwards InneractiveAdView banner events to the banner adapter. The first load stores the view
 * in the adapter's mAd and calls onAmrReady, and loadedOnce keeps later loads from reporting
 * again. A failure destroys the view and calls onAmrFail, and a click calls onAmrClick. All other
 * events are ignored.
 */
package prinerel.sdk.adnetwork;

import com.inneractive.api.ads.sdk.InneractiveAdView;
import com.inneractive.api.ads.sdk.InneractiveErrorCode;

class PrineRelInneractiveBannerListener implements InneractiveAdView.InneractiveBannerAdListener {
	
	final PrineRelInneractiveBannerAdapter adapter;
	/**
	 * On failure, this view is destroyed rather than the callback's argument.
	 */
	final InneractiveAdView adView;

	PrineRelInneractiveBannerListener(PrineRelInneractiveBannerAdapter adapter, InneractiveAdView adView) {
		this.adapter = adapter;
		this.adView = adView;
	}

	@Override
	public void inneractiveBannerLoaded(InneractiveAdView adView) {
		if (!adapter.loadedOnce) {
			adapter.loadedOnce = true;
			adapter.mAd = adView;
			adapter.onAmrReady();
		}
	}

	@Override
	public void inneractiveBannerExpanded(InneractiveAdView adView) {

	}

	@Override
	public void inneractiveBannerCollapsed(InneractiveAdView adView) {

	}

	@Override
	public void inneractiveBannerFailed(InneractiveAdView adView, InneractiveErrorCode errorCode) {
		this.adView.destroy();
		adapter.onAmrFail();
	}

	@Override
	public void inneractiveBannerClicked(InneractiveAdView adView) {
		adapter.onAmrClick();
	}

	@Override
	public void inneractiveBannerResized(InneractiveAdView adView) {
	}

	@Override
	public void inneractiveAdWillOpenExternalApp(InneractiveAdView adView) {
	}

	@Override
	public void inneractiveInternalBrowserDismissed(InneractiveAdView adView) {
	}
}
