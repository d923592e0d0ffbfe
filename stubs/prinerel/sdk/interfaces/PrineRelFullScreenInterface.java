// Stand-in for the PrineRel mediation core: base of the interstitial/rewarded/offerwall adapters; the waterfall drives it through the public entry points.
package prinerel.sdk.interfaces;

import android.app.Activity;

import java.lang.ref.WeakReference;

import prinerel.sdk.base.PrineRelWaterfall;
import prinerel.sdk.model.PrineRelBannerResponseItem;

public abstract class PrineRelFullScreenInterface {

    /** The loaded interstitial (or Intent), set by the adapter. */
    public Object mAd1;
    /** The loaded video, where an adapter keeps it apart. */
    public Object mAd2;
    public PrineRelBannerResponseItem mBannerResponseItem;
    protected WeakReference<Activity> mActivity;
    /** The banner adapter handed to the two-argument constructor, if any. */
    protected final PrineRelBannerInterface mBannerCallBack;

    /** One adapter object serves every request of its network (kept by PrineRelAdNetworkManager). */
    public boolean isSingleton;
    /** With isSingleton: the same object also serves interstitial and rewarded alike. */
    public boolean isSingletonForIntAndRewardedBoth;

    private PrineRelWaterfall mWaterfall;

    public PrineRelFullScreenInterface(PrineRelBannerResponseItem responseItem) {
        this(responseItem, null);
    }

    public PrineRelFullScreenInterface(PrineRelBannerResponseItem responseItem, PrineRelBannerInterface callBack) {
        mBannerResponseItem = responseItem;
        mBannerCallBack = callBack;
    }

    // ----- what the adapters override (defaults: a format the network does not serve fails at once) -----

    protected void loadInterstitial() {
        onAmrFail();
    }

    protected void showInterstitial() {
    }

    protected void destroyInterstitial() {
    }

    protected void loadVideo() {
        onAmrFail();
    }

    protected void showVideo() {
    }

    protected void destroyVideo() {
    }

    protected void loadOfferwall() {
        onAmrFail();
    }

    protected void showOfferwall() {
    }

    // ----- the adapter's reports -----

    public void onAmrReady() {
        if (mWaterfall != null) mWaterfall.onReady(this);
    }

    public void onAmrFail() {
        if (mWaterfall != null) mWaterfall.onFail(this);
    }

    public void onAmrClick() {
        if (mWaterfall != null) mWaterfall.onClick(this);
    }

    public void onAmrDismiss() {
        if (mWaterfall != null) mWaterfall.onDismiss(this);
    }

    public void onAmrComplete() {
        if (mWaterfall != null) mWaterfall.onComplete(this);
    }

    // ----- entry points of the waterfall -----

    /** Starts the load the item's Type asks for ("video", "offerwall", else interstitial). */
    public final void requestAd(PrineRelWaterfall waterfall, PrineRelBannerResponseItem item, WeakReference<Activity> activity) {
        mWaterfall = waterfall;
        mBannerResponseItem = item;
        mActivity = activity;
        if ("video".equals(item.Type)) loadVideo();
        else if ("offerwall".equals(item.Type)) loadOfferwall();
        else loadInterstitial();
    }

    public final void showAd() {
        if ("video".equals(mBannerResponseItem.Type)) showVideo();
        else if ("offerwall".equals(mBannerResponseItem.Type)) showOfferwall();
        else showInterstitial();
    }

    public final void destroyAd() {
        mWaterfall = null;
        if ("video".equals(mBannerResponseItem.Type)) destroyVideo();
        else if (!"offerwall".equals(mBannerResponseItem.Type)) destroyInterstitial();
    }
}
