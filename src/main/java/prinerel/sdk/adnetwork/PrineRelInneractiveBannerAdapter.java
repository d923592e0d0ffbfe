/*
 * Loads an Inneractive native ad and exposes it through the PrineRel banner contract. loadNative
 * initialises the SDK, creates a native ad for the activity, and attaches a listener. That
 * listener stores the ready ad in the inherited mAd field and reports ready, fail and click
 * through onAmrReady, onAmrFail and onAmrClick. It then sends an image-only, in-feed request for
 * the response item's AdSpaceId. getNativeAdView and destroyNative cast mAd to a native ad, so
 * they need a ready report first. The banner methods instead expect mAd to hold an
 * InneractiveAdView, which PrineRelInneractiveBannerListener sets.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.PrineRelViewBinder;
import prinerel.sdk.base.PrineRel;
import prinerel.sdk.interfaces.PrineRelBannerInterface;
import prinerel.sdk.model.PrineRelBannerResponseItem;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.inneractive.api.ads.sdk.IAnativeAdListener;
import com.inneractive.api.ads.sdk.InneractiveAdManager;
import com.inneractive.api.ads.sdk.InneractiveAdView;
import com.inneractive.api.ads.sdk.InneractiveErrorCode;
import com.inneractive.api.ads.sdk.InneractiveNativeAd;
import com.inneractive.api.ads.sdk.InneractiveNativeAdFactory;
import com.inneractive.api.ads.sdk.InneractiveNativeAdRequest;
import com.inneractive.api.ads.sdk.InneractiveNativeAdViewBinder;

import java.lang.ref.WeakReference;

/**
 * mAd is inherited, and its concrete type depends on which path filled it: a native ad from
 * onAdReady, or an InneractiveAdView from the banner listener.
 */
public class PrineRelInneractiveBannerAdapter extends PrineRelBannerInterface {

    /**
     * Set by PrineRelInneractiveBannerListener so that only the first loaded callback reports ready;
     * later refreshes of the same view are ignored.
     */
    boolean loadedOnce = false;

    public PrineRelInneractiveBannerAdapter(PrineRelBannerResponseItem response) {
        super(response);

    }

    @Override
    protected boolean loadBanner(WeakReference<Activity> mActivity) {
        return false;
    }


    @Override
    protected boolean loadNative(final WeakReference<Activity> activity) {

        // The SDK is initialised on every load, with the application context from PrineRel rather
        // than the activity.
        InneractiveAdManager.initialize(PrineRel.getInstance().getContext());

        // activity.get() returns null once the activity has been collected, so the caller has to
        // keep the activity alive until this call.
        InneractiveNativeAd inneractiveNativeAd = InneractiveNativeAdFactory.createNativeAd(activity.get());

        IAnativeAdListener nativeAdListener = new IAnativeAdListener() {
            @Override
            public void onAdReady(final InneractiveNativeAd nativeAd) {
                // The ad is stored before onAmrReady, so getNativeAdView and destroyNative, which
                // cast mAd, find it while the ready handling runs.
                mAd = nativeAd;
                onAmrReady();
            }

            @Override
            public void onAdFailed(final InneractiveErrorCode inneractiveErrorCode) {
                // The error code is dropped; every failure reaches the base class as the same
                // onAmrFail.
                onAmrFail();
            }

            // Video progress and impressions are not forwarded; only ready, fail and click reach
            // the base class.
            @Override
            public void onVideoAdCompleted(final InneractiveNativeAd nativeAd) {
            }

            @Override
            public void onVideoAdPlayingStateChanged(final boolean b) {
            }

            @Override
            public void onImpression(final InneractiveNativeAd nativeAd) {
            }

            @Override
            public void onClicked(final InneractiveNativeAd nativeAd) {
                onAmrClick();
            }
        };

        // The listener is attached before requestAd, so the request's callbacks have somewhere to
        // go.
        inneractiveNativeAd.addListener(nativeAdListener);

        InneractiveNativeAdRequest nativeAdRequest = new InneractiveNativeAdRequest(mBannerResponseItem.AdSpaceId);
        // A title is required, only image ads are accepted, and the ad is marked as in-feed; the
        // main asset must be at least 300 by 250 and the icon at least 30 by 30.
        nativeAdRequest.setTitleAssetMode(InneractiveNativeAdRequest.NativeAssetMode.REQUIRED);
        nativeAdRequest.setMode(InneractiveNativeAdRequest.Mode.NATIVE_AD_IMAGE_ONLY);
        nativeAdRequest.setIsInFeed(true);
        nativeAdRequest.setMainAssetMinSize(300,250);
        nativeAdRequest.setIconMinSize(30, 30);

        inneractiveNativeAd.requestAd(nativeAdRequest);
        // True means only that the request was sent; the outcome arrives later through the
        // listener.
        return true;
    }

    @Override
    protected View getBannerAdView(WeakReference<Activity> activity) {
        // The cast holds only when mAd is a View, such as the InneractiveAdView stored by the
        // banner listener.
        return (View)mAd;
    }



    /**
     * Expects the InneractiveAdView stored by PrineRelInneractiveBannerListener.
     */
    @Override
    protected void destroyBanner() {
        ((InneractiveAdView) mAd).destroy();
    }

    /**
     * Expects the native ad stored by onAdReady.
     */
    @Override
    protected void destroyNative() {
        ((InneractiveNativeAd) mAd).destroy();
    }


    /**
     * Inflates binder.layoutId with no parent. It maps the binder ids onto the SDK's slots:
     * mainImageId to the content host, iconImageId, titleId, textId to the description, and
     * callToActionId to the action button.
     */
    @Override
    protected View getNativeAdView(LayoutInflater inflater, PrineRelViewBinder binder, final WeakReference<Activity> activity) {


        //region Bind View To SDK
        InneractiveNativeAd inneractiveNativeAd = (InneractiveNativeAd) mAd;

        // Inflate your layout
        View layout = inflater.inflate(binder.layoutId, null);
        // The cast requires the layout's root to be a ViewGroup; any other root throws
        // ClassCastException.
        ViewGroup contentViewLayout = (ViewGroup) layout;

        InneractiveNativeAdViewBinder viewBinder = new InneractiveNativeAdViewBinder.Builder(
                activity.get().getApplicationContext(), contentViewLayout)
                .setContentHostViewId(binder.mainImageId).setIconViewId(binder.iconImageId)
                .setTitleViewId(binder.titleId).setDescriptionViewId(binder.textId)
                .setActionButtonViewId(binder.callToActionId).build();
        // Any exception from bind is printed and turns the result into null, so callers must
        // handle a null view.
        try {
            viewBinder.bind(inneractiveNativeAd);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            layout = null;
        }
        //endregion

        return layout;
    }

}
