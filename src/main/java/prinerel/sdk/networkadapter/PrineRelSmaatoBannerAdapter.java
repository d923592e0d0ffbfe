/*
 * Serves Smaato banner and native ads through PrineRelBannerInterface. loadBanner and loadNative
 * each build a request from the publisher id (the first SMAATO init id), the item's AdSpaceId and
 * user targeting. Each starts an asynchronous load and returns true at once. The result arrives in
 * onReceiveAd, which either stores the ad in mAd and calls onAmrReady, or calls onAmrFail on an
 * ERROR status. getBannerAdView and getNativeAdView read mAd back as a BannerView or a
 * BannerNativeAd, so each one belongs after the ready callback of its matching load.
 */
package prinerel.sdk.networkadapter;

import prinerel.sdk.PrineRelViewBinder;
import prinerel.sdk.base.PrineRel;
import prinerel.sdk.base.PrineRelLocation;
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

import com.smaato.soma.AdDimension;
import com.smaato.soma.AdDownloaderInterface;
import com.smaato.soma.AdListenerInterface;
import com.smaato.soma.BannerView;
import com.smaato.soma.ReceivedBannerInterface;
import com.smaato.soma.bannerutilities.constant.BannerStatus;
import com.smaato.soma.internal.nativead.BannerNativeAd;
import com.smaato.soma.internal.requests.settings.UserSettings;
import com.smaato.soma.nativead.NativeAd;

import java.lang.ref.WeakReference;

public class PrineRelSmaatoBannerAdapter extends PrineRelBannerInterface {

    /**
     * Location is added only when tracking has started and a fix is found, and age only when it is
     * positive. Gender 0 maps to MALE and 1 to FEMALE, and any other value leaves gender unset.
     * With age 0, gender 2 and no location, the settings stay empty.
     */
    private UserSettings getSmaatoUserSettings() {
        UserSettings userSettings = new UserSettings();
        if (PrineRelLocation.isStarted() && PrineRelLocation.getInstance().isFound()) {
            userSettings.setLatitude(PrineRelLocation.getInstance().location().getLatitude());
            userSettings.setLongitude(PrineRelLocation.getInstance().location().getLongitude());
        }

        if (PrineRel.getInstance().getAge() > 0) {
            userSettings.setAge(PrineRel.getInstance().getAge());
        }

        switch (PrineRel.getInstance().getGender()) {
            case 0:
                userSettings.setUserGender(UserSettings.Gender.MALE);
                break;
            case 1:
                userSettings.setUserGender(UserSettings.Gender.FEMALE);
                break;
        }
        return userSettings;
    }

    @Override
    protected void destroyBanner() {
        ((BannerView) mAd).destroy();
    }

    @Override
    protected View getBannerAdView(WeakReference<Activity> a) {
        return (View) mAd;
    }

    @Override
    protected View getNativeAdView(LayoutInflater inflater, final PrineRelViewBinder viewBinder, WeakReference<Activity> a, ViewGroup parent) {

        // mAd holds the native ad stored by loadNative's ready callback, not the NativeAd loader
        // object.
        final BannerNativeAd ad = (BannerNativeAd) mAd;

        View adView = inflater.inflate(viewBinder.layoutId, parent, false);

        // Each image load is skipped when the ad gives no URL, which matches the hasAdIcon and
        // hasAdImage flags set at load time.
        if (ad.getDefaultIconImageUrl() != null)
            PrinerelImageLoader.getInstance().loadAdIcon(ad.getDefaultIconImageUrl(), viewBinder.rounded, (ImageView) adView.findViewById(viewBinder.iconImageId));
        if (ad.getDefaultMainImageUrl() != null)
            PrinerelImageLoader.getInstance().loadAdCover(ad.getDefaultMainImageUrl(), viewBinder.rounded, (ImageView) adView.findViewById(viewBinder.backImageId), (ImageView) adView.findViewById(viewBinder.mainImageId));

        // The description view is optional, but the layout must contain the titleId and
        // callToActionId views, because setText is called on them without a null check.
        TextView mTextView = ((TextView) adView.findViewById(viewBinder.textId));
        if (mTextView != null)
            mTextView.setText(ad.getDescriptionText());
        ((TextView) adView.findViewById(viewBinder.titleId)).setText(ad.getDefaultTitle());
        TextView mTvClose = ((TextView) adView.findViewById(viewBinder.callToActionId));
        mTvClose.setText(ad.getClickToActionText());
        mTvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is reported before the browser intent is fired. FLAG_ACTIVITY_NEW_TASK
                // lets startActivity work when getContext() is not an Activity.
                onAmrClick();
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(ad.getClickToActionUrl()));
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PrineRel.getInstance().getContext().startActivity(i);
            }
        });

        return adView;
    }

    @Override
    public boolean loadBanner(WeakReference<Activity> a) {

        // Maps the zone height to a Smaato size. For example, ZoneSize 90 gives LEADERBOARD, 250
        // gives MEDIUMRECTANGLE, and any other value such as 50 keeps DEFAULT.
        AdDimension adSize = AdDimension.DEFAULT;

        if (mBannerResponseItem.ZoneSize == 90)
            adSize = AdDimension.LEADERBOARD;
        else if (mBannerResponseItem.ZoneSize == 250)
            adSize = AdDimension.MEDIUMRECTANGLE;

        final BannerView ad = new BannerView(PrineRel.getInstance().getContext());
        ad.setScalingEnabled(false);

        ad.addAdListener(new AdListenerInterface() {
            @Override
            public void onReceiveAd(AdDownloaderInterface adDownloaderInterface, ReceivedBannerInterface receivedBannerInterface) {
                // An ERROR status is reported as a failure. Any other status stores this
                // BannerView in mAd before signalling ready.
                if (receivedBannerInterface.getStatus() == BannerStatus.ERROR) {
                    onAmrFail();
                } else {
                    mAd = ad;
                    onAmrReady();
                }
            }
        });

        // Both ids must be numeric strings. Otherwise Long.parseLong throws out of loadBanner
        // before any request starts, and onAmrFail is not called.
        ad.getAdSettings().setPublisherId(Long.parseLong(PrineRel.getInstance().getInitId("SMAATO")[0]));
        ad.getAdSettings().setAdspaceId(Long.parseLong(mBannerResponseItem.AdSpaceId));
        ad.getAdSettings().setAdDimension(adSize);

        UserSettings us = getSmaatoUserSettings();

        ad.setUserSettings(us);
        ad.setAutoReloadEnabled(false);
        ad.asyncLoadNewBanner();
        // true means only that the request was started, and the outcome comes later through
        // onReceiveAd.
        return true;
    }

    @Override
    protected boolean loadNative(WeakReference<Activity> a) {

        final NativeAd ad = new NativeAd(PrineRel.getInstance().getContext());

        ad.setAdListener(new AdListenerInterface() {
            @Override
            public void onReceiveAd(AdDownloaderInterface adDownloaderInterface, ReceivedBannerInterface receivedBannerInterface) {
                if (receivedBannerInterface.getStatus() == BannerStatus.ERROR) {
                    onAmrFail();
                } else {
                    // The received native ad, not the loader, is stored. hasAdIcon and hasAdImage
                    // record whether the icon and main image URLs are present.
                    mAd = receivedBannerInterface.getNativeAd();
                    hasAdIcon = receivedBannerInterface.getNativeAd().getDefaultIconImageUrl() != null;
                    hasAdImage = receivedBannerInterface.getNativeAd().getDefaultMainImageUrl() != null;
                    onAmrReady();
                }
            }
        });

        ad.getAdSettings().setPublisherId(Long.parseLong(PrineRel.getInstance().getInitId("SMAATO")[0]));
        ad.getAdSettings().setAdspaceId(Long.parseLong(mBannerResponseItem.AdSpaceId));

        ad.setUserSettings(getSmaatoUserSettings());
        ad.asyncLoadNewBanner();
        // As with banners, true is returned before the result is known; a non-numeric id throws
        // above instead.
        return true;
    }
}
