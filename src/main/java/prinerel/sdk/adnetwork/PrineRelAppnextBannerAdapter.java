/*
 * Adapts Appnext native ads to the PrineRel banner contract. loadNative starts an asynchronous
 * request whose listener stores the loaded NativeAd in mAd and reports ready, click or failure.
 * Once ready, getNativeAdView fills a layout from the view binder and wraps it in a NativeAdView.
 * The destroy methods cast mAd to the type their load path stored, so each must match how the ad
 * was loaded.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.PrineRelViewBinder;
import prinerel.sdk.base.PrineRelUtil;
import prinerel.sdk.base.PrinerelImageLoader;
import prinerel.sdk.interfaces.PrineRelBannerInterface;
import prinerel.sdk.model.PrineRelBannerResponseItem;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appnext.banners.BannerView;
import com.appnext.core.AppnextError;
import com.appnext.nativeads.NativeAd;
import com.appnext.nativeads.NativeAdListener;
import com.appnext.nativeads.NativeAdRequest;
import com.appnext.nativeads.NativeAdView;

import java.lang.ref.WeakReference;

public class PrineRelAppnextBannerAdapter extends PrineRelBannerInterface {

    public PrineRelAppnextBannerAdapter(PrineRelBannerResponseItem item) {
        super(item);
    }

    @Override
    public boolean loadBanner(WeakReference<Activity> activity) {
        // Returns false and starts no banner request.
        return false;
    }

    @Override
    protected boolean loadNative(WeakReference<Activity> activity) {
        // The AdSpaceId from the response item is used as the Appnext placement id.
        final NativeAd ad = new NativeAd(activity.get(), mBannerResponseItem.AdSpaceId);
        ad.setAdListener(new NativeAdListener() {

            @Override
            public void onAdLoaded(NativeAd nativeAd) {
                super.onAdLoaded(nativeAd);

                mAd = nativeAd;

                onAmrReady();
            }

            @Override
            public void onAdClicked(NativeAd nativeAd) {
                super.onAdClicked(nativeAd);

                onAmrClick();
            }

            @Override
            public void onError(NativeAd nativeAd, AppnextError appnextError) {
                super.onError(nativeAd, appnextError);

                onAmrFail();
            }

            @Override
            public void adImpression(NativeAd nativeAd) {
                super.adImpression(nativeAd);
            }
        });
        // The request caches all assets and allows every creative type, with short, low-quality
        // video.
        ad.loadAd(new NativeAdRequest()
                .setCachingPolicy(NativeAdRequest.CachingPolicy.ALL)
                .setCreativeType(NativeAdRequest.CreativeType.ALL)
                .setVideoLength(NativeAdRequest.VideoLength.SHORT)
                .setVideoQuality(NativeAdRequest.VideoQuality.LOW));

        // True only means the request was started; the outcome arrives later through the listener.
        return true;
    }

    @Override
    protected View getBannerAdView(final WeakReference<Activity> activity) {
        // mAd must hold a BannerView here, as stored by the banner listener; any other type throws
        // ClassCastException.
        final BannerView ad = (BannerView) mAd;
        return ad;
    }

    @Override
    protected View getNativeAdView(LayoutInflater inflater, PrineRelViewBinder prineRelViewBinder, final WeakReference<Activity> activity) {
        NativeAd ad = (NativeAd) mAd;

        // Inflated with no parent, so it is attached only when added to the NativeAdView below.
        View contentAd = inflater.inflate(prineRelViewBinder.layoutId, null);

        ImageView adIcon = (ImageView) contentAd.findViewById(prineRelViewBinder.iconImageId);
        PrinerelImageLoader.getInstance().loadAdIcon(ad.getIconURL(), prineRelViewBinder.rounded, adIcon);

        ImageView backImage = (ImageView) contentAd.findViewById(prineRelViewBinder.backImageId);
        ImageView mainImage = (ImageView) contentAd.findViewById(prineRelViewBinder.mainImageId);
        PrinerelImageLoader.getInstance().loadAdCover(ad.getWideImageURL(), prineRelViewBinder.rounded, backImage, mainImage);

        TextView description = (TextView) contentAd.findViewById(prineRelViewBinder.textId);
        // The description view is optional in the layout; the title and call-to-action views are
        // not null-checked and must exist.
        if (description != null) {
            description.setText(ad.getAdDescription());
        }

        TextView header = (TextView) contentAd.findViewById(prineRelViewBinder.titleId);
        header.setText(ad.getAdTitle());

        TextView callToAction = (TextView) contentAd.findViewById(prineRelViewBinder.callToActionId);
        callToAction.setText(ad.getCTAText());

        // The whole inflated layout is registered, so a tap anywhere in it counts as an ad click.
        ad.registerClickableViews(contentAd);

        NativeAdView adView = new NativeAdView(activity.get());

        // Height comes from the item's ZoneSize converted by getDip; width fills the parent.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, PrineRelUtil.getDip(mBannerResponseItem.ZoneSize));
        adView.setLayoutParams(layoutParams);
        adView.addView(contentAd);
        ad.setNativeAdView(adView);
        return adView;
    }

    @Override
    public void destroyBanner() {
        final BannerView ad = (BannerView) mAd;
        // Valid only after a banner load; if mAd holds a NativeAd this cast throws.
        ad.destroy();
    }

    @Override
    protected void destroyNative() {
        NativeAd ad = (NativeAd) mAd;
        ad.destroy();
    }
}
