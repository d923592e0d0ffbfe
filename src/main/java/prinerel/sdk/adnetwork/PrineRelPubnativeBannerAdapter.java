/*
 * Adapts Pubnative native ads to PrineRelBannerInterface. loadNative sends a request with the app
 * token from PrineRel's "PUBNATIVE" init ids, the zone id from the response item and a list of
 * asset fields. It stores the first returned PubnativeAdModel in mAd and reports ready; an empty
 * list or an error reports failure. getNativeAdView fills the binder's layout from that model,
 * loads the images and starts tracking so that clicks reach onAmrClick. getBannerAdView reads mAd
 * as a PubnativeFeedBanner, the type PrineRelPubnativeFeedBannerListener stores.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.PrineRelViewBinder;
import prinerel.sdk.base.PrineRel;
import prinerel.sdk.base.PrinerelImageLoader;
import prinerel.sdk.interfaces.PrineRelBannerInterface;
import prinerel.sdk.model.PrineRelBannerResponseItem;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.List;

import net.pubnative.library.feed.banner.PubnativeFeedBanner;
import net.pubnative.library.request.PubnativeRequest;
import net.pubnative.library.request.model.PubnativeAdModel;

public class PrineRelPubnativeBannerAdapter extends PrineRelBannerInterface {

    @Override
    public boolean loadBanner(WeakReference<Activity> activity) {
        return false;
    }

    public PrineRelPubnativeBannerAdapter(PrineRelBannerResponseItem responseItem) {
        super(responseItem);
    }

    @Override
    protected boolean loadNative(WeakReference<Activity> activity) {
        PubnativeRequest request = new PubnativeRequest();
        // getInitId("PUBNATIVE") must return at least one entry; otherwise the [0] index throws
        // before the request starts, and nothing here catches it.
        request.setParameter("apptoken", PrineRel.getInstance().getInitId("PUBNATIVE")[0]);
        request.setParameter("zoneid", mBannerResponseItem.AdSpaceId);
        String[] extraRequestList =  new String[] {"title", "description", "cta", "rating", "icon", "banner", "vast2"};
        // These field names are sent as one array parameter under the key "af".
        request.setParameterArray("af", extraRequestList);
        request.start(activity.get(), new PubnativeRequest.Listener() {

            @Override
            public void onPubnativeRequestSuccess(PubnativeRequest request, List<PubnativeAdModel> ads) {
                // Only the first ad is kept; a null or empty list counts as a failure.
                if (ads != null && ads.size() > 0) {
                    mAd = ads.get(0);
                    onAmrReady();
                } else {
                    onAmrFail();
                }
            }

            @Override
            public void onPubnativeRequestFailed(PubnativeRequest request, Exception exception) {
                onAmrFail();
            }

        });
        // True once the request has started; the outcome arrives later through the listener.
        return true;
    }

    @Override
    protected View getBannerAdView(WeakReference<Activity> activity) {
        return ((PubnativeFeedBanner)mAd).getView();
    }

    @Override
    protected View getNativeAdView(LayoutInflater inflater, PrineRelViewBinder viewBinder, WeakReference<Activity> activity) {
        final PubnativeAdModel nativeAd = (PubnativeAdModel)mAd;
        View adView = inflater.inflate(viewBinder.layoutId, null);

        // The found icon view and back/main image views go straight to the image loader, which
        // receives null for any view the layout lacks.
        PrinerelImageLoader.getInstance().loadAdIcon(nativeAd.getIconUrl(), viewBinder.rounded, ((ImageView)adView.findViewById(viewBinder.iconImageId)));
        PrinerelImageLoader.getInstance().loadAdCover(nativeAd.getBannerUrl(), viewBinder.rounded, ((ImageView)adView.findViewById(viewBinder.backImageId)), ((ImageView)adView.findViewById(viewBinder.mainImageId)));

        // Only the body text view is optional; the title and call-to-action views must exist or
        // setText throws.
        if (adView.findViewById(viewBinder.textId) != null)
            ((TextView)adView.findViewById(viewBinder.textId)).setText(nativeAd.getDescription());

        ((TextView)adView.findViewById(viewBinder.titleId)).setText(nativeAd.getTitle());

        //Add call to action
        ((TextView)adView.findViewById(viewBinder.callToActionId)).setText(nativeAd.getCtaText());

        // Start tracking
        nativeAd.startTracking(adView, new PubnativeAdModel.Listener() {

            // Tracking covers the whole inflated view; only clicks are forwarded, while impression
            // and open-offer callbacks do nothing.
            @Override
            public void onPubnativeAdModelClick(PubnativeAdModel model, View clickedView) {
                onAmrClick();
            }

            @Override
            public void onPubnativeAdModelImpression(PubnativeAdModel model, View impressionView) {

            }

            @Override
            public void onPubnativeAdModelOpenOffer(PubnativeAdModel model) {

            }
        });
        return adView;
    }
}
