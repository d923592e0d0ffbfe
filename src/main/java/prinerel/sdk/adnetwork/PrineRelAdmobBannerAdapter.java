/*
 * Adapts AdMob native content ads, app-install ads and banner views to the PrineRelBannerInterface
 * lifecycle. Each load method starts an asynchronous AdLoader request whose callbacks store the
 * loaded ad in the shared mAd field and then signal onAmrReady, or else signal onAmrFail or
 * onAmrClick. Once ready, the matching view builder casts mAd back to its ad type and binds the
 * assets into a publisher layout wrapped in an AdMob native view. Banner calls treat mAd as the
 * AdView that BannerLoadListener stores there.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.PrineRelSDKSettings;
import prinerel.sdk.PrineRelViewBinder;
import prinerel.sdk.R;
import prinerel.sdk.base.PrineRel;
import prinerel.sdk.base.PrinerelImageLoader;
import prinerel.sdk.interfaces.PrineRelBannerInterface;
import prinerel.sdk.model.PrineRelBannerResponseItem;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import java.lang.ref.WeakReference;

public class PrineRelAdmobBannerAdapter extends PrineRelBannerInterface {

    public PrineRelAdmobBannerAdapter(PrineRelBannerResponseItem model) {
        super(model);
    }

    @Override
    protected boolean loadNative(WeakReference<Activity> activityRef) {
        // Medium rectangle zones (250) ask for landscape images, others accept any orientation
        NativeAdOptions options = new NativeAdOptions.Builder()
                .setReturnUrlsForImageAssets(true)
                .setImageOrientation(mBannerResponseItem.ZoneSize == 250 ? NativeAdOptions.ORIENTATION_LANDSCAPE : NativeAdOptions.ORIENTATION_ANY).build();

        // Only content ads are requested; the loader uses the application context, while the
        // request below reads the activity from the weak reference.
        AdLoader adLoader = new AdLoader.Builder(PrineRel.getInstance().getContext().getApplicationContext(), mBannerResponseItem.AdSpaceId).forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
            @Override
            public void onContentAdLoaded(NativeContentAd nativeAd) {
                // mAd is set before onAmrReady because getNativeAdView casts it back to
                // NativeContentAd when the view is built.
                mAd = nativeAd;
                onAmrReady();
            }
        }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                onAmrFail();
            }

            @Override
            public void onAdOpened() {
                // An opened ad is reported to the base class as a click.
                onAmrClick();
            }
        }).withNativeAdOptions(options).build();
        adLoader.loadAd(PrineRelSDKSettings.getPublisherAdRequest(activityRef.get()).build());
        // Returns true as soon as the request is sent; success or failure arrives later through
        // the callbacks above.
        return true;
    }

    @Override
    protected boolean loadNativeInstall(WeakReference<Activity> activityRef) {
        // Same orientation rule as loadNative: ZoneSize 250 gives landscape images, while any
        // other size, such as 50, accepts any orientation.
        NativeAdOptions options = new NativeAdOptions.Builder()
                .setReturnUrlsForImageAssets(true)
                .setImageOrientation(mBannerResponseItem.ZoneSize == 250 ? NativeAdOptions.ORIENTATION_LANDSCAPE : NativeAdOptions.ORIENTATION_ANY).build();

        // Registers only for app-install ads, so mAd ends up holding the NativeAppInstallAd that
        // getNativeInstallAdView expects.
        AdLoader adLoader = new AdLoader.Builder(PrineRel.getInstance().getContext().getApplicationContext(), mBannerResponseItem.AdSpaceId).forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd nativeAd) {
                mAd = nativeAd;
                onAmrReady();
            }
        }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                onAmrFail();
            }

            @Override
            public void onAdOpened() {
                onAmrClick();
            }
        }).withNativeAdOptions(options).build();
        adLoader.loadAd(PrineRelSDKSettings.getPublisherAdRequest(activityRef.get()).build());
        return true;
    }

    @Override
    protected View getBannerAdView(WeakReference<Activity> activityRef) {
        // Assumes mAd is already a View, as BannerLoadListener stores it for AdMob banners.
        return (View) mAd;
    }

    @Override
    protected View getNativeAdView(LayoutInflater inflater, PrineRelViewBinder viewBinder, WeakReference<Activity> activityRef) {
        NativeContentAd mNativeContentAd = (NativeContentAd) mAd;

        // The AdMob wrapper layout is inflated first and the publisher layout from viewBinder is
        // added inside it, so every id below is looked up within the wrapper.
        NativeContentAdView mContentView = (NativeContentAdView) inflater.inflate(R.layout.prinerel_native_admob_content, null);
        mContentView.addView(inflater.inflate(viewBinder.layoutId, null));
        ImageView mIconView = (ImageView) mContentView.findViewById(viewBinder.iconImageId);

        // The icon slot shows the logo when there is one; without a logo it falls back to the
        // first image, registered as the image view, and with neither it stays as inflated.
        if (mNativeContentAd.getLogo() == null) {
            if (mNativeContentAd.getImages().size() > 0) {
                String imageAddress = mNativeContentAd.getImages().get(0).getUri().toString();
                mContentView.setImageView(mIconView);
                PrinerelImageLoader.getInstance().loadAdIcon(imageAddress, viewBinder.rounded, (ImageView) mContentView.getImageView());
            }
        } else {
            String imageAddress = mNativeContentAd.getLogo().getUri().toString();
            mContentView.setLogoView(mIconView);
            PrinerelImageLoader.getInstance().loadAdIcon(imageAddress, viewBinder.rounded, (ImageView) mContentView.getLogoView());
        }

        // With at least one image, the image view is re-registered to the main image, replacing
        // the fallback above, and image 0 feeds both the back and main views; a logo-less ad with
        // three images thus shows image 0 in the icon, back and main slots.
        if (mNativeContentAd.getImages().size() > 0) {
            String coverAddress = mNativeContentAd.getImages().get(0).getUri().toString();
            mContentView.setImageView(mContentView.findViewById(viewBinder.mainImageId));
            PrinerelImageLoader.getInstance().loadAdCover(coverAddress, viewBinder.rounded, (ImageView)mContentView.findViewById(viewBinder.backImageId),(ImageView) mContentView.getImageView());
        }

        // The body view is optional in the publisher layout, but headline and call-to-action are
        // cast without a null check, so the layout must provide titleId and callToActionId.
        TextView tvBody = ((TextView) mContentView.findViewById(viewBinder.textId));
        if (tvBody != null) {
            mContentView.setBodyView(tvBody);
            ((TextView) mContentView.getBodyView()).setText(mNativeContentAd.getBody());
        }

        mContentView.setHeadlineView(mContentView.findViewById(viewBinder.titleId));
        ((TextView) mContentView.getHeadlineView()).setText(mNativeContentAd.getHeadline());
        mContentView.setCallToActionView(mContentView.findViewById(viewBinder.callToActionId));
        ((TextView) mContentView.getCallToActionView()).setText(mNativeContentAd.getCallToAction());

        // Called after every asset view is registered, so the binding covers all of them.
        mContentView.setNativeAd(mNativeContentAd);
        return mContentView;
    }

    @Override
    protected View getNativeInstallAdView(LayoutInflater inflater, PrineRelViewBinder viewBinder, WeakReference<Activity> activityRef) {

        // Same wrapping as getNativeAdView but with the app-install layout; the icon asset is used
        // directly, with no logo fallback.
        NativeAppInstallAdView mInstallView = (NativeAppInstallAdView) inflater.inflate(R.layout.prinerel_native_admob, null);
        mInstallView.addView(inflater.inflate(viewBinder.layoutId, null));
        mInstallView.setIconView(mInstallView.findViewById(viewBinder.iconImageId));
        PrinerelImageLoader.getInstance().loadAdIcon(((NativeAppInstallAd) mAd).getIcon().getUri().toString(), viewBinder.rounded, (ImageView) mInstallView.getIconView());
        ImageView backView = (ImageView) mInstallView.findViewById(viewBinder.mainImageId);
        ImageView splashView = (ImageView) mInstallView.findViewById(viewBinder.backImageId);

        // Only when at least one image exists does image 0 fill the main view, with backImageId's
        // view getting the same URI; with zero images both stay as inflated.
        if (((NativeAppInstallAd) mAd).getImages().size() > 0) {
            String coverAddress = ((NativeAppInstallAd) mAd).getImages().get(0).getUri().toString();
            mInstallView.setImageView(backView);
            PrinerelImageLoader.getInstance().loadAdCover(coverAddress, viewBinder.rounded, splashView, (ImageView) mInstallView.getImageView());
        }

        TextView tvBody = ((TextView) mInstallView.findViewById(viewBinder.textId));
        if (tvBody != null) {
            mInstallView.setBodyView(tvBody);
            ((TextView) mInstallView.getBodyView()).setText(((NativeAppInstallAd) mAd).getBody());
        }

        mInstallView.setHeadlineView(mInstallView.findViewById(viewBinder.titleId));
        ((TextView) mInstallView.getHeadlineView()).setText(((NativeAppInstallAd) mAd).getHeadline());

        mInstallView.setCallToActionView(mInstallView.findViewById(viewBinder.callToActionId));
        ((TextView) mInstallView.getCallToActionView()).setText(((NativeAppInstallAd) mAd).getCallToAction());

        mInstallView.setNativeAd((NativeAppInstallAd) mAd);
        return mInstallView;
    }

    @Override
    public void destroyBanner() {
        ((AdView) mAd).destroy();
    }

    @Override
    public void addAdChoivesView(View view, PrineRelViewBinder viewBinder) {

    }

    /**
     * Visibility is restored before resuming; BannerLoadListener leaves a freshly loaded banner
     * paused, so this call is what first resumes it.
     */
    @Override
    protected void resumeBanner() {
        ((AdView) mAd).setVisibility(View.VISIBLE);
        ((AdView) mAd).resume();
    }

    @Override
    protected void pauseBanner() {
        ((AdView) mAd).pause();
    }

    @Override
    public boolean loadBanner(WeakReference<Activity> activityRef) {
        return false;
    }
}
