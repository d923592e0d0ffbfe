/*
 * Serves MoPub native ads through the PrineRel banner contract. loadNative needs a view binder in
 * mBinder and builds a MoPub renderer from its ids. It asks for title, text, call-to-action,
 * images and star rating, adds location and keywords when available, and makes the request. On
 * arrival the ad is stored in mAd, rendered at once into readyNativeAd, and ready is signalled, so
 * getNativeAdView just returns that view. The destroy methods release what mAd holds, and the
 * ad-choices methods toggle a fixed marker view.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.PrineRelSDKSettings;
import prinerel.sdk.PrineRelViewBinder;
import prinerel.sdk.R;
import prinerel.sdk.base.PrineRel;
import prinerel.sdk.base.PrineRelLocation;
import prinerel.sdk.interfaces.PrineRelBannerInterface;
import prinerel.sdk.model.PrineRelBannerResponseItem;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.mopub.mobileads.MoPubView;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.RequestParameters;
import com.mopub.nativeads.ViewBinder;
import com.mopub.network.Networking;

import java.lang.ref.WeakReference;
import java.util.EnumSet;

public class PrineRelMopubBannerAdapter extends PrineRelBannerInterface {

    /**
     * The view rendered in onNativeLoad and returned by getNativeAdView; it is null before a load
     * and after destroyNative.
     */
    private View readyNativeAd;

    public PrineRelMopubBannerAdapter(PrineRelBannerResponseItem item) {
        super(item);
        // The HTTPS setting is applied to MoPub networking whenever an adapter is built, before
        // any request it makes.
        if (PrineRel.getInstance().getConfiguration().useHttps()) {
            Networking.useHttps(true);
        }
    }

    @Override
    public boolean loadBanner(WeakReference<Activity> activity) {
        // Returns false without making a request; loading in this class goes through loadNative.
        return false;
    }

    @Override
    protected boolean loadNative(final WeakReference<Activity> activity) {

        // With no binder there is no layout to render into, so the load fails at once through
        // onAmrFail as well as the false return.
        if (mBinder == null) {
            onAmrFail();
            return false;
        } else {
            final MoPubNative moPubNative = new MoPubNative(activity.get(), mBannerResponseItem.AdSpaceId, new MoPubNative.MoPubNativeNetworkListener() {

                @Override
                public void onNativeLoad(NativeAd nativeAd) {
                    final Activity currentActivity = activity.get();
                    // The activity may be gone by the time the ad arrives. In that case the ad is
                    // destroyed and the load reported as failed instead of being rendered.
                    if (currentActivity == null) {
                        nativeAd.destroy();
                        onAmrFail();
                        return;
                    }
                    nativeAd.setMoPubNativeEventListener(new NativeAd.MoPubNativeEventListener() {
                        @Override
                        public void onImpression(View view) {
                        }

                        @Override
                        public void onClick(View view) {
                            onAmrClick();
                        }
                    });
                    // mAd must be set before prepareNativeAd, which reads it back as a NativeAd.
                    mAd = nativeAd;
                    // Rendering happens before ready is signalled, so the view is complete when
                    // the caller asks for it.
                    readyNativeAd = prepareNativeAd(LayoutInflater.from(currentActivity), mBinder, activity);
                    onAmrReady();
                }

                @Override
                public void onNativeFail(NativeErrorCode nativeErrorCode) {
                    onAmrFail();
                }
            });

            // The MoPub binder copies the PrineRel binder ids, so both refer to the same views in
            // the same layout.
            ViewBinder viewBinder = new ViewBinder.Builder(mBinder.layoutId)
                    .titleId(mBinder.titleId)
                    .textId(mBinder.textId)
                    .iconImageId(mBinder.iconImageId)
                    .mainImageId(mBinder.mainImageId)
                    .callToActionId(mBinder.callToActionId)
                    .build();

            MoPubStaticNativeAdRenderer adRenderer = new MoPubStaticNativeAdRenderer(viewBinder);

            moPubNative.registerAdRenderer(adRenderer);
            // The asset set sent with the request, which includes star rating alongside the five
            // fields bound above.
            EnumSet<RequestParameters.NativeAdAsset> sds = EnumSet.of(
                    RequestParameters.NativeAdAsset.TITLE,
                    RequestParameters.NativeAdAsset.TEXT,
                    RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT,
                    RequestParameters.NativeAdAsset.MAIN_IMAGE,
                    RequestParameters.NativeAdAsset.ICON_IMAGE,
                    RequestParameters.NativeAdAsset.STAR_RATING
            );

            RequestParameters.Builder builder = new RequestParameters.Builder();
            builder.desiredAssets(sds);
            // Location is added only when the location service has started and found a location;
            // otherwise the request goes without it.
            if (PrineRelLocation.isStarted() && PrineRelLocation.getInstance().isFound()) {
                builder.location(PrineRelLocation.getInstance().location());
            }

            String keywords = PrineRelSDKSettings.getMopubKeywords();

            // An empty keyword string is not sent, and getMopubKeywords must not return null here.
            if (keywords.length() > 0) {
                builder.keywords(keywords);
            }

            moPubNative.makeRequest(builder.build());
        }

        return true;
    }

    @Override
    public void destroyBanner() {
        // Native loads store a NativeAd in mAd instead of a MoPubView.
        if (mAd instanceof MoPubView)
            ((MoPubView) mAd).destroy();
    }

    @Override
    protected void destroyNative() {
        // Assumes a native load stored a NativeAd in mAd. readyNativeAd is cleared so the
        // destroyed ad's view is not handed out again.
        NativeAd nativeAd = (NativeAd) mAd;
        nativeAd.destroy();
        readyNativeAd = null;
    }

    @Override
    protected void resumeBanner() {
    }

    @Override
    protected void pauseBanner() {
    }

    @Override
    protected View getBannerAdView(WeakReference<Activity> activity) {
        return (View) mAd;
    }

    /**
     * Inflates the binder layout without a parent, renders the ad into it and prepares it, then
     * returns that view.
     */
    protected View prepareNativeAd(LayoutInflater inflater, PrineRelViewBinder binder, final WeakReference<Activity> activity) {
        View adView = inflater.inflate(binder.layoutId, null);
        NativeAd nativeAd = (NativeAd) mAd;
        // The returned view is discarded; rendering goes into the inflated layout from the PrineRel
        // binder.
        nativeAd.createAdView(activity.get(), null);
        // renderAdView fills the bound views, and prepare is called on the same view so clicks
        // reach the listener set in onNativeLoad.
        nativeAd.renderAdView(adView);
        nativeAd.prepare(adView);
        return adView;
    }

    @Override
    protected View getNativeAdView(LayoutInflater inflater, PrineRelViewBinder binder, WeakReference<Activity> activity) {
        // Ignores its arguments and returns the view built at load time, or null if no load has
        // completed.
        return readyNativeAd;
    }

    @Override
    public void addAdChoivesView(View adView, PrineRelViewBinder binder) {
        // Both ad-choices methods look up the fixed R.id.ad_mopub view, so the ad layout must
        // contain an ImageView with that id or these calls throw.
        final ImageView adChoiceImageView = adView.findViewById(R.id.ad_mopub);
        adChoiceImageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeAdChoicesView(View adView) {
        final ImageView adChoiceImageView = adView.findViewById(R.id.ad_mopub);
        adChoiceImageView.setVisibility(View.GONE);
    }
}
