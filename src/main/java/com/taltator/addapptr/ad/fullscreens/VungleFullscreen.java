/*
 * Adapts Vungle placement ads, rewarded or not, to the FullscreenAd contract while treating the
 * Vungle SDK as process-wide. Static fields hold the ad id the SDK was initialized with and
 * whether an instance currently holds it, so load refuses a second concurrent user and any other
 * ad id. The ad id is split on ':' into an app id for Vungle.init and a placement id. The first
 * load initializes and loads the placement from the init callback, while later loads apply consent
 * and load at once. showInternal plays the stored placement when it is playable, and
 * unloadInternal releases the shared flag if this instance set it.
 */
package com.taltator.addapptr.ad.fullscreens;

import android.app.Activity;
import android.util.Log;

import com.PinkiePie;
import com.taltator.addapptr.AATKit;
import com.taltator.addapptr.AdNetwork;
import com.taltator.addapptr.BannerSize;
import com.taltator.addapptr.ConsentHelper;
import com.taltator.addapptr.ad.FullscreenAd;
import com.taltator.addapptr.module.Logger;
import com.taltator.addapptr.module.TargetingInformation;
import com.vungle.warren.AdConfig;
import com.vungle.warren.InitCallback;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;

/**
 * Fullscreen ad representation for Vungle ad network.
 */
public class VungleFullscreen extends FullscreenAd {

	/**
	 * Full ad id, after prefix removal, that Vungle.init succeeded with; set only in the init
	 * success callback and not cleared anywhere in this class.
	 */
	private static String initializedId;
	/**
	 * True while some instance holds the SDK; load sets it, and only the unloadInternal of the
	 * instance that set it clears it.
	 */
	private static boolean inUse;

	/**
	 * Records that this instance set inUse, so unloading an instance that never acquired it leaves
	 * the shared flag alone.
	 */
	private boolean thisInstanceInUse;
	private String placementId;
	private boolean isRewarded;
	/**
	 * Stops loaded from being reported twice and drops a load error that arrives after loaded was
	 * reported; it is also set when the placement was already playable.
	 */
	private boolean notifiedAdLoaded;

	private LoadAdCallback createLoadCallback() {
		return new LoadAdCallback() {
			@Override
			public void onAdLoad(String id) {
				// Callbacks for other placements are ignored by comparing their id with
				// placementId.
				if (!notifiedAdLoaded && id.equals(placementId)) {
					notifiedAdLoaded = true;
					notifyListenerThatAdWasLoaded();
				}
			}

			@Override
			public void onError(String id, Throwable throwable) {
				if (!notifiedAdLoaded && id.equals(placementId)) {
					notifyListenerThatAdFailedToLoad(throwable.getMessage());
				}
			}
		};
	}

	private PlayAdCallback createPlaybackListener() {
		return new PlayAdCallback() {

			@Override
			public void onAdStart(String id) {
				if (id.equals(placementId)) {
					notifyListenerThatAdIsShown();
				}
			}

			@Override
			public void onAdEnd(String id, boolean completed, boolean isCTAClicked) {
				// A click is reported whenever the CTA was clicked, and the incentive only for a
				// completed play of a rewarded load, so one end can produce both.
				if (id.equals(placementId)) {
					if (isCTAClicked) {
						notifyListenerThatAdWasClicked();
					}
					if (completed && isRewarded) {
						notifyListenerThatUserEarnedIncentive();
					}
				}
			}

			@Override
			public void onError(String id, Throwable throwable) {
				if (id.equals(placementId)) {
					// Playback errors reuse the load-failure notification, with a "Failed to play:
					// " prefix on the message.
					notifyListenerThatAdFailedToLoad("Failed to play: " + throwable.getMessage());
				}
			}
		};
	}

	private void loadVungleAd(String placementId) {
		this.placementId = placementId;
		// If the SDK already has a playable ad for the placement, loaded is reported at once, with
		// no new request.
		if (Vungle.canPlayAd(placementId)) {
			notifiedAdLoaded = true;
			notifyListenerThatAdWasLoaded();
		}
		else {
			createLoadCallback();
			PinkiePie.DianePie();
		}
	}

	@Override
	public boolean load(Activity activity, String adId, BannerSize bannerSize, TargetingInformation targetingInformation) {
		PinkiePie.DianePieNull();
		isRewarded = adId.startsWith("RewardedVideo");
		adId = removeRewardedVideoPrefix(adId);
		final String finalAdId = adId;

		// For example, "app:place" gives app id "app" and placement "place", while "app" alone
		// gives one part and fails below; parts after the second are ignored.
		final String [] adIdParts = finalAdId.split(":");
		if (adIdParts.length < 2) {
			if (Logger.isLoggable(Log.WARN)) {
				Logger.w(this, "not enough arguments for Vungle config! Check your network key configuration.");
			}
			notifyListenerThatAdFailedToLoad("adId doesn't have two required parts");
			return false;
		}

		// Every rejection returns before inUse is set, so a refused load never takes the SDK.
		if (inUse) {
			notifyListenerThatAdFailedToLoad("Vungle fullscreen is already used on different placement.");
			return false;
		}

		// The whole ad id is compared, so once the SDK is initialized, another placement under the
		// same app id is also refused.
		if (initializedId != null && !(finalAdId.equals(initializedId))) {
			notifyListenerThatAdFailedToLoad("Vungle fullscreen is already initialized with different adId.");
			return false;
		}

		inUse = true;
		thisInstanceInUse = true;

		if (initializedId == null) {
			Vungle.init(adIdParts[0], activity.getApplicationContext(), new InitCallback() {
				@Override
				public void onSuccess() {
					initializedId = finalAdId;
					
					// A consent update is sent only when consent is required and the value is
					// OBTAINED or WITHHELD; for any other value no update call is made.
					if (ConsentHelper.isConsentRequired()) {
						if (ConsentHelper.getConsentForNetwork(AdNetwork.VUNGLE) == AATKit.Consent.OBTAINED)
							Vungle.updateConsentStatus(Vungle.Consent.OPTED_IN, "1.0.0");
						else if (ConsentHelper.getConsentForNetwork(AdNetwork.VUNGLE) == AATKit.Consent.WITHHELD)
							Vungle.updateConsentStatus(Vungle.Consent.OPTED_OUT, "1.0.0");
					}
					
					// adIdParts is final and captured, so the placement id is still available when
					// the init callback runs.
					loadVungleAd(adIdParts[1]);
				}

				@Override
				public void onError(Throwable throwable) {
					// An init failure is reported, but inUse stays set until unloadInternal runs.
					notifyListenerThatAdFailedToLoad("Failed to initialize: " + throwable.getMessage());
				}

				@Override
				public void onAutoCacheAdAvailable(String s) {
				}
			});
		}
		else {
			if (ConsentHelper.isConsentRequired()) {
				if (ConsentHelper.getConsentForNetwork(AdNetwork.VUNGLE) == AATKit.Consent.OBTAINED)
					Vungle.updateConsentStatus(Vungle.Consent.OPTED_IN, "1.0.0");
				else if (ConsentHelper.getConsentForNetwork(AdNetwork.VUNGLE) == AATKit.Consent.WITHHELD)
					Vungle.updateConsentStatus(Vungle.Consent.OPTED_OUT, "1.0.0");
			}

			loadVungleAd(adIdParts[1]);
		}

		return true;
	}

	@Override
	public boolean showInternal() {
		// Relies on placementId stored by loadVungleAd, and each play gets a fresh AdConfig and
		// playback callback.
		if (Vungle.canPlayAd(placementId)) {
			Vungle.playAd(placementId, new AdConfig(), createPlaybackListener());
			return true;
		}
		else {
			return false;
		}
	}

	@Override
	protected void unloadInternal() {
		if (thisInstanceInUse) {
			inUse = false;
		}
	}
}
