/*
 * Adapts an Avocarrot custom native ad to the SDK's banner flow. loadNative starts an asynchronous
 * load. Its listener stores the loader and the first ad together in mAd and reports ready, failure
 * or click to the base class. getNativeAdView must run after a ready report: it unpacks mAd into
 * fields, inflates the binder's layout, and fills in the icon, cover, texts and call-to-action.
 * addAdChoivesView then relies on those same fields to place the AdChoices view and bind the ad to
 * the view.
 */
package prinerel.sdk.adnetwork;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avocarrot.androidsdk.AdError;
import com.avocarrot.androidsdk.AvocarrotCustom;
import com.avocarrot.androidsdk.AvocarrotCustomListener;
import com.avocarrot.androidsdk.CustomModel;
import com.avocarrot.androidsdk.VideoView;
import com.avocarrot.androidsdk.ui.AdChoicesView;

import java.lang.ref.WeakReference;
import java.util.List;

public class PrineRelAvocarrotBannerAdapter extends PrineRelBannerInterface {
    private CustomModel ad;
    private AvocarrotCustom custom;
    private AdChoicesView adChoicesView;

    public PrineRelAvocarrotBannerAdapter(PrineRelBannerResponseItem item) {
        super(item);
    }

    @Override
    public boolean loadNative(WeakReference<Activity> weakActivity) {
        // The app key is the first of the AVOCARROT init ids, and the placement is this item's
        // AdSpaceId.
        AvocarrotCustom custom = new AvocarrotCustom(PrineRel.getInstance().getContext(), PrineRel.getInstance().getInitId("AVOCARROT")[0], mBannerResponseItem.AdSpaceId);
        custom.setSandbox(false);
        custom.setLogger(true, "ALL");
        custom.setListener(new AvocarrotCustomListener() {
            @Override
            public void onAdLoaded(final List<CustomModel> ads) {
                super.onAdLoaded(ads);

                // A null or empty result counts as a failure, and only the first of several
                // returned ads is used.
                if (ads == null || ads.size() < 1) {
                    onAmrFail();
                } else {
                    // The loader is kept together with the ad because clicks, media loading and
                    // view binding all go through it. getNativeAdView reads this array in the same
                    // order: loader at index 0, ad at index 1.
                    mAd = new Object[]{custom, ads.get(0)};
                    onAmrReady();
                }
            }

            @Override
            public void onAdError(AdError error) {
                super.onAdError(error);
                onAmrFail();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                onAmrClick();
            }

            // Impressions are not forwarded to the base class.
            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }
        });
        custom.loadAd();
        // Returns true as soon as the request starts; the outcome arrives later through the
        // listener.
        return true;
    }

    @Override
    protected View getNativeAdView(LayoutInflater inflater, PrineRelViewBinder binder, WeakReference<Activity> weakActivity) {

        // Assumes onAdLoaded has already stored the two-element array; before that, mAd holds
        // nothing of this shape.
        Object[] mObjects = (Object[]) mAd;

        custom = (AvocarrotCustom) mObjects[0];
        ad = (CustomModel) mObjects[1];

        View view = inflater.inflate(binder.layoutId, null);

        //region Prinerel Image loader
        if (ad.getIconUrl() != null) {
            // A missing URL skips loading, so the image view keeps whatever the inflated layout
            // gave it.
            PrinerelImageLoader.getInstance().loadAdIcon(ad.getIconUrl(), binder.rounded, (ImageView) view.findViewById(binder.iconImageId));
        }

        if (ad.getImageUrl() != null) {
            // The same cover URL is loaded into both the back image view and the main image view.
            PrinerelImageLoader.getInstance().loadAdCover(ad.getImageUrl(), binder.rounded, (ImageView) view.findViewById(binder.backImageId), (ImageView) view.findViewById(binder.mainImageId));
        }
        //endregion

        TextView tv = (TextView) view.findViewById(binder.textId);
        // The description view is optional in the layout, unlike the title and call-to-action
        // views below.
        if (tv != null) {
            tv.setText(ad.getDescription());
        }

        tv = (TextView) view.findViewById(binder.titleId);
        tv.setText(ad.getTitle());


        tv = (TextView) view.findViewById(binder.callToActionId);

        tv.setText(ad.getCTAText());

        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is handled through the stored loader with the stored ad, so both
                // fields must already be set from mAd.
                custom.handleClick(ad);
            }
        });

        // Media is loaded only when the ad has video click URLs and the layout contains a main
        // image view.
        if (ad.getVideocClickUrls() != null && ad.getVideocClickUrls().size() > 0) {
            ImageView image = (ImageView) view.findViewById(binder.mainImageId);
            if (image != null) {
                VideoView videoView = new VideoView(PrineRel.getInstance().getContext());
                custom.loadMedia(ad, image, videoView);
            }
        }

        // Created here, but attached and bound only later, in addAdChoivesView.
        adChoicesView = new AdChoicesView(weakActivity.get().getApplicationContext());

        return view;
    }


    @Override
    public void addAdChoivesView(View view, PrineRelViewBinder binder) {
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.ad_choices);
        layout.removeAllViews();
        layout.addView(adChoicesView);
        // Binding happens after the AdChoices view has been added to its container, so the ad is
        // bound to the complete view.
        custom.bindView(ad, view, adChoicesView);
        layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeAdChoicesView(View view) {
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.ad_choices);
        // Layouts without the ad_choices container are left untouched.
        if (layout != null) {
            layout.removeAllViews();
            layout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void destroyNative() {
    }
}
