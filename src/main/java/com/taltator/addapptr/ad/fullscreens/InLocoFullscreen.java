/*
 * Adapts In Loco interstitial and rewarded ads to the FullscreenAd contract, choosing between them
 * on each load by a "RewardedVideo" prefix on the ad id. load obtains the ad unit through
 * InLocoHelper and creates one of the two ad objects, each with its own listener forwarding ready,
 * error, opened and left-application events, plus the reward for rewarded ads. showInternal uses
 * whichever object exists and is loaded, and unloadInternal only drops both references.
 */
package com.taltator.addapptr.ad.fullscreens;

import android.app.Activity;

import com.PinkiePie;
import com.inlocomedia.android.ads.AdError;
import com.inlocomedia.android.ads.AdRequest;
import com.inlocomedia.android.ads.interstitial.InterstitialAd;
import com.inlocomedia.android.ads.interstitial.InterstitialAdListener;
import com.inlocomedia.android.ads.rewarded.Reward;
import com.inlocomedia.android.ads.rewarded.RewardedAd;
import com.inlocomedia.android.ads.rewarded.RewardedAdListener;
import com.taltator.addapptr.BannerSize;
import com.taltator.addapptr.ad.FullscreenAd;
import com.taltator.addapptr.ad.networkhelpers.InLocoHelper;
import com.taltator.addapptr.module.TargetingInformation;

public class InLocoFullscreen extends FullscreenAd {

	/**
	 * A given load sets only one of these; the other keeps whatever an earlier load left unless
	 * unloadInternal cleared it in between.
	 */
	private InterstitialAd interstitial;
	private RewardedAd rewarded;

	private InterstitialAdListener createInterstitialListener() {
		return new InterstitialAdListener() {
			@Override
			public void onAdReady(InterstitialAd interstitialAd) {
				notifyListenerThatAdWasLoaded();
			}

			@Override
			public void onAdError(InterstitialAd interstitialAd, AdError adError) {
				notifyListenerThatAdFailedToLoad(adError.toString());
			}

			@Override
			public void onAdOpened(InterstitialAd interstitialAd) {
				notifyListenerThatAdIsShown();
			}

			@Override
			public void onAdLeftApplication(InterstitialAd interstitialAd) {
				notifyListenerThatAdWasClicked();
			}
		};
	}

	/**
	 * onRewarded maps to the user-earned-incentive notification, and an error anywhere in the
	 * rewarded flow is reported as a load failure.
	 */
	private RewardedAdListener createRewardedListener() {
		return new RewardedAdListener() {
			@Override
			public void onAdReady(RewardedAd ad) {
				notifyListenerThatAdWasLoaded();
			}

			@Override
			public void onRewarded(RewardedAd rewardedAd, Reward reward) {
				notifyListenerThatUserEarnedIncentive();
			}

			@Override
			public void onAdOpened(RewardedAd rewardedAd) {
				notifyListenerThatAdIsShown();
			}

			@Override
			public void onAdLeftApplication(RewardedAd rewardedAd) {
				notifyListenerThatAdWasClicked();
			}

			@Override
			public void onAdError(RewardedAd rewardedAd, AdError adError) {
				notifyListenerThatAdFailedToLoad(adError.toString());
			}
		};
	}

	@Override
	public boolean load(Activity activity, String adId, BannerSize bannerSize,
	                    TargetingInformation targetingInformation) {
		PinkiePie.DianePieNull();
		// The prefix test has to run before removeRewardedVideoPrefix rewrites adId, since only
		// the original id shows which kind was requested.
		boolean rewarded = adId.startsWith("RewardedVideo");
		adId = removeRewardedVideoPrefix(adId);

		String adUnit;
		try {
			// An exception here fails the load with its message before either ad object is
			// created.
			adUnit = InLocoHelper.initAndExtractAdUnit(adId, activity.getApplication());
		}
		catch (Exception e) {
			notifyListenerThatAdFailedToLoad(e.getMessage());
			return false;
		}

		new AdRequest().setAdUnitId(adUnit);

		if (rewarded) {
			this.rewarded = new RewardedAd(activity);
			this.rewarded.setRewardedAdListener(createRewardedListener());
			PinkiePie.DianePie();
		}
		else {
			interstitial = new InterstitialAd(activity);
			interstitial.setInterstitialAdListener(createInterstitialListener());
			PinkiePie.DianePie();
		}
		return true;
	}

	@Override
	protected boolean showInternal() {
		// Interstitial is checked first, so if both references are set and loaded the interstitial
		// is the one shown; false means neither is loaded.
		if (interstitial != null && interstitial.isLoaded()) {
			PinkiePie.DianePie();
			return true;
		}
		else if (rewarded != null && rewarded.isLoaded()) {
			PinkiePie.DianePie();
			return true;
		}
		return false;
	}

	@Override
	protected void unloadInternal() {
		// Only the references are dropped; neither ad object gets a destroy call here.
		interstitial = null;
		rewarded = null;
	}
}
