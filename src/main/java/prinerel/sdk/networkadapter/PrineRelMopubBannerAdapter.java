/*
 * Adapts MoPub banners and static native ads to the PrineRel banner contract. Both load paths
 * first check the shared "MOPUB" init adapter. If it has not finished, they register an init
 * listener that retries the same load on success or reports failure, and return false. Banners are
 * MoPubView instances with autorefresh off plus location and keywords. Natives go through
 * MoPubNative with a renderer wrapper built from the host binder, and the loaded NativeAd lands in
 * mAd for AdapterHelper to draw. requestedNativeAd holds the in-flight request until it loads or
 * fails; destroyNative releases the request, ad, view and renderer.
 */
package prinerel.sdk.networkadapter;

import prinerel.sdk.PrineRelViewBinder;
import prinerel.sdk.base.PrineRel;
import prinerel.sdk.base.PrineRelAdNetworkManager;
import prinerel.sdk.base.PrineRelLocation;
import prinerel.sdk.base.PrineRelLog;
import prinerel.sdk.interfaces.PrineRelBannerInterface;
import prinerel.sdk.listener.PrineRelInitializationListener;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.PinkiePie;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;
import com.mopub.nativeads.AdapterHelper;
import com.mopub.nativeads.BaseNativeAd;
import com.mopub.nativeads.MoPubAdRenderer;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.RequestParameters;
import com.mopub.nativeads.StaticNativeAd;
import com.mopub.nativeads.ViewBinder;
import com.mopub.network.Networking;

import java.lang.ref.WeakReference;
import java.util.EnumSet;

public class PrineRelMopubBannerAdapter extends PrineRelBannerInterface {

	private CustomStaticNativeAdRenderer customRenderer;
	private ViewBinder mopubBinder;

	private MoPubNative requestedNativeAd;
	private View nativeView;

	public PrineRelMopubBannerAdapter() {
		if (PrineRel.getInstance().getConfiguration().useHttps()) {
			// Networking.useHttps is a static setting, so it applies to all MoPub requests, not
			// just this adapter.
			Networking.useHttps(true); // SSL is enabled
		}
	}

	/**
	 * Builds comma-joined targeting keywords. Age 25 with gender 1 gives "m_age:25,m_gender:f".
	 * Age 0 with gender 0 gives ",m_gender:m", and age 0 with any gender other than 0 or 1 gives
	 * an empty string, which callers skip.
	 */
	private String getMopubKeywords() {
		String keys = "";
		if (PrineRel.getInstance().getAge() > 0) {
			keys = "m_age:" + PrineRel.getInstance().getAge();
		}
		// 0 = male, 1 = female
		switch (PrineRel.getInstance().getGender()) {
		case 0:
			keys += ",m_gender:m";
			break;
		case 1:
			keys += ",m_gender:f";
			break;
		default:
			break;
		}
		return keys;
	}

	/**
	 * NATIVE AD
	 */
	private void onFailNativeAd() {
		// The pending request is destroyed and cleared before reporting failure, so a later load
		// starts from a fresh MoPubNative.
		if (requestedNativeAd != null) {
			requestedNativeAd.destroy();
			requestedNativeAd = null;
		}
		onAmrFail();
	}

	private View prepareNativeAd(LayoutInflater inflater, ViewGroup parent) {
		AdapterHelper adapterHelper = new AdapterHelper(inflater.getContext(), 0, 3);
		// The previous nativeView is passed back in, and the result is stored so destroyNative can
		// detach it from its parent. mAd must hold the loaded NativeAd.
		nativeView = adapterHelper.getAdView(nativeView, parent, (NativeAd) mAd, new ViewBinder.Builder(0).build());

		return nativeView;
	}

	@Override
	public void addAdChoivesView(View view, PrineRelViewBinder binder) {
		// Shows the privacy icon view from the host binder, or logs an error when the layout has
		// no such view.
		ImageView iconView = (ImageView) view.findViewById(binder.privacyIconId);
		if (iconView != null) {
			iconView.setVisibility(View.VISIBLE);
		} else {
			PrineRelLog.e("You need to set privacyIconId in your PrineRelViewBinder. Please look at the PrineRel docs related to Native Ads.");
		}
	}

	@Override
	public void destroyBanner() {
		((MoPubView) mAd).destroy();
		clearParentView();
	}

	@Override
	protected void destroyNative() {
		// Each resource is nulled after release, so a repeated call skips what is already gone.
		// Any exception is printed, and nativeView is still cleared after the try.
		try {
			if (requestedNativeAd != null) {
				requestedNativeAd.destroy();
				requestedNativeAd = null;
			}
			if (mAd != null) {
				((NativeAd) mAd).setMoPubNativeEventListener(null);
				((NativeAd) mAd).destroy();
				mAd = null;
			}
			mopubBinder = null;
			if (nativeView != null) {
				ViewGroup container = (ViewGroup) nativeView.getParent();
				if (container != null) {
					container.removeView(nativeView);
				}
			}
			if (customRenderer != null) {
				// Unlinks the inner MoPub renderer and drops the wrapper, so the next loadNative
				// rebuilds both from the current binder.
				customRenderer.mopubNativeRenderer = null;
			}
			customRenderer = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		nativeView = null;
	}

	@Override
	protected View getBannerAdView(WeakReference<Activity> activity) {
		return (View) mAd;
	}

	@Override
	protected View getNativeAdView(LayoutInflater inflater, PrineRelViewBinder binder, WeakReference<Activity> activity, ViewGroup parent) {
		return prepareNativeAd(inflater, parent);
	}

	@Override
	public boolean isActivityRequiredForLoad(Activity activity) {
		return false;
	}

	/**
	 * BANNER
	 */
	@Override
	public boolean loadBanner(final WeakReference<Activity> weakReferenceActivity) {
		// Loads wait for MoPub init: the listener reruns this method on success, and this call
		// returns false.
		if (!PrineRelAdNetworkManager.getInstance().getInitAdapter("MOPUB").isInitAdNetworkCompletedSuccessfully) {
			PrineRelAdNetworkManager.getInstance().getInitAdapter("MOPUB").setInitListener(new PrineRelInitializationListener() {

				@Override
				public void onError(String errorMessage) {
					onAmrFail();
				}

				@Override
				public void onInitialized() {
					loadBanner(weakReferenceActivity);
				}
			});
			return false;
		}
		// The application context is used, so the banner does not hold an activity.
		final MoPubView ad = new MoPubView(PrineRel.getInstance().getContext().getApplicationContext());
		ad.setAdUnitId(mBannerResponseItem.AdSpaceId);

		ad.setBannerAdListener(new MoPubView.BannerAdListener() {
			@Override
			public void onBannerLoaded(MoPubView banner) {
				mAd = ad;
				onAmrReady();
			}

			@Override
			public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
				// The view is destroyed before reporting failure.
				if (ad != null)
					ad.destroy();
				onAmrFail();
			}

			@Override
			public void onBannerClicked(MoPubView banner) {
				onAmrClick();
			}

			@Override
			public void onBannerExpanded(MoPubView banner) {

			}

			@Override
			public void onBannerCollapsed(MoPubView banner) {

			}

		});

		// Location is attached only when tracking has started and a fix exists.
		if (PrineRelLocation.isStarted() && PrineRelLocation.getInstance().isFound())
			ad.setLocation(PrineRelLocation.getInstance().location());

		// Set the keywords
		String keywords = getMopubKeywords();
		if (keywords.length() > 0) {
			ad.setKeywords(keywords);
		}
		// Autorefresh is switched off so each ad is loaded only when PrineRel asks for it.
		ad.setAutorefreshEnabled(false);
		PinkiePie.DianePie();
		return true;
	}

	/**
	 * NATIVE
	 */
	@Override
	protected boolean loadNative(final WeakReference<Activity> weakReferenceActivity) {
		// The layout and view ids come from mBinder, so a native load without it fails at once.
		if (mBinder == null) {
			onAmrFail();
			return false;
		}
		if (!PrineRelAdNetworkManager.getInstance().getInitAdapter("MOPUB").isInitAdNetworkCompletedSuccessfully) {
			PrineRelAdNetworkManager.getInstance().getInitAdapter("MOPUB").setInitListener(new PrineRelInitializationListener() {

				@Override
				public void onError(String errorMessage) {
					onAmrFail();
				}

				@Override
				public void onInitialized() {
					loadNative(weakReferenceActivity);
				}
			});
			return false;
		}
		// Context is taken from the binder's inflater first, then from the activity if it is still
		// alive, and finally from the application context.
		Context context = null;
		if (mBinder.inflater != null) {
			context = mBinder.inflater.getContext();
		} else if (weakReferenceActivity.get() != null)
			context = weakReferenceActivity.get();
		else
			context = PrineRel.getInstance().getContext();

		MoPubNative mpn = new MoPubNative(context, mBannerResponseItem.AdSpaceId, new MoPubNative.MoPubNativeNetworkListener() {

			@Override
			public void onNativeLoad(NativeAd nativeAd) {
				nativeAd.setMoPubNativeEventListener(new NativeAd.MoPubNativeEventListener() {
					@Override
					public void onImpression(View view) {
					}

					@Override
					public void onClick(View view) {
						onAmrClick();
					}
				});
				// The request has completed, so it is released here and destroyNative will not
				// destroy it again.
				requestedNativeAd = null;
				mAd = nativeAd;
				// Both flags are set true without checking which assets the ad actually carries.
				hasAdIcon = true;
				hasAdImage = true;
				if (mBinder != null) {
					// The inflater reference is dropped once loaded, so the next load picks its
					// context from the activity or application instead.
					mBinder.inflater = null;
				}
				onAmrReady();
			}

			@Override
			public void onNativeFail(NativeErrorCode errorCode) {
				onFailNativeAd();
			}
		});

		// Kept so a failure or destroyNative can destroy the in-flight request.
		requestedNativeAd = mpn;

		// The MoPub binder is built once and reused. Id changes in mBinder take effect only after
		// destroyNative clears mopubBinder.
		if (mopubBinder == null) {
			mopubBinder = new ViewBinder.Builder(mBinder.layoutId).titleId(mBinder.titleId).textId(mBinder.textId).iconImageId(mBinder.iconImageId)
					.mainImageId(mBinder.mainImageId).callToActionId(mBinder.callToActionId).privacyInformationIconImageId(mBinder.privacyIconId).build();
		}

		if (customRenderer == null) {
			customRenderer = new CustomStaticNativeAdRenderer();
		}
		if (customRenderer.mopubNativeRenderer == null) {
			customRenderer.mopubNativeRenderer = new MoPubStaticNativeAdRenderer(mopubBinder);
		}

		mpn.registerAdRenderer(customRenderer); // This is used when you
												// manually create your renderer
												// to register with the ad
												// stream.

		EnumSet<RequestParameters.NativeAdAsset> desiredAssets = EnumSet.of(RequestParameters.NativeAdAsset.TITLE, RequestParameters.NativeAdAsset.TEXT,
				RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT, RequestParameters.NativeAdAsset.MAIN_IMAGE, RequestParameters.NativeAdAsset.ICON_IMAGE,
				RequestParameters.NativeAdAsset.STAR_RATING);
		// Requests the listed assets, plus location when available and the same keywords as
		// banners when non-empty.
		RequestParameters.Builder builder = new RequestParameters.Builder();
		builder.desiredAssets(desiredAssets);
		if (PrineRelLocation.isStarted() && PrineRelLocation.getInstance().isFound())
			builder.location(PrineRelLocation.getInstance().location());

		// Set the keywords
		String keywords = getMopubKeywords();
		if (keywords.length() > 0) {
			builder.keywords(keywords);
		}

		RequestParameters requestParameters = builder.build();
		mpn.makeRequest(requestParameters);

		// Returns true once the request is sent; the outcome arrives through the network listener.
		return true;
	}

	@Override
	protected void pauseBanner() {
	}

	@Override
	public void removeAdChoicesView(View view, PrineRelViewBinder binder) {
		ImageView iconView = (ImageView) view.findViewById(binder.privacyIconId);
		if (iconView != null) {
			iconView.setVisibility(View.GONE);
		} else {
			PrineRelLog.e("You need to set privacyIconId in your PrineRelViewBinder. Please look at the PrineRel docs related to Native Ads");
		}
	}

	@Override
	protected void resumeBanner() {

	}

	/**
	 * Wraps a MoPubStaticNativeAdRenderer, delegating view creation and rendering to it.
	 * mopubNativeRenderer must be set before MoPub calls in, or those calls throw
	 * NullPointerException.
	 */
	private static class CustomStaticNativeAdRenderer implements MoPubAdRenderer<StaticNativeAd> {
		MoPubStaticNativeAdRenderer mopubNativeRenderer;

		@Override
		public View createAdView(Context context, ViewGroup parent) {
			return mopubNativeRenderer.createAdView(context, parent);
		}

		@Override
		public void renderAdView(View view, StaticNativeAd staticNativeAd) {
			mopubNativeRenderer.renderAdView(view, staticNativeAd);

		}

		@Override
		public boolean supports(BaseNativeAd baseNativeAd) {
			// Only static native ads are claimed, so MoPub routes no other ad type to this
			// renderer.
			return baseNativeAd instanceof StaticNativeAd;
		}
	}

}
