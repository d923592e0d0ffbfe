/*
 * Supplies StartApp native ads for the banner slot from a cache kept on the shared StartApp ad
 * manager. loadNative serves a cached ad at once when one is available. Otherwise it marks the
 * manager as waiting, creates a new StartAppNativeAd and requests one ad; when results arrive it
 * resets the cache index and serves from them. While the waiting flag is set, further loads fail
 * immediately. getNativeAdView binds the chosen ad to a layout and records an impression.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.PrineRelViewBinder;
import prinerel.sdk.base.PrineRelAdNetworkManager;
import prinerel.sdk.base.PrinerelImageLoader;
import prinerel.sdk.interfaces.PrineRelBannerInterface;
import prinerel.sdk.model.PrineRelBannerResponseItem;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.lang.ref.WeakReference;

public class PrineRelStartAppBannerAdapter extends PrineRelBannerInterface {

    public PrineRelStartAppBannerAdapter(PrineRelBannerResponseItem adItem) {
        super(adItem);
    }

    /**
     * Returns false; no banner request is started here.
     */
    @Override
    protected boolean loadBanner(WeakReference<Activity> activityReference) {
        return false;
    }

    @Override
    protected boolean loadNative(WeakReference<Activity> activityReference) {

        // A request is already pending on the shared manager, so this call reports failure at once
        // and returns false instead of starting a second request.
        if (PrineRelAdNetworkManager.getInstance().startAppAdManager.WAITING_FOR_STARTAPP_ADS) {
            onAmrFail();
            return false;
        } else {
            final NativeAdDetails adCustomEvent = PrineRelAdNetworkManager.getInstance().startAppAdManager.getNextAd();
            // A cached ad is served synchronously: onAmrReady fires before loadNative returns.
            if (adCustomEvent != null) {
                mAd = adCustomEvent;
                onAmrReady();
            } else {
                PrineRelAdNetworkManager.getInstance().startAppAdManager.WAITING_FOR_STARTAPP_ADS = true;
                PrineRelAdNetworkManager.getInstance().startAppAdManager.STARTAPP_NATIVES = new StartAppNativeAd(activityReference.get());
                // Requests one ad with StartApp's bitmap download turned off; getNativeAdView
                // fetches the images from their URLs through PrinerelImageLoader instead.
                NativeAdPreferences prefs = new NativeAdPreferences()
                        .setAdsNumber(1)
                        .setAutoBitmapDownload(false)
                        .setPrimaryImageSize(2)
                        .setSecondaryImageSize(3);

                PrineRelAdNetworkManager.getInstance().startAppAdManager.STARTAPP_NATIVES.loadAd(prefs, new AdEventListener() {
                    @Override
                    public void onReceiveAd(Ad ad) {
                        // Resets the shared index to 0, so getNextAd starts from the first newly
                        // loaded ad.
                        PrineRelAdNetworkManager.getInstance().startAppAdManager.STARTAPP_AD_INDEX = 0;
                        final NativeAdDetails adCustomEvent = PrineRelAdNetworkManager.getInstance().startAppAdManager.getNextAd();
                        if (adCustomEvent != null) {
                            mAd = adCustomEvent;
                            onAmrReady();
                        } else
                            PrineRelStartAppBannerAdapter.this.onAmrFail();
                    }

                    @Override
                    public void onFailedToReceiveAd(Ad ad) {
                        PrineRelStartAppBannerAdapter.this.onAmrFail();
                    }
                });
            }
            // True here means a result either has been or will be signaled through onAmrReady or
            // onAmrFail.
            return true;
        }
    }

    @Override
    protected View getNativeAdView(LayoutInflater inflater, final PrineRelViewBinder binder, final WeakReference<Activity> activity) {
        final NativeAdDetails ad = (NativeAdDetails) mAd;
        View nad = inflater.inflate(binder.layoutId, null);
        PrinerelImageLoader.getInstance().loadAdIcon(ad.getImageUrl(), binder.rounded, (ImageView) nad.findViewById(binder.iconImageId));
        String url = ad.getSecondaryImageUrl();
        // Falls back to the primary image when the secondary URL is null or empty; for example, ""
        // leads to getImageUrl().
        if (url == null || url.length() <= 0)
            url = ad.getImageUrl();
        PrinerelImageLoader.getInstance().loadAdCover(url, binder.rounded, (ImageView) nad.findViewById(binder.backImageId), (ImageView) nad.findViewById(binder.mainImageId));
        TextView textId = (TextView) nad.findViewById(binder.textId);
        if (textId != null)
            textId.setText(ad.getDescription());
        ((TextView) nad.findViewById(binder.titleId)).setText(ad.getTitle());
        TextView cta = (TextView) nad.findViewById(binder.callToActionId);
        // One listener serves both the call-to-action and the whole view. A tap on either reports
        // onAmrClick and sends the click to StartApp.
        final View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrineRelStartAppBannerAdapter.this.onAmrClick();
                ad.sendClick(activity.get());
            }
        };
        cta.setOnClickListener(listener);
        nad.setOnClickListener(listener);
        // An impression is sent each time this view is built.
        ad.sendImpression(activity.get());
        return nad;
    }

    @Override
    protected View getBannerAdView(WeakReference<Activity> activityReference) {
        return (View) mAd;
    }

}
