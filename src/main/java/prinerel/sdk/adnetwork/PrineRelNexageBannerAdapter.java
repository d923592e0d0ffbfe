/*
 * Adapts Millennial Media native ads to the PrineRelBannerInterface contract. loadNative creates a
 * NativeAd for the response item's ad space. Its listener stores the loaded ad in the shared mAd
 * field, then reports ready, fail or click through the base class's onAmr callbacks.
 * getNativeAdView inflates the binder's layout, tags its child views, hands the view to the SDK's
 * updateLayout and fires the impression. For banners, mAd is read as a two-element array holding
 * the InlineAd and its view, the shape PrineRelNexageBannerInlineListener stores.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.PrineRelViewBinder;
import prinerel.sdk.interfaces.PrineRelBannerInterface;
import prinerel.sdk.model.PrineRelBannerResponseItem;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.millennialmedia.InlineAd;
import com.millennialmedia.NativeAd;

import java.lang.ref.WeakReference;

public class PrineRelNexageBannerAdapter extends PrineRelBannerInterface {

    @Override
    public boolean loadBanner(WeakReference<Activity> activity) {
        // Starts no request and reports false.
        return false;
    }

    public PrineRelNexageBannerAdapter(PrineRelBannerResponseItem responseItem) {
        super(responseItem);
    }

    @Override
    protected void destroyBanner() {
        ((InlineAd)((Object[])mAd)[0]).destroy();
    }

    @Override
    protected void destroyNative() {
        ((NativeAd)mAd).destroy();
    }

    @Override
    protected View getBannerAdView(WeakReference<Activity> activity) {
        return (View)((Object[])mAd)[1];
    }

    @Override
    protected View getNativeAdView(LayoutInflater inflater, PrineRelViewBinder viewBinder, WeakReference<Activity> activity) {
        NativeAd nativeAd = (NativeAd)mAd;
        // Each tag is built as a component name plus this index, for example "title_1".
        int dummyId = 1;
        View adView = inflater.inflate(viewBinder.layoutId, null);
        adView.findViewById(viewBinder.iconImageId).setTag("iconImage_"+dummyId);
        adView.findViewById(viewBinder.callToActionId).setTag("callToAction_"+dummyId);
        adView.findViewById(viewBinder.titleId).setTag("title_"+dummyId);
        // The body text and disclaimer views are optional in the binder's layout, so they are
        // tagged only when found; the icon, call-to-action and title views must exist or setTag
        // throws.
        if (adView.findViewById(viewBinder.textId) != null)
            adView.findViewById(viewBinder.textId).setTag("body_"+dummyId);
        if (adView.findViewById(viewBinder.attributionId) != null)
            adView.findViewById(viewBinder.attributionId).setTag("disclaimer_"+dummyId);
        // Each main image view gets its own index
        if (adView.findViewById(viewBinder.mainImageId) != null) {
            adView.findViewById(viewBinder.mainImageId).setTag("mainImage_"+dummyId);
            // With both a main and a back image view, this increment gives them "mainImage_1" and
            // "mainImage_2"; without a main image view, the back image gets "mainImage_1".
            dummyId++;
        }
        if (adView.findViewById(viewBinder.backImageId) != null)
            adView.findViewById(viewBinder.backImageId).setTag("mainImage_"+dummyId);
        // If filling the layout or firing the impression throws, failure is reported and null is
        // returned in place of the view.
        try {
            nativeAd.updateLayout(adView);
            nativeAd.fireImpression();
        } catch (Exception ex) {
            ThrowableExtension.printStackTrace(ex);
            onAmrFail();
            adView = null;
        }
        return adView;
    }

    @Override
    protected boolean loadNative(final WeakReference<Activity> activity) {
        try {
            final NativeAd nativeAd = NativeAd.createInstance(mBannerResponseItem.AdSpaceId, "inline");
            // The listener is attached before load, so each load outcome reaches the onAmr
            // callbacks.
            nativeAd.setListener(new NativeAd.NativeListener() {
                @Override
                public void onLoaded(NativeAd ad) {
                    // mAd is set before onAmrReady so that getNativeAdView, which casts it to
                    // NativeAd, finds the loaded ad.
                    mAd = ad;
                    onAmrReady();
                }

                @Override
                public void onAdLeftApplication(NativeAd ad) {
                }

                @Override
                public void onLoadFailed(NativeAd ad, NativeAd.NativeErrorStatus errorStatus) {
                    onAmrFail();
                }

                @Override
                public void onClicked(NativeAd ad, NativeAd.ComponentName componentName, int i) {
                    onAmrClick();
                }

                @Override
                public void onExpired(NativeAd ad) {
                    // Expiry is reported the same way as a load failure.
                    onAmrFail();
                }
            });
            // The cast turns the setter's return value back into NativeAdMetadata; "android" is
            // the only keyword sent.
            NativeAd.NativeAdMetadata metadata = (NativeAd.NativeAdMetadata) new NativeAd.NativeAdMetadata()
                    .setKeywords("android");
            // activity.get() is read here and is null if the activity has been collected; any
            // exception from load is caught below.
            nativeAd.load(activity.get(), metadata);
        } catch (Exception ex) {
            ThrowableExtension.printStackTrace(ex);
            onAmrFail();
            return false;
        }
        // True means the request was started, not that an ad loaded; the result arrives later
        // through the listener.
        return true;
    }
}
