/*
 * Loads native ads from the Avocarrot native assets pool and builds a view for them from the
 * layout in a PrineRelViewBinder. loadNative keeps the returned NativeAssetsAd in a field, and the
 * callback puts the loaded NativeAssets into mAd. getNativeAdView and addAdChoivesView both read
 * those two values, so both rely on a finished load. loadBanner only returns false, and banners
 * reach mAd through PrineRelGlispaBannerCallback instead. Clicks and impressions are registered on
 * the built view, and the ad-choice icon goes into the layout's ad_choices container.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.PrineRelViewBinder;
import prinerel.sdk.R;
import prinerel.sdk.base.PrineRel;
import prinerel.sdk.base.PrineRelUtil;
import prinerel.sdk.base.PrinerelImageLoader;
import prinerel.sdk.interfaces.PrineRelBannerInterface;
import prinerel.sdk.model.PrineRelBannerResponseItem;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avocarrot.sdk.banner.BannerAd;
import com.avocarrot.sdk.mediation.ResponseStatus;
import com.avocarrot.sdk.nativeassets.NativeAssetsAd;
import com.avocarrot.sdk.nativeassets.NativeAssetsAdPool;
import com.avocarrot.sdk.nativeassets.NativeAssetsConfig;
import com.avocarrot.sdk.nativeassets.listeners.NativeAssetsAdCallback;
import com.avocarrot.sdk.nativeassets.model.AdChoice;
import com.avocarrot.sdk.nativeassets.model.NativeAssets;

import java.lang.ref.WeakReference;
import java.util.Arrays;

public class PrineRelGlispaBannerAdapter extends PrineRelBannerInterface {

    public PrineRelGlispaBannerAdapter(PrineRelBannerResponseItem bannerResponseItem) {
        super(bannerResponseItem);
    }

    @Override
    public void destroyBanner() {
        // Here mAd is treated as the BannerAd that PrineRelGlispaBannerCallback stores when a
        // banner loads.
        if (mAd != null) {
            ((BannerAd) mAd).onActivityDestroyed();
        }
    }

    @Override
    protected View getBannerAdView(WeakReference<Activity> activity) {
        return ((BannerAd) mAd).getContainerView();
    }

    @Override
    public boolean loadNative(WeakReference<Activity> activity) {
        // The config prefetches the icon, the main image and the ad-choice icon. The returned
        // NativeAssetsAd is kept so the built view can register clicks and destroyNative can
        // release it.
        nativeAssetsAd = NativeAssetsAdPool.load(PrineRel.getInstance().getContext(), mBannerResponseItem.AdSpaceId,
                new NativeAssetsConfig.Builder()
                        .prefetchIcon(true)
                        .prefetchImage(true)
                        .prefetchAdChoiceIcon(true),
                new NativeAssetsAdCallback() {
                    @Override
                    public void onAdLoaded(NativeAssetsAd nativeAssetsAd, NativeAssets nativeAssets) {
                        // The assets, not the NativeAssetsAd, become mAd, and getNativeAdView
                        // later casts mAd back to NativeAssets.
                        mAd = nativeAssets;
                        onAmrReady();
                    }

                    @Override
                    public void onAdFailed(NativeAssetsAd nativeAssetsAd, ResponseStatus responseStatus) {
                        onAmrFail();
                    }


                    @Override
                    public void onAdOpened(NativeAssetsAd nativeAssetsAd) {

                    }

                    @Override
                    public void onAdClicked(NativeAssetsAd nativeAssetsAd) {
                        onAmrClick();
                    }
                });
        // Returns true as soon as the request is issued. The real outcome arrives later through
        // onAmrReady or onAmrFail.
        return true;
    }

    private NativeAssetsAd nativeAssetsAd;

    @Override
    protected View getNativeAdView(LayoutInflater inflater, PrineRelViewBinder binder, WeakReference<Activity> activity) {
        NativeAssets na = (NativeAssets) mAd;
        View v = inflater.inflate(binder.layoutId, null);
        // Each image is loaded only when its URL is non-null.
        if (na.getIcon().getUrl() != null) {
            PrinerelImageLoader.getInstance().loadAdIcon(na.getIcon().getUrl(), binder.rounded, (ImageView) v.findViewById(binder.iconImageId));
        }
        if (na.getImage().getUrl() != null) {
            PrinerelImageLoader.getInstance().loadAdCover(na.getImage().getUrl(), binder.rounded, (ImageView) v.findViewById(binder.backImageId), (ImageView) v.findViewById(binder.mainImageId));
        }

        // The text view is optional in the binder layout, while the title and call-to-action views
        // are used without a null check.
        TextView texView = (TextView) v.findViewById(binder.textId);
        if (texView != null) {
            texView.setText(na.getText());
        }

        ((TextView) v.findViewById(binder.titleId)).setText(na.getTitle());
        TextView cta = (TextView) v.findViewById(binder.callToActionId);
        cta.setText(na.getCallToAction());

        // The whole view and the call-to-action both count as click targets, and impressions are
        // tracked on the whole view.
        nativeAssetsAd.registerViewsForClick(Arrays.asList(new View[]{v, cta}));
        nativeAssetsAd.registerViewForImpression(v);

        return v;
    }

    @Override
    public void addAdChoivesView(View adNetworkView, PrineRelViewBinder ref) {
        // Acts only once loadNative has created nativeAssetsAd. If the assets carry no ad choice,
        // the container is left as it was.
        if (nativeAssetsAd != null) {
            AdChoice adChoice = ((NativeAssets) mAd).getAdChoice();
            if (null != adChoice) {
                ImageView privacyImageView = new ImageView(PrineRel.getInstance().getContext());
                privacyImageView.setImageDrawable(adChoice.getIcon().getDrawable());
                // The icon is a 12 dp square, converted to pixels by PrineRelUtil.getDip.
                privacyImageView.setLayoutParams(new LinearLayout.LayoutParams(PrineRelUtil.getDip(12), PrineRelUtil.getDip(12)));
                LinearLayout layout = (LinearLayout) adNetworkView.findViewById(R.id.ad_choices);
                // Clearing first keeps a single icon when this runs again on the same view.
                layout.removeAllViews();
                layout.addView(privacyImageView);
                nativeAssetsAd.registerAdChoiceViewForClick(layout);
                layout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void removeAdChoicesView(View adNetworkView) {
        // Layouts without an ad_choices container are allowed and skipped.
        LinearLayout layout = (LinearLayout) adNetworkView.findViewById(R.id.ad_choices);
        if (layout != null) {
            layout.removeAllViews();
            layout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean loadBanner(WeakReference<Activity> activity) {
        return false;
    }

    @Override
    protected void destroyNative() {
        if (nativeAssetsAd != null) {
            nativeAssetsAd.destroy();
        }
    }
}
