/*
 * Loads a Smaato native ad for the banner slot and builds its view from a PrineRelViewBinder
 * layout. loadNative starts an asynchronous request. Its listener either stores the result in the
 * shared mAd field and signals onAmrReady, or signals onAmrFail on an error status.
 * getNativeAdView and destroyBanner read mAd afterward, so they depend on an earlier ready signal.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.PrineRelSDKSettings;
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

import com.smaato.soma.AdDownloaderInterface;
import com.smaato.soma.AdListenerInterface;
import com.smaato.soma.BannerView;
import com.smaato.soma.ReceivedBannerInterface;
import com.smaato.soma.bannerutilities.constant.BannerStatus;
import com.smaato.soma.internal.nativead.BannerNativeAd;
import com.smaato.soma.nativead.NativeAd;

import java.lang.ref.WeakReference;

public class PrineRelSmaatoBannerAdapter extends PrineRelBannerInterface {

    public PrineRelSmaatoBannerAdapter(PrineRelBannerResponseItem adItem) {
        super(adItem);
    }

    /**
     * Returns false without starting any request.
     */
    @Override
    public boolean loadBanner(WeakReference<Activity> activityReference) {
        return false;
    }

    @Override
    protected boolean loadNative(WeakReference<Activity> activityReference) {

        NativeAd nativeActivity = new NativeAd(activityReference.get());

        nativeActivity.setAdListener(new AdListenerInterface() {
            @Override
            public void onReceiveAd(AdDownloaderInterface adDownloaderInterface, ReceivedBannerInterface receivedBanner) {
                if (receivedBanner.getStatus() == BannerStatus.ERROR) {
                    onAmrFail();
                } else {
                    mAd = receivedBanner.getNativeAd();
                    onAmrReady();
                }
            }

        });
        // The first Smaato init id serves as the publisher id. It and AdSpaceId must be decimal
        // strings, because Long.parseLong throws NumberFormatException on other input such as
        // "12a", before any request is made.
        String publisherId = PrineRel.getInstance().getInitId("SMAATO")[0];
        nativeActivity.getAdSettings().setPublisherId(Long.parseLong(publisherId));
        nativeActivity.getAdSettings().setAdspaceId(Long.parseLong(mBannerResponseItem.AdSpaceId));
        nativeActivity.setUserSettings(PrineRelSDKSettings.getSmaatoUserSettings());
        // The listener was attached above, so it is in place before this asynchronous request can
        // report back.
        nativeActivity.asyncLoadNewBanner();
        // True only means the request was started; success or failure arrives later through the
        // listener.
        return true;
    }

    /**
     * Casts mAd to View, so mAd must hold a view object when this is called.
     */
    @Override
    protected View getBannerAdView(WeakReference<Activity> activityReference) {
        return (View) mAd;
    }

    /**
     * Requires mAd to hold the BannerNativeAd stored by loadNative. Images load only when their
     * URLs are non-null, and the text view is optional. The layout must contain the title and
     * call-to-action views, because those lookups are used without a null check.
     */
    @Override
    protected View getNativeAdView(LayoutInflater inflater, final PrineRelViewBinder binder, WeakReference<Activity> activityReference) {
        final BannerNativeAd ad = (BannerNativeAd) mAd;
        View nad = inflater.inflate(binder.layoutId, null);
        if (ad.getIconImageUrl() != null)
            PrinerelImageLoader.getInstance().loadAdIcon(ad.getIconImageUrl(), binder.rounded, (ImageView) nad.findViewById(binder.iconImageId));
        if (ad.getMainImageUrl() != null)
            PrinerelImageLoader.getInstance().loadAdCover(ad.getMainImageUrl(), binder.rounded, (ImageView) nad.findViewById(binder.backImageId), (ImageView) nad.findViewById(binder.mainImageId));
        TextView textId = (TextView) nad.findViewById(binder.textId);
        if (textId != null)
            textId.setText(ad.getText());
        ((TextView) nad.findViewById(binder.titleId)).setText(ad.getTitle());
        TextView cta = (TextView) nad.findViewById(binder.callToActionId);
        cta.setText(ad.getClickToActionText());
        // Reports the click to the adapter first, then opens the ad's click URL with ACTION_VIEW.
        cta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrineRelSmaatoBannerAdapter.this.onAmrClick();
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(ad.getClickToActionUrl()));
                // The new-task flag lets the SDK's context start the activity even when that
                // context is not an Activity.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PrineRel.getInstance().getContext().startActivity(i);
            }
        });
        return nad;
    }

    /**
     * Only a BannerView is destroyed; any other object in mAd is left alone.
     */
    @Override
    protected void destroyBanner() {
        if (mAd instanceof BannerView)
            ((BannerView) mAd).destroy();
    }
}
