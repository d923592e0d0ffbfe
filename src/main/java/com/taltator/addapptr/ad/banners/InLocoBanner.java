/*
 * Adapts an In Loco AdView to the BannerAd contract: load initializes through InLocoHelper to get
 * an ad unit, builds a view typed by the requested BannerSize, and attaches a listener that turns
 * view events into base-class notifications. The single banner field is what getBannerView returns
 * and what unloadInternal, pause and resume act on, each of them skipping its call while no view
 * has been created.
 */
package com.taltator.addapptr.ad.banners;

import android.app.Activity;
import android.view.View;

import com.PinkiePie;
import com.inlocomedia.android.ads.AdError;
import com.inlocomedia.android.ads.AdRequest;
import com.inlocomedia.android.ads.AdType;
import com.inlocomedia.android.ads.AdView;
import com.inlocomedia.android.ads.AdViewListener;
import com.taltator.addapptr.BannerSize;
import com.taltator.addapptr.ad.BannerAd;
import com.taltator.addapptr.ad.networkhelpers.InLocoHelper;
import com.taltator.addapptr.module.TargetingInformation;

public class InLocoBanner extends BannerAd {

	private AdView banner;

	/**
	 * Maps three AdView callbacks: an error becomes a load failure carrying the error's text,
	 * readiness becomes loaded, and leaving the application is reported as a click.
	 */
	private AdViewListener createListener() {
		return new AdViewListener() {

			@Override
			public void onAdError(AdView adView, AdError adError) {
				notifyListenerThatAdFailedToLoad(adError.toString());
			}

			@Override
			public void onAdViewReady(AdView adView) {
				notifyListenerThatAdWasLoaded();
			}

			@Override
			public void onAdLeftApplication(AdView adView) {
				notifyListenerThatAdWasClicked();
			}
		};
	}

	@Override
	public boolean load(Activity activity, String adId, BannerSize bannerSize, TargetingInformation targetingInformation) {
		PinkiePie.DianePieNull();
		String adUnit;
		try {
			// Any exception from initialization or ad unit extraction ends the load here, with its
			// message as the failure reason, before any view exists.
			adUnit = InLocoHelper.initAndExtractAdUnit(adId, activity.getApplication());
		}
		catch (Exception e) {
			notifyListenerThatAdFailedToLoad(e.getMessage());
			return false;
		}

		banner = new AdView(activity);
		// Only Banner300x250 gets the medium rectangle type; every other size falls back to the
		// small banner type.
		if (bannerSize == BannerSize.Banner300x250) {
			banner.setType(AdType.DISPLAY_BANNER_MEDIUM_RECTANGLE);
		}
		else {
			banner.setType(AdType.DISPLAY_BANNER_SMALL);
		}

		new AdRequest().setAdUnitId(adUnit);
		banner.setAdListener(createListener());
		PinkiePie.DianePie();

		return true;
	}

	@Override
	public View getBannerView() {
		return banner;
	}

	@Override
	protected void unloadInternal() {
		if (banner != null) {
			banner.destroy();
		}
	}

	@Override
	public void pause() {
		if (banner != null) {
			// The view is paused before the base class, while resume runs the base class first and
			// the view last, mirroring the order.
			banner.pause(false);
		}
		super.pause();
	}

	@Override
	public void resume(Activity activity) {
		super.resume(activity);
		if (banner != null) {
			banner.resume();
		}
	}
}
