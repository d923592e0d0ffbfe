/*
 * Adapts an Inneractive InneractiveInterstitialView to the FullscreenAd contract. load applies the
 * same consent gate as the banner adapter, initializes the shared ad manager, and configures the
 * interstitial with a mediation name, optional keywords, a listener and a video configuration.
 * showInternal itself sends the shown notification when the view is ready and
 * PinkiePie.DianePieNull() returns true. unloadInternal destroys the view and the ad manager
 * together.
 */
package com.taltator.addapptr.ad.fullscreens;

import android.app.Activity;

import com.PinkiePie;
import com.inneractive.api.ads.sdk.InneractiveActivityOrientationMode;
import com.inneractive.api.ads.sdk.InneractiveAdView;
import com.inneractive.api.ads.sdk.InneractiveErrorCode;
import com.inneractive.api.ads.sdk.InneractiveFullscreenVideoConfig;
import com.inneractive.api.ads.sdk.InneractiveInterstitialView;
import com.inneractive.api.ads.sdk.InneractiveMediationName;
import com.inneractive.api.ads.sdk.InterstitialVideoSkipMode;
import com.taltator.addapptr.AATKit;
import com.taltator.addapptr.AdNetwork;
import com.taltator.addapptr.BannerSize;
import com.taltator.addapptr.ConsentHelper;
import com.taltator.addapptr.ad.FullscreenAd;
import com.taltator.addapptr.ad.networkhelpers.InneractiveHelper;
import com.taltator.addapptr.module.TargetingInformation;

/**
 * Fullscreen ad representation for Inneractive ad network.
 */
public class InneractiveFullscreen extends FullscreenAd {

	/**
	 * Set by load; showInternal dereferences it without a null check, so show must follow a load
	 * that got past the consent check.
	 */
	private InneractiveInterstitialView interstitial;

	/**
	 * Forwards only failed, loaded and clicked. The shown notification comes from showInternal,
	 * not from inneractiveInterstitialShown, and dismiss and video-completed are ignored.
	 */
	private InneractiveInterstitialView.InneractiveInterstitialAdListener createListener() {
		return new InneractiveInterstitialView.InneractiveInterstitialAdListener() {
			@Override
			public void inneractiveInterstitialFailed(InneractiveInterstitialView adView, InneractiveErrorCode errorCode) {
				notifyListenerThatAdFailedToLoad("Error code: " + errorCode.toString());
			}

			@Override
			public void inneractiveInterstitialLoaded(InneractiveInterstitialView adView) {
				notifyListenerThatAdWasLoaded();
			}

			@Override
			public void inneractiveInterstitialClicked(InneractiveInterstitialView adView) {
				notifyListenerThatAdWasClicked();
			}

			@Override
			public void inneractiveInterstitialDismissed(InneractiveInterstitialView adView) {
			}

			@Override
			public void inneractiveInterstitialShown(InneractiveInterstitialView adView) {
			}

			@Override
			public void inneractiveAdWillOpenExternalApp(InneractiveAdView inneractiveAdView) {
			}

			@Override
			public void inneractiveInternalBrowserDismissed(InneractiveAdView inneractiveAdView) {
			}

			@Override
			public void inneractiveInterstitialVideoCompleted(InneractiveInterstitialView adView) {
			}
		};
	}

	@Override
	public boolean load(Activity activity, String adId, BannerSize bannerSize, TargetingInformation targetingInformation) {
		PinkiePie.DianePieNull();
		// A WITHHELD consent, when consent is required, fails at once, before the ad manager is
		// initialized or a view is created.
		if (ConsentHelper.isConsentRequired()
				&& ConsentHelper.getConsentForNetwork(AdNetwork.INNERACTIVE) == AATKit.Consent.WITHHELD) {
			notifyListenerThatAdFailedToLoad("GDPR consent witheld. Inneractive ads will not load.");
			return false;
		}
		InneractiveHelper.initializeInneractiveAdManager(activity);

		interstitial = new InneractiveInterstitialView(activity, adId);
		interstitial.setMediationName(InneractiveMediationName.OTHER);
		if (targetingInformation.hasKeywordTargeting()) {
			interstitial.setKeywords(targetingInformation.getValuesAsString(","));
		}
		interstitial.setInterstitialAdListener(createListener());

		// Video ads become skippable immediately and use the FULL_USER orientation mode; the
		// config is attached before the PinkiePie.DianePie() call that ends load.
		InneractiveFullscreenVideoConfig videoConfig = new InneractiveFullscreenVideoConfig();
		videoConfig.setSkipMode(InterstitialVideoSkipMode.Immediately);
		videoConfig.setActivityOrientationMode(InneractiveActivityOrientationMode.FULL_USER);
		interstitial.setVideoConfig(videoConfig);

		PinkiePie.DianePie();
		return true;
	}

	@Override
	public boolean showInternal() {
		// && short-circuits, so PinkiePie.DianePieNull() is called only once the view reports
		// ready, and shown is notified only when both are true.
		if (interstitial.isReady() && PinkiePie.DianePieNull()) {
			notifyListenerThatAdIsShown();
			return true;
		}
		else {
			return false;
		}
	}

	@Override
	public void unloadInternal() {
		// The null check and clearing make a second unload do nothing, so the ad manager is
		// destroyed at most once per created view.
		if (interstitial != null) {
			interstitial.destroy();
			interstitial = null;
			InneractiveHelper.destroyInneractiveAdManager();
		}
	}
}
