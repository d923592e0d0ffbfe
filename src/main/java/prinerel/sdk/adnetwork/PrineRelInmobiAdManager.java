/*
 * Holds one InMobi interstitial and a lazily created listener that passes InMobi events to a
 * PrineRelFullScreenInterface. setFullScreenInterface must be called before events arrive, because
 * the forwarding listener methods dereference that field. getInterstitialAd builds a new
 * interstitial on every call, wired to the shared listener. destroy clears all three fields, and
 * the next getAdListener call then creates a fresh listener.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.base.PrineRelLog;
import prinerel.sdk.interfaces.PrineRelFullScreenInterface;

import android.app.Activity;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;

import java.util.Map;

public class PrineRelInmobiAdManager {

	private InMobiInterstitial.InterstitialAdListener2 mInmobiAdListener;
	private InMobiInterstitial mInterstitialAd;
	private PrineRelFullScreenInterface mFullScreenInterface;

	public PrineRelInmobiAdManager() {
	}

	public void setFullScreenInterface(PrineRelFullScreenInterface prineRelFullScreenAdapter) {
		this.mFullScreenInterface = prineRelFullScreenAdapter;
	}

	public InMobiInterstitial.InterstitialAdListener2 getAdListener() {
		// The listener is created once and reused. Repeated interstitials share it, and each event
		// reports to whichever interface is set when the event fires.
		if (mInmobiAdListener != null)
			return mInmobiAdListener;
		mInmobiAdListener = new InMobiInterstitial.InterstitialAdListener2() {

			@Override
			public void onAdDismissed(InMobiInterstitial interstitial) {
				mFullScreenInterface.onAmrDismiss();
			}

			@Override
			public void onAdDisplayFailed(InMobiInterstitial interstitialAd) {
				// A display failure is reported through the same onAmrFail as a load failure.
				mFullScreenInterface.onAmrFail();
			}

			@Override
			public void onAdWillDisplay(InMobiInterstitial interstitial) {
			}

			@Override
			public void onAdDisplayed(InMobiInterstitial interstitial) {
			}

			@Override
			public void onAdInteraction(InMobiInterstitial interstitial, Map<Object, Object> params) {
				mFullScreenInterface.onAmrClick();
			}

			@Override
			public void onUserLeftApplication(InMobiInterstitial interstitial) {
			}

			@Override
			public void onAdRewardActionCompleted(InMobiInterstitial interstitial, Map<Object, Object> rewards) {
				mFullScreenInterface.onAmrComplete();
			}

			@Override
			public void onAdLoadFailed(InMobiInterstitial relativeLayout, InMobiAdRequestStatus status) {
				PrineRelLog.log("INMOBI fail reason : " + status.getMessage());
				mFullScreenInterface.onAmrFail();
			}

			@Override
			public void onAdLoadSucceeded(InMobiInterstitial interstitialAd) {
				// A load success counts as ready only if the interstitial also reports isReady.
				// Otherwise it is treated as a failure and mAd1 is left unchanged.
				if (interstitialAd.isReady()) {
					mFullScreenInterface.mAd1 = interstitialAd;
					mFullScreenInterface.onAmrReady();
				} else {
					mFullScreenInterface.onAmrFail();
				}
			}

			@Override
			public void onAdReceived(InMobiInterstitial interstitial) {
			}
		};
		return mInmobiAdListener;
	}

	public InMobiInterstitial getInterstitialAd(Activity activity, long placementId) {
		// Each call replaces the stored interstitial, but the listener stays the same one.
		mInterstitialAd = new InMobiInterstitial(activity, placementId, getAdListener());
		return mInterstitialAd;
	}

	public void destroy() {
		mFullScreenInterface = null;
		mInmobiAdListener = null;
		mInterstitialAd = null;
	}
}
