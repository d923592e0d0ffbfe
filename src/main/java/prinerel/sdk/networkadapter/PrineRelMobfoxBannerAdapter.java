/*
 * Adapts Mobfox banner and native ads to the PrineRel banner contract, with mAd holding whatever
 * loaded last. loadBanner picks a size from the zone size and builds a Banner. Its listener stores
 * the banner in mAd and reports ready, fail and click through the onAmr callbacks, and GDPR
 * request params are attached. loadNative builds a Native whose listener stores a two-element
 * Object[] of the custom event and the ad, and records whether icon and main image URLs exist.
 * getNativeAdView later unpacks that pair to fill the host layout. The banner view, pause, resume
 * and destroy methods cast mAd back to a Banner, so they depend on a banner load having succeeded.
 */
package prinerel.sdk.networkadapter;

import prinerel.sdk.PrineRelViewBinder;
import prinerel.sdk.base.PrineRel;
import prinerel.sdk.base.PrinerelImageLoader;
import prinerel.sdk.interfaces.PrineRelBannerInterface;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.PinkiePie;
import com.mobfox.sdk.banner.Banner;
import com.mobfox.sdk.customevents.CustomEventNative;
import com.mobfox.sdk.nativeads.ImageItem;
import com.mobfox.sdk.nativeads.Native;
import com.mobfox.sdk.nativeads.NativeAd;
import com.mobfox.sdk.nativeads.NativeListener;
import com.mobfox.sdk.nativeads.TextItem;
import com.mobfox.sdk.networking.MobfoxRequestParams;

import java.lang.ref.WeakReference;

/**
 * Wraps a Mobfox banner or native ad behind the PrineRel banner interface; mAd holds a Banner for
 * banners and an Object[] pair for natives.
 */
public class PrineRelMobfoxBannerAdapter extends PrineRelBannerInterface {

    boolean isLoaded;

    /**
     * Destroying only calls onPause on the Banner; mAd must hold a Banner here or the cast throws
     * ClassCastException.
     */
    @Override
    public void destroyBanner() {
        ((Banner) mAd).onPause();
    }

    @Override
    protected View getBannerAdView(WeakReference<Activity> activity) {
        return (View) mAd;
    }

    @Override
    protected View getNativeAdView(LayoutInflater inflater, PrineRelViewBinder binder, WeakReference<Activity> activity, ViewGroup parent) {
        // Unpacks the pair stored by loadNative in the same order: index 0 is the custom event and
        // index 1 the ad, so a native load must have succeeded before this is called.
        Object[] objHolder = (Object[]) mAd;
        CustomEventNative cen = (CustomEventNative) objHolder[0];
        final NativeAd ad = (NativeAd) objHolder[1];
        final View nativeView = inflater.inflate(binder.layoutId, parent, false);
        cen.registerViewForInteraction(nativeView);
        // fireTrackers runs on every call, so building a view twice for the same ad calls it
        // twice.
        ad.fireTrackers(PrineRel.getInstance().getContext());
        // Images are matched by type string. "icon" is loaded into the icon view, and "main" fills
        // both the back and main image views. Any other type is ignored, so a list of [icon, main]
        // touches iconImageId, backImageId and mainImageId once each.
        for (int i = 0; i < ad.getImages().size(); i++) {
            ImageItem imageItem = ad.getImages().get(i);
            if (imageItem.getType().equals("icon")) {
                PrinerelImageLoader.getInstance().loadAdIcon(ad.getImages().get(i).getUrl(), binder.rounded, (ImageView) nativeView.findViewById(binder.iconImageId));
            } else if (imageItem.getType().equals("main")) {
                PrinerelImageLoader.getInstance().loadAdCover(ad.getImages().get(i).getUrl(), binder.rounded, (ImageView) nativeView.findViewById(binder.backImageId), (ImageView) nativeView.findViewById(binder.mainImageId));
            }
        }
        // Texts map "title" to titleId, "desc" to textId and "ctatext" to callToActionId. Any
        // other type leaves view null and is skipped below.
        for (int i = 0; i < ad.getTexts().size(); i++) {
            TextView view = null;
            TextItem textItem = ad.getTexts().get(i);
            if (textItem.getType().equals("title")) {
                view = (TextView) nativeView.findViewById(binder.titleId);
            } else if (textItem.getType().equals("desc")) {
                view = (TextView) nativeView.findViewById(binder.textId);
            } else if (textItem.getType().equals("ctatext")) {
                view = (TextView) nativeView.findViewById(binder.callToActionId);
            }
            if (view != null) {
                // Only the call-to-action view gets a click handler; title and description just
                // receive text.
                if (textItem.getType().equals("ctatext")) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onAmrClick();
                            Intent urlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(ad.getLink()));
                            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started
                            // from the application context rather than an Activity.
                            urlIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            PrineRel.getInstance().getContext().startActivity(urlIntent);
                        }
                    });
                }
                view.setText(textItem.getText());
            }
        }
        return nativeView;
    }

    @Override
    public boolean isActivityRequiredForLoad(Activity activity) {
        // Loading uses only the application context, so no activity is needed.
        return false;
    }

    @Override
    public boolean loadBanner(WeakReference<Activity> weakReferenceActivity) {
        // Default size is 320x50. ZoneSize 90 gives 320x90 and ZoneSize 250 gives 300x250; any
        // other value, for example 60, keeps 320x50.
        int adHeight = 50;
        int adWidth = 320;
        if (mBannerResponseItem.ZoneSize == 90) {
            adHeight = 90;
            adWidth = 320;
        } else if (mBannerResponseItem.ZoneSize == 250) {
            adHeight = 250;
            adWidth = 300;
        }
        Banner ad = new Banner(PrineRel.getInstance().getContext().getApplicationContext(), adWidth, adHeight, mBannerResponseItem.AdSpaceId, new Banner.Listener() {
            @Override
            public void onBannerLoaded(Banner banner) {
                // mAd is assigned only when the banner actually loads, so the view, pause and
                // resume methods see a Banner only after this callback.
                mAd = banner;
                onAmrReady();
            }

            @Override
            public void onBannerError(Banner banner, Exception e) {
                // An error and a no-fill both end in onAmrFail, so callers cannot tell them apart.
                onAmrFail();
            }

            @Override
            public void onBannerFinished() {

            }

            @Override
            public void onBannerClicked(Banner banner) {
                onAmrClick();
            }

            @Override
            public void onBannerClosed(Banner banner) {

            }

            @Override
            public void onNoFill(Banner banner) {
                onAmrFail();
            }
        });
        // Any exception while building the params is printed and the load continues without them.
        // For example, a null consent string makes equals throw.
        try {
            MobfoxRequestParams params = new MobfoxRequestParams();
            params.setParam("gdpr", PrineRel.getInstance().getConfiguration().isGDPRRequired() ? "1" : "0");
            // Consent is sent as "1" only when the stored consent equals "1" exactly; any other
            // string gives "0".
            params.setParam("gdpr_consent", PrineRel.getInstance().getConfiguration().getUserConsent().equals("1") ? "1" : "0");
            ad.addParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        PinkiePie.DianePie();
        // Returns true immediately; the outcome arrives later through the listener callbacks.
        return true;
    }

    @Override
    protected boolean loadNative(WeakReference<Activity> weakReferenceActivity) {
        Native aNative = new Native(PrineRel.getInstance().getContext());
        aNative.setListener(new NativeListener() {
            @Override
            public void onNativeReady(Native aNative, CustomEventNative customEventNative, final NativeAd ad) {
                // The pair order must stay in step with the unpacking in getNativeAdView.
                mAd = new Object[]{customEventNative, ad};
                for (int i = 0; i < ad.getImages().size(); i++) {
                    ImageItem imageItem = ad.getImages().get(i);
                    if (imageItem.getType().equals("icon")) {
                        // Each flag is true only when its image URL is non-null. If several items
                        // share a type, the last one decides.
                        hasAdIcon = ad.getImages().get(i).getUrl() != null;
                    } else if (imageItem.getType().equals("main")) {
                        hasAdImage = ad.getImages().get(i).getUrl() != null;
                    }
                }
                onAmrReady();
            }

            @Override
            public void onNativeClick(NativeAd nativeAd) {
                onAmrClick();
            }

            @Override
            public void onNativeError(Exception e) {
                onAmrFail();
            }
        });
        String adSpaceId = mBannerResponseItem.AdSpaceId;
        PinkiePie.DianePie();

        return true;
    }

    /**
     * Casts mAd to Banner, so this is only valid after a banner load.
     */
    @Override
    protected void pauseBanner() {
        ((Banner) mAd).onPause();
    }

    @Override
    protected void resumeBanner() {
        ((Banner) mAd).onResume();
    }
}
