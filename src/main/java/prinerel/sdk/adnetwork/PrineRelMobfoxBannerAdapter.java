/*
 * Wraps Mobfox native ads behind the PrineRel banner contract. loadNative starts a Mobfox Native
 * request for the ad space. The ready ad goes into the shared mAd field, and ready, fail or click
 * are signalled through the base callbacks. getNativeAdView later reads that stored pair, inflates
 * the caller's layout, registers it for interaction, fires trackers and copies the typed image and
 * text assets into the views the binder names. The pause, resume, destroy and banner-view methods
 * read mAd as a Mobfox Banner or View, which is the shape the banner listener stores.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.PrineRelViewBinder;
import prinerel.sdk.base.PrineRel;
import prinerel.sdk.base.PrinerelImageLoader;
import prinerel.sdk.interfaces.PrineRelBannerInterface;
import prinerel.sdk.model.PrineRelBannerResponseItem;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobfox.sdk.bannerads.Banner;
import com.mobfox.sdk.customevents.CustomEventNative;
import com.mobfox.sdk.nativeads.ImageItem;
import com.mobfox.sdk.nativeads.Native;
import com.mobfox.sdk.nativeads.NativeAd;
import com.mobfox.sdk.nativeads.NativeListener;
import com.mobfox.sdk.nativeads.TextItem;

import java.lang.ref.WeakReference;

/**
 * Adapter that loads Mobfox native ads and fits them into the PrineRel banner interface; banner
 * loading is not done here.
 */
public class PrineRelMobfoxBannerAdapter extends PrineRelBannerInterface {

    /**
     * The banner listener sets this on its first load callback, so later load callbacks do not
     * signal ready again.
     */
    boolean isLoaded = false;

    public PrineRelMobfoxBannerAdapter(PrineRelBannerResponseItem item) {
        super(item);
    }

    @Override
    public boolean loadBanner(WeakReference<Activity> activity) {
        // Returns false without making any request; the Mobfox request in this class is started
        // only by loadNative.
        return false;
    }

    @Override
    protected boolean loadNative(WeakReference<Activity> activity) {

        // The passed activity reference is not used here; the Native is built on the application
        // context.
        Native nat = new Native(PrineRel.getInstance().getContext().getApplicationContext());
        nat.setListener(new NativeListener() {
            @Override
            public void onNativeReady(Native aNative, CustomEventNative customEventNative, final NativeAd nativeAd) {
                // getNativeAdView needs both objects: the custom event to register the view, and
                // the NativeAd for assets, trackers and the link. Index 0 and 1 must keep this
                // order.
                mAd = new Object[]{customEventNative, nativeAd};
                onAmrReady();
            }

            @Override
            public void onNativeError(Exception e) {
                onAmrFail();
            }

            @Override
            public void onNativeClick(final NativeAd nativeAd) {
                onAmrClick();
            }
        });

        // Returns true once the request is issued; success or failure arrives later through the
        // listener above.
        nat.load(mBannerResponseItem.AdSpaceId);
        return true;
    }

    @Override
    public void destroyBanner() {
        Banner ad = ((Banner) mAd);
        ad.onPause();
    }

    @Override
    protected void resumeBanner() {
        Banner ad = ((Banner) mAd);
        ad.onResume();
    }

    @Override
    protected void pauseBanner() {
        Banner ad = ((Banner) mAd);
        ad.onPause();
    }

    @Override
    protected View getBannerAdView(WeakReference<Activity> activity) {
        return (View) mAd;
    }

    @Override
    protected View getNativeAdView(LayoutInflater inflater, PrineRelViewBinder binder, final WeakReference<Activity> activity) {

        // Precondition: loadNative has completed and mAd holds the two-element array it stored, or
        // these casts throw.
        Object[] objects = (Object[]) mAd;
        CustomEventNative customEventNative = (CustomEventNative) objects[0];
        final NativeAd ad = (NativeAd) objects[1];

        // Inflated without a parent, so the caller attaches the returned view itself.
        View adView = inflater.inflate(binder.layoutId, null);
        customEventNative.registerViewForInteraction(adView);
        // Trackers fire when the view is built, and activity.get() must not be null at this point.
        ad.fireTrackers(activity.get().getApplicationContext());

        // Images are matched by type string: "icon" goes to the icon view, "main" to the back and
        // main image views, and any other type is skipped.
        for (int i = 0; i < ad.getImages().size(); i++) {
            ImageItem temp = ad.getImages().get(i);

            if (temp.getType().equals("icon")) {
                PrinerelImageLoader.getInstance().loadAdIcon(ad.getImages().get(i).getUrl(), binder.rounded, (ImageView) adView.findViewById(binder.iconImageId));
            } else if (temp.getType().equals("main")) {
                PrinerelImageLoader.getInstance().loadAdCover(ad.getImages().get(i).getUrl(), binder.rounded, (ImageView) adView.findViewById(binder.backImageId), (ImageView) adView.findViewById(binder.mainImageId));
            }
        }

        // Reset to null on each pass, so a text of an unknown type finds no view and is skipped.
        TextView temp;

        for (int i = 0; i < ad.getTexts().size(); i++) {

            temp = null;

            TextItem te = ad.getTexts().get(i);

            if (te.getType().equals("title")) {
                temp = (TextView) adView.findViewById(binder.titleId);
            } else if (te.getType().equals("desc")) {
                temp = (TextView) adView.findViewById(binder.textId);
            } else if (te.getType().equals("ctatext")) {
                temp = (TextView) adView.findViewById(binder.callToActionId);
            }

            if (temp != null) {
                // Only the call-to-action text gets a click handler. It reports the click and
                // opens the ad link from the SDK context, which needs FLAG_ACTIVITY_NEW_TASK when
                // that context is not an activity.
                if (te.getType().equals("ctatext")) {
                    temp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onAmrClick();
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(ad.getLink()));
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            PrineRel.getInstance().getContext().startActivity(i);
                        }
                    });
                }

                // The text is set whether or not a click handler was added. If a binder id is
                // absent from the layout, findViewById gives null and the item is skipped above.
                temp.setText(te.getText());
            }

        }

        return adView;
    }
}
