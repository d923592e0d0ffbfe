/*
 * Loads InMobi native ads and renders them with a binder layout, placed next to InMobi's primary
 * view inside a RelativeLayout sized to the zone height. The placement id is AdSpaceId parsed as a
 * long, and a non-numeric id fails the load at once. While a request is in flight, the
 * InMobiNative is held both in referenceToKeep and in PrineRelManager's dummy reference store.
 * Each load callback removes it from the store before reporting. Pause, resume and destroy all
 * call into the InMobiNative stored in mAd.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.PrineRelManager;
import prinerel.sdk.PrineRelViewBinder;
import prinerel.sdk.base.PrineRelUtil;
import prinerel.sdk.base.PrinerelImageLoader;
import prinerel.sdk.interfaces.PrineRelBannerInterface;
import prinerel.sdk.model.PrineRelBannerResponseItem;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiNative;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class PrineRelInmobiBannerAdapter extends PrineRelBannerInterface {

	private Object referenceToKeep;

	public PrineRelInmobiBannerAdapter(PrineRelBannerResponseItem prineRelBannerResponseItem) {
		super(prineRelBannerResponseItem);
	}

	@Override
	protected boolean loadNative(WeakReference<Activity> activity) {
		long placementId;
		try {
			// For example, "12345" parses to 12345L. A value like "abc" throws, and the exception
			// is logged, reported through onAmrFail and the method returns false.
			placementId = Long.parseLong(mBannerResponseItem.AdSpaceId);
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
			onAmrFail();
			return false;
		}

		InMobiNative.NativeAdListener nativeAdListener = new InMobiNative.NativeAdListener() {
			@Override
			public void onAdLoadSucceeded(InMobiNative nativeAd) {
				// The ad is released from the manager's store before it is reported, since mAd now
				// holds it.
				removeFromDummyReference();
				mAd = nativeAd;
				onAmrReady();
			}

			@Override
			public void onAdLoadFailed(InMobiNative inMobiNative, InMobiAdRequestStatus status) {
				removeFromDummyReference();
				onAmrFail();
			}

			@Override
			public void onAdFullScreenDismissed(InMobiNative inMobiNative) {

			}

			@Override
			public void onAdFullScreenWillDisplay(InMobiNative inMobiNative) {

			}

			@Override
			public void onAdFullScreenDisplayed(InMobiNative inMobiNative) {

			}

			@Override
			public void onUserWillLeaveApplication(InMobiNative inMobiNative) {

			}

			@Override
			public void onAdImpressed(InMobiNative inMobiNative) {

			}

			@Override
			public void onAdClicked(InMobiNative inMobiNative) {
				onAmrClick();
			}

			@Override
			public void onMediaPlaybackComplete(InMobiNative inMobiNative) {

			}

			@Override
			public void onAdStatusChanged(InMobiNative inMobiNative) {

			}
		};
		// Built with activity.get(), so the weak reference must still resolve at this point.
		final InMobiNative ad = new InMobiNative(activity.get(), placementId, nativeAdListener);
		// Registered before load, so a strong reference exists for as long as the request is in
		// flight.
		setDummyReference(ad);
		ad.load();
		return true;
	}

	private void setDummyReference(Object ref) {
		this.referenceToKeep = ref;
		PrineRelManager.getInstance().addToDummyReference(ref);
	}

	private void removeFromDummyReference() {
		// Does nothing when no reference was set, and the field itself is never cleared.
		if (null != referenceToKeep)
			PrineRelManager.getInstance().removeFromDummyReference(referenceToKeep);
	}

	@Override
	protected void destroyNative() {
		((InMobiNative) mAd).pause();
	}

	@Override
	protected void resumeNative() {
		((InMobiNative) mAd).resume();
	}

	@Override
	protected void pauseNative() {
		((InMobiNative) mAd).pause();
	}

	@Override
	public boolean loadBanner(WeakReference<Activity> activity) {
		return false;
	}

	@Override
	protected View getBannerAdView(WeakReference<Activity> activity) {
		return (View) mAd;
	}

	@Override
	protected View getNativeAdView(LayoutInflater inflater, PrineRelViewBinder binder, WeakReference<Activity> activity) {

		View view = inflater.inflate(binder.layoutId, null);
		final InMobiNative ad = (InMobiNative) mAd;

		// A missing or malformed field in the custom content, such as an absent icon object, stops
		// the rest of the binding. The RelativeLayout below is still built either way.
		try {
			JSONObject content = ad.getCustomAdContent();

			PrinerelImageLoader.getInstance().loadAdIcon(content.getJSONObject("icon").getString("url"), binder.rounded, (ImageView) view.findViewById(binder.iconImageId));

			// Screenshots are optional, and optJSONObject returns null when they are absent.
			if (content.optJSONObject("screenshots") != null) {
				PrinerelImageLoader.getInstance().loadAdCover(content.optJSONObject("screenshots").getString("url"), binder.rounded, (ImageView) view.findViewById(binder.backImageId), (ImageView) view.findViewById(binder.mainImageId));
			}
			TextView textView = (TextView) view.findViewById(binder.textId);
			if (textView != null) {
				textView.setText(ad.getAdDescription());
			}

			((TextView) view.findViewById(binder.titleId)).setText(ad.getAdTitle());

			// A single listener serves both the whole view and the button. It reports the click
			// and opens the landing page through InMobi.
			View.OnClickListener clickListener = new View.OnClickListener() {
				public void onClick(View view) {
					ad.reportAdClickAndOpenLandingPage();
				}
			};
			Button textView2 = ((Button) view.findViewById(binder.callToActionId));
			textView2.setText(ad.getAdCtaText());
			textView2.setOnClickListener(clickListener);
			view.setOnClickListener(clickListener);

		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}

		RelativeLayout relativeLayout = new RelativeLayout(activity.get());
		// The layout is full width, and its height is ZoneSize converted from dp to pixels.
		RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, PrineRelUtil.getDip(mBannerResponseItem.ZoneSize));
		relativeLayout.setLayoutParams(rllp);
		// The primary view is requested at the full screen width in pixels and added first, so the
		// binder view added next is drawn on top of it.
		relativeLayout.addView(ad.getPrimaryViewOfWidth(activity.get(), view, (ViewGroup) view, activity.get().getResources().getDisplayMetrics().widthPixels));
		relativeLayout.addView(view);
		return relativeLayout;
	}
}
