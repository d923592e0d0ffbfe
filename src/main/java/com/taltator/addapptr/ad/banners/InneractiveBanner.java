/*
 * Adapts an Inneractive InneractiveAdView to the BannerAd contract. load first refuses when
 * consent is required and withheld for INNERACTIVE, then picks the ad type from the requested size
 * and rejects a standard banner size that does not match what the screen width implies. It then
 * initializes the shared ad manager through InneractiveHelper and configures a view whose listener
 * forwards loaded, failed and clicked events. unloadInternal destroys the view, clears the field
 * and destroys the ad manager, but only when a view exists.
 */
package com.taltator.addapptr.ad.banners;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;

import com.PinkiePie;
import com.inneractive.api.ads.sdk.InneractiveAdView;
import com.inneractive.api.ads.sdk.InneractiveErrorCode;
import com.inneractive.api.ads.sdk.InneractiveMediationName;
import com.taltator.addapptr.AATKit;
import com.taltator.addapptr.AdNetwork;
import com.taltator.addapptr.BannerSize;
import com.taltator.addapptr.ConsentHelper;
import com.taltator.addapptr.ad.BannerAd;
import com.taltator.addapptr.ad.networkhelpers.InneractiveHelper;
import com.taltator.addapptr.module.TargetingInformation;

/**
 * Banner ad representation for Inneractive ad network.
 */
public class InneractiveBanner extends BannerAd {

	/**
	 * Width in density-independent pixels at and above which the screen counts as
	 * leaderboard-wide.
	 */
	private static final int LEADERBOARD_BANNER_WIDTH = 728;

	private InneractiveAdView banner;

	/**
	 * Only loaded, failed and clicked are forwarded; the resize, expand, collapse, external-app
	 * and browser callbacks are left empty.
	 */
	private InneractiveAdView.InneractiveBannerAdListener createBannerListener() {
		return new InneractiveAdView.InneractiveBannerAdListener() {
			@Override
			public void inneractiveBannerLoaded(InneractiveAdView inneractiveAdView) {
				notifyListenerThatAdWasLoaded();
			}

			@Override
			public void inneractiveBannerFailed(InneractiveAdView inneractiveAdView, InneractiveErrorCode inneractiveErrorCode) {
				notifyListenerThatAdFailedToLoad("Error code: " + inneractiveErrorCode.toString());
			}

			@Override
			public void inneractiveBannerResized(InneractiveAdView inneractiveAdView) {
			}

			@Override
			public void inneractiveAdWillOpenExternalApp(InneractiveAdView inneractiveAdView) {
			}

			@Override
			public void inneractiveInternalBrowserDismissed(InneractiveAdView inneractiveAdView) {
			}

			@Override
			public void inneractiveBannerClicked(InneractiveAdView inneractiveAdView) {
				notifyListenerThatAdWasClicked();
			}

			@Override
			public void inneractiveBannerExpanded(InneractiveAdView inneractiveAdView) {
			}

			@Override
			public void inneractiveBannerCollapsed(InneractiveAdView inneractiveAdView) {
			}
		};
	}

	@Override
	public boolean load(Activity activity, String adId, BannerSize bannerSize, TargetingInformation targetingInformation) {
		PinkiePie.DianePieNull();
		// The consent check comes before any SDK setup, so a withheld consent fails the load
		// without initializing the ad manager or creating a view.
		if (ConsentHelper.isConsentRequired()
				&& ConsentHelper.getConsentForNetwork(AdNetwork.INNERACTIVE) == AATKit.Consent.WITHHELD) {
			notifyListenerThatAdFailedToLoad("GDPR consent witheld. Inneractive ads will not load.");
			return false;
		}
		InneractiveAdView.AdType adType;
		if (bannerSize == BannerSize.Banner300x250) {
			adType = InneractiveAdView.AdType.Rectangle;
		} else {
			final DisplayMetrics density = activity.getResources().getDisplayMetrics();
			// Converts pixel width to dp. For example, 1080 px at density 3.0 gives 360 dp, below
			// 728, so only Banner320x53 passes the check below; 1536 px at density 2.0 gives 768
			// dp, so only Banner768x90 passes.
			float widthDp = density.widthPixels / density.density;
			// the SDK picks the banner size from the screen width, so the placement size has to match it
			if ((widthDp >= LEADERBOARD_BANNER_WIDTH && bannerSize != BannerSize.Banner768x90) || (widthDp < LEADERBOARD_BANNER_WIDTH && bannerSize != BannerSize.Banner320x53)) {
				notifyListenerThatAdFailedToLoad("Banner placement size does not match banner size that would be returned by Inneractive SDK.");
				return false;
			}
			adType = InneractiveAdView.AdType.Banner;
		}

		InneractiveHelper.initializeInneractiveAdManager(activity);

		banner = new InneractiveAdView(activity, adId, adType);
		banner.setMediationName(InneractiveMediationName.OTHER);
		banner.setRefreshInterval(0);
		// targetingInformation is dereferenced here, so it must be non-null; keywords are joined
		// with commas and set only when keyword targeting is present.
		if(targetingInformation.hasKeywordTargeting()) {
			banner.setKeywords(targetingInformation.getValuesAsString(","));
		}
		banner.setBannerAdListener(createBannerListener());
		PinkiePie.DianePie();

		return true;
	}

	@Override
	public View getBannerView() {
		return banner;
	}

	@Override
	public void unloadInternal() {
		// Clearing the field after destroy makes a repeated unload do nothing, so the ad manager
		// is destroyed at most once per created view.
		if (banner != null) {
			banner.destroy();
			banner = null;
			InneractiveHelper.destroyInneractiveAdManager();
		}
	}
}
