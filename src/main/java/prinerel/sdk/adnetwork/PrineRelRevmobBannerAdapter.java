/*
 * Adapts RevMob native ads to PrineRelBannerInterface. loadNative asks Rm to cache a custom native
 * ad for the response item's ad space. When the cache reports an ad, it fetches the
 * RMNativeAdObject with a listener for failures and clicks, stores it in mAd and reports ready.
 * getNativeAdView reports the impression, fills the binder's layout with the ad's text and images,
 * and routes taps to reportClick. getBannerAdView reads mAd directly as a View, the RMBannerView
 * that PrineRelRevmobCacheListener stores.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.PrineRelViewBinder;
import prinerel.sdk.base.PrinerelImageLoader;
import prinerel.sdk.interfaces.PrineRelBannerInterface;
import prinerel.sdk.model.PrineRelBannerResponseItem;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import rm.com.android.sdk.Rm;
import rm.com.android.sdk.RmListener;
import rm.com.android.sdk.ads.nativeAd.RMNativeAdObject;

public class PrineRelRevmobBannerAdapter extends PrineRelBannerInterface {

    @Override
    public boolean loadBanner(WeakReference<Activity> activity) {
        return false;
    }

    public PrineRelRevmobBannerAdapter(PrineRelBannerResponseItem responseItem) {
        super(responseItem);
    }

    @Override
    protected boolean loadNative(final WeakReference<Activity> activity) {

        Rm.cacheNativeCustom(mBannerResponseItem.AdSpaceId, new RmListener.Cache() {
            @Override
            public void onRmAdReceived() {
                // The ad is fetched only after the cache callback; activity.get() is read at that
                // moment and is null if the activity has been collected.
                RMNativeAdObject rmNativeAdObject = (RMNativeAdObject) Rm.getNativeCustom(activity.get(), mBannerResponseItem.AdSpaceId
                        , new RmListener.Get() {
                            @Override
                            public void onRmAdDisplayed() {

                            }

                            @Override
                            public void onRmAdFailed(String errorMessage) {
                                onAmrFail();
                            }

                            @Override
                            public void onRmAdDismissed() {

                            }

                            @Override
                            public void onRmAdClicked() {
                                onAmrClick();
                            }
                        });
                // mAd is set before onAmrReady so that getNativeAdView can cast it to
                // RMNativeAdObject.
                mAd = rmNativeAdObject;
                onAmrReady();
            }

            @Override
            public void onRmAdNotReceived(String msg) {
                onAmrFail();
            }
        });

        // True means caching was requested; the result arrives later through the Cache listener.
        return true;
    }

    @Override
    protected View getBannerAdView(WeakReference<Activity> activity) {
        return (View) mAd;
    }

    @Override
    protected View getNativeAdView(LayoutInflater inflater, PrineRelViewBinder viewBinder, final WeakReference<Activity> activity) {
        final RMNativeAdObject ad = (RMNativeAdObject) mAd;
        // The impression is reported as soon as the view is built, before it is attached or shown.
        ad.reportImpression(activity.get());
        // The root view and the call-to-action share this one listener, so a tap on either reports
        // a click through the ad object.
        final View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.reportClick(activity.get());
            }
        };
        View adView = inflater.inflate(viewBinder.layoutId, null);
        adView.setOnClickListener(clickListener);
        PrinerelImageLoader.getInstance().loadAdIcon(ad.getIconImageUrl(), viewBinder.rounded, (ImageView) adView.findViewById(viewBinder.iconImageId));
        PrinerelImageLoader.getInstance().loadAdCover(ad.getMainImageUrl(), viewBinder.rounded, (ImageView) adView.findViewById(viewBinder.backImageId), (ImageView) adView.findViewById(viewBinder.mainImageId));

        TextView descriptionView = ((TextView) adView.findViewById(viewBinder.textId));
        // The description view is optional; the title and call-to-action views must exist or
        // setText throws.
        if (descriptionView != null)
            descriptionView.setText(ad.getDescription());

        ((TextView) adView.findViewById(viewBinder.titleId)).setText(ad.getTitle());
        TextView callToActionView = (TextView) adView.findViewById(viewBinder.callToActionId);
        callToActionView.setText(ad.getCallToAction());
        callToActionView.setOnClickListener(clickListener);
        adView.setOnClickListener(clickListener);
        return adView;
    }
}
