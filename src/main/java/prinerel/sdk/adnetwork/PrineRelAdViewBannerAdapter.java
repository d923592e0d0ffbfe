/*
 * Requests a native ad through AdViewNative, using the first "ADVIEW" init id and the response
 * item's ad space id. It keeps the first received NativeAdBean in mAd and calls onAmrReady. An
 * empty result or a failed request calls onAmrFail. getNativeAdView later builds a view from that
 * stored ad, using the binder's layout and view ids, and reports clicks and an impression through
 * the same AdViewNative. So loadNative must have created adViewNative and a NativeAdBean must be
 * in mAd before getNativeAdView is called.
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

import com.kuaiyou.adnative.AdViewNative;
import com.kuaiyou.interfaces.NativeAdCallBack;
import com.kuaiyou.obj.NativeAdBean;

import java.lang.ref.WeakReference;
import java.util.List;

public class PrineRelAdViewBannerAdapter extends PrineRelBannerInterface {

    /**
     * Read once in the constructor as element 0 of the array from getInitId("ADVIEW"), and passed
     * to AdViewNative as its init id.
     */
    private String initId;
    /**
     * Created in loadNative and kept so getNativeAdView can report clicks and impressions on the
     * same instance.
     */
    private AdViewNative adViewNative;

    public PrineRelAdViewBannerAdapter(PrineRelBannerResponseItem responseItem) {
        super(responseItem);
        initId = PrineRel.getInstance().getInitId("ADVIEW")[0];
    }

    @Override
    public boolean loadBanner(WeakReference<Activity> activity) {
        return false;
    }

    @Override
    protected boolean loadNative(WeakReference<Activity> activity) {
        adViewNative = new AdViewNative(activity.get(), initId, mBannerResponseItem.AdSpaceId, new NativeAdCallBack() {
            @Override
            public void onNativeAdReceived(List list) {
                // Only the first ad of a non-empty list is used. A null or empty list counts as a
                // failure, the same as onNativeAdReceiveFailed.
                if (list != null && !list.isEmpty()) {
                    mAd = (NativeAdBean) list.get(0);
                    onAmrReady();
                } else {
                    onAmrFail();
                }
            }

            @Override
            public void onNativeAdReceiveFailed(String s) {
                onAmrFail();
            }

            @Override
            public void onDownloadStatusChange(int i) {

            }
        });
        adViewNative.requestAd();
        // Returns true as soon as the request is sent; the outcome arrives later through
        // onAmrReady or onAmrFail.
        return true;
    }

    @Override
    public void destroyBanner() {

    }

    @Override
    protected void destroyNative() {

    }

    @Override
    protected void resumeBanner() {

    }

    @Override
    protected void pauseBanner() {

    }

    @Override
    protected View getBannerAdView(WeakReference<Activity> activity) {
        return (View) mAd;
    }

    @Override
    protected View getNativeAdView(LayoutInflater layoutInflater, PrineRelViewBinder prineRelViewBinder, WeakReference<Activity> activity) {
        // mAd must hold the NativeAdBean stored by onNativeAdReceived, otherwise this cast throws
        // ClassCastException.
        final NativeAdBean ad = (NativeAdBean) mAd;

        View currentView = layoutInflater.inflate(prineRelViewBinder.layoutId, null);
        // The icon and the cover are loaded only when their URLs are non-null. The cover goes to
        // both the back and the main image views.
        if (ad.getIconUrl() != null) {
            ImageView iconImageView = currentView.findViewById(prineRelViewBinder.iconImageId);
            PrinerelImageLoader.getInstance().loadAdIcon(ad.getIconUrl(), prineRelViewBinder.rounded, iconImageView);
        }
        if (ad.getImageUrl() != null) {
            ImageView mainImageView = currentView.findViewById(prineRelViewBinder.mainImageId);
            ImageView backImageView = currentView.findViewById(prineRelViewBinder.backImageId);
            PrinerelImageLoader.getInstance().loadAdCover(ad.getImageUrl(), prineRelViewBinder.rounded, backImageView, mainImageView);
        }
        // The description view is optional in the layout. The title and call-to-action views are
        // not null-checked, so the layout must contain them.
        TextView textTextView = currentView.findViewById(prineRelViewBinder.textId);
        if (textTextView != null) {
            textTextView.setText(ad.getDesc());
        }
        TextView titleTextView = currentView.findViewById(prineRelViewBinder.titleId);
        titleTextView.setText(ad.getTitle());

        TextView callToActionTextView = currentView.findViewById(prineRelViewBinder.callToActionId);
        callToActionTextView.setText(ad.getCtaText());

        // One listener serves both the call-to-action view and the whole ad view. Each click calls
        // onAmrClick, then reports the click with the ad id.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAmrClick();
                adViewNative.reportClick(ad.getAdId());
            }
        };
        callToActionTextView.setOnClickListener(clickListener);

        currentView.setOnClickListener(clickListener);


        // The impression is reported each time a view is built, when it is returned rather than
        // when it appears on screen.
        adViewNative.reportImpression(ad.getAdId());
        return currentView;
    }

    @Override
    public void addAdChoivesView(View adChoiceView, PrineRelViewBinder mPrineRelViewBinder) {
    }

    @Override
    public void removeAdChoicesView(View adChoiceView) {
    }
}
