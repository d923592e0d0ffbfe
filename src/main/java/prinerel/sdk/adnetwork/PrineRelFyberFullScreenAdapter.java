/*
 * Loads Fyber interstitial, rewarded video and offerwall ads through the Fyber requesters, and
 * shows them by starting PrineRelFyberActivity. Each load keeps the Intent delivered by the
 * requester in mAd1 and reports onAmrReady. It reports onAmrFail when no ad is available or the
 * request errors. Every show path goes through showInterstitial. That method registers an Observer
 * on the shared PrineRelFyberObservable and then launches the activity, so completion and close
 * notifications reach this adapter. A show depends on an earlier successful load, because it
 * forwards whatever Intent mAd1 holds.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.PrineRelFyberObservable;
import prinerel.sdk.base.PrineRel;
import prinerel.sdk.base.PrineRelFyberActivity;
import prinerel.sdk.interfaces.PrineRelFullScreenInterface;
import prinerel.sdk.model.PrineRelBannerResponseItem;

import android.content.Intent;

import com.fyber.ads.AdFormat;
import com.fyber.requesters.InterstitialRequester;
import com.fyber.requesters.OfferWallRequester;
import com.fyber.requesters.RequestCallback;
import com.fyber.requesters.RequestError;
import com.fyber.requesters.RewardedVideoRequester;

import java.util.Observable;
import java.util.Observer;

public class PrineRelFyberFullScreenAdapter extends PrineRelFullScreenInterface {

	public PrineRelFyberFullScreenAdapter(PrineRelBannerResponseItem prineRelBannerResponseItem) {
		super(prineRelBannerResponseItem);
		isSingleton = true;
		isSingletonForIntAndRewardedBoth = true;
	}

	@Override
	protected void loadInterstitial() {
		// The request uses AdSpaceId as the placement and the application context of the held
		// activity, so mActivity.get() must still resolve when this runs.
		InterstitialRequester.create(new RequestCallback() {

			@Override
			public void onAdAvailable(Intent intent) {
				// The requester returns an Intent rather than an ad object, and it stays in mAd1
				// until showInterstitial nests it in the launch Intent.
				mAd1 = intent;
				onAmrReady();
			}

			@Override
			public void onAdNotAvailable(AdFormat adFormat) {
				onAmrFail();
			}

			@Override
			public void onRequestError(RequestError requestError) {
				onAmrFail();
			}
		}).withPlacementId(mBannerResponseItem.AdSpaceId).request(mActivity.get().getApplicationContext());
	}

	@Override
	protected void showInterstitial() {
		// The observer reads every notification posted to the shared observable. It removes itself
		// only on the close value, so a completion notification leaves it registered to receive
		// the later close.
		Observer observer = new Observer() {
			public void update(Observable obj, Object notification) {
				// The payload is unboxed by this cast, so each notification is expected to carry
				// an Integer.
				int intentState = (int) notification;
				// 162 marks a completed ad, 164 a closed one
				if (intentState == 162) {
					onAmrComplete();
				} else if (intentState == 164) {
					onAmrDismiss();
					PrineRelFyberObservable.getInstance().deleteObserver(this);
				}
			}
		};
		// Registering before startActivity means no notification from the launched activity can
		// arrive before the observer exists.
		PrineRelFyberObservable.getInstance().addObserver(observer);

		Intent intent = new Intent(PrineRel.getInstance().getActivity(), PrineRelFyberActivity.class);
		// The requester's Intent travels as the "intent" extra, and PrineRelFyberActivity receives
		// it under that key.
		intent.putExtra("intent", (Intent) mAd1);
		PrineRel.getInstance().getActivity().startActivity(intent);
	}

	@Override
	protected void destroyInterstitial() {

	}

	@Override
	protected void loadVideo() {
		// Follows the same flow as loadInterstitial, except the requester is told not to notify
		// the user on completion.
		RewardedVideoRequester.create(new RequestCallback() {

			@Override
			public void onAdAvailable(Intent intent) {
				mAd1 = intent;
				onAmrReady();
			}

			@Override
			public void onAdNotAvailable(AdFormat adFormat) {
				onAmrFail();
			}

			@Override
			public void onRequestError(RequestError requestError) {
				onAmrFail();
			}
		}).withPlacementId(mBannerResponseItem.AdSpaceId).notifyUserOnCompletion(false).request(mActivity.get().getApplicationContext());
	}

	@Override
	protected void showVideo() {
		// Rewarded videos reuse the interstitial show path, because both are launched from the
		// Intent stored in mAd1.
		showInterstitial();
	}

	@Override
	protected void destroyVideo() {

	}

	@Override
	protected void loadOfferwall() {
		// The only difference from the other loads is that the offerwall requester is given
		// closeOnRedirect(false).
		OfferWallRequester.create(new RequestCallback() {

			@Override
			public void onAdAvailable(Intent intent) {
				mAd1 = intent;
				onAmrReady();
			}

			@Override
			public void onAdNotAvailable(AdFormat adFormat) {
				onAmrFail();
			}

			@Override
			public void onRequestError(RequestError requestError) {
				onAmrFail();
			}
		}).withPlacementId(mBannerResponseItem.AdSpaceId).closeOnRedirect(false).request(mActivity.get().getApplicationContext());
	}

	@Override
	protected void showOfferwall() {
		// The offerwall Intent is launched through the same activity and observer as an
		// interstitial.
		showInterstitial();
	}
}
