/*
 * Adapts Flurry native ads to the shared banner interface, with all ad state kept in the inherited
 * mAd field. loadNative starts a fetch and returns at once, and the listener stores the fetched
 * FlurryAdNative in mAd before signalling ready, failure or click to the base class.
 * getNativeAdView and destroyNative cast mAd back to FlurryAdNative, so they need a successful
 * fetch first. The banner methods instead read mAd as the two-element array that
 * PrineRelFlurryBannerListener stores, holding the layout at index 0 and the FlurryAdBanner at
 * index 1.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.PrineRelViewBinder;
import prinerel.sdk.R;
import prinerel.sdk.base.PrineRel;
import prinerel.sdk.interfaces.PrineRelBannerInterface;
import prinerel.sdk.model.PrineRelBannerResponseItem;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flurry.android.ads.FlurryAdBanner;
import com.flurry.android.ads.FlurryAdErrorType;
import com.flurry.android.ads.FlurryAdNative;
import com.flurry.android.ads.FlurryAdNativeListener;

import java.lang.ref.WeakReference;

public class PrineRelFlurryBannerAdapter extends PrineRelBannerInterface {

    public PrineRelFlurryBannerAdapter(PrineRelBannerResponseItem responseItem) {
        super(responseItem);
    }

    /**
     * Always reports false, so no classic banner load starts from this method.
     */
    @Override
    public boolean loadBanner(WeakReference<Activity> mActivity) {
        return false;
    }

    @Override
    protected boolean loadNative(WeakReference<Activity> mActivity) {
        // The native ad is built on the application context and the AdSpaceId from the response
        // item, not on the passed activity.
        FlurryAdNative fan = new FlurryAdNative(PrineRel.getInstance().getContext().getApplicationContext(), mBannerResponseItem.AdSpaceId);

        fan.setListener(new FlurryAdNativeListener() {
            @Override
            public void onFetched(FlurryAdNative mAd) {
                // Qualified with the outer class because the callback parameter has the same name,
                // and every later cast of mAd depends on this assignment.
                PrineRelFlurryBannerAdapter.this.mAd = mAd;
                onAmrReady();
            }

            @Override
            public void onShowFullscreen(FlurryAdNative fan) {

            }

            @Override
            public void onCloseFullscreen(FlurryAdNative fan) {

            }

            @Override
            public void onAppExit(FlurryAdNative fan) {

            }

            @Override
            public void onClicked(FlurryAdNative fan) {
                onAmrClick();
            }

            @Override
            public void onImpressionLogged(FlurryAdNative fan) {
            }

            @Override
            public void onExpanded(FlurryAdNative fan) {

            }

            @Override
            public void onCollapsed(FlurryAdNative fan) {

            }

            @Override
            public void onError(FlurryAdNative fan, FlurryAdErrorType flurryAdErrorType, int i) {
                // Detaches any tracking view before reporting failure, so a failed ad keeps no
                // reference to a layout.
                fan.removeTrackingView();
                onAmrFail();
            }
        });
        // The outcome arrives later through the listener above, so true here only means the
        // request was sent.
        fan.fetchAd();
        return true;
    }

    @Override
    protected void destroyNative() {
        ((FlurryAdNative) mAd).removeTrackingView();
        ((FlurryAdNative) mAd).destroy();
    }

    // For banners, mAd holds {layout, FlurryAdBanner}
    @Override
    protected View getBannerAdView(WeakReference<Activity> mActivity) {
        // Index 0 is the layout, as stored by PrineRelFlurryBannerListener.onFetched.
        return (View) ((Object[]) mAd)[0];
    }

    /**
     * Index 1 of the same array is the FlurryAdBanner.
     */
    @Override
    protected void destroyBanner() {
        ((FlurryAdBanner) ((Object[]) mAd)[1]).destroy();
    }

    @Override
    protected View getNativeAdView(LayoutInflater pLayoutInflater, PrineRelViewBinder mPrineRelViewBinder, WeakReference<Activity> mActivity) {

        // Valid only after onFetched has stored a FlurryAdNative in mAd.
        FlurryAdNative fan = (FlurryAdNative) mAd;
        View adView = pLayoutInflater.inflate(mPrineRelViewBinder.layoutId, null);

        // The secImage asset fills both the icon view and, when the layout has one, the background
        // image view.
        if (fan.getAsset("secImage") != null) {
            ImageView iconImage = (ImageView) adView.findViewById(mPrineRelViewBinder.iconImageId);
            fan.getAsset("secImage").loadAssetIntoView(iconImage);
        }

        ImageView backImage = (ImageView) adView.findViewById(mPrineRelViewBinder.backImageId);
        if (backImage != null && fan.getAsset("secImage") != null) {
            fan.getAsset("secImage").loadAssetIntoView(backImage);
        }

        ImageView mainImage = (ImageView) adView.findViewById(mPrineRelViewBinder.mainImageId);
        if (mainImage != null) {
            // Prefers the high-quality image and falls back to the thumbnail, and with neither
            // present the main image view is left as inflated.
            if (fan.getAsset("secHqImage") != null) {
                fan.getAsset("secHqImage").loadAssetIntoView(mainImage);
            } else if (fan.getAsset("secThumbnailImage") != null) {
                fan.getAsset("secThumbnailImage").loadAssetIntoView(mainImage);
            }
        }
        // Optional views are skipped when the layout lacks the id or the ad lacks the asset.
        TextView descText = (TextView) adView.findViewById(mPrineRelViewBinder.textId);
        if (descText != null && fan.getAsset("summary") != null) {
            fan.getAsset("summary").loadAssetIntoView(descText);
        }

        TextView sourceText = (TextView) adView.findViewById(mPrineRelViewBinder.attributionId);
        if (sourceText != null && fan.getAsset("source") != null) {
            fan.getAsset("source").loadAssetIntoView(sourceText);
        }

        if (fan.getAsset("headline") != null) {
            TextView headline = (TextView) adView.findViewById(mPrineRelViewBinder.titleId);
            fan.getAsset("headline").loadAssetIntoView(headline);
        }

        if (fan.getAsset("callToAction") != null) {
            TextView callToAction = (TextView) adView.findViewById(mPrineRelViewBinder.callToActionId);
            fan.getAsset("callToAction").loadAssetIntoView(callToAction);
        }
        // Registers the whole inflated view for tracking, and destroyNative removes it again
        // before destroying the ad.
        fan.setTrackingView(adView);
        return adView;
    }

    /**
     * Shows the layout's ad_flurry container, which removeAdChoicesView below hides again with
     * GONE.
     */
    @Override
    public void addAdChoivesView(View mAdView, PrineRelViewBinder binder) {
        ((LinearLayout) mAdView.findViewById(R.id.ad_flurry)).setVisibility(View.VISIBLE);
    }

    @Override
    public void removeAdChoicesView(View prinerelBannerView) {
        ((LinearLayout) prinerelBannerView.findViewById(R.id.ad_flurry)).setVisibility(View.GONE);
    }
}
