// Stand-in for the PrineRel mediation core: base of the banner/native adapters; the waterfall drives it through the public entry points.
package prinerel.sdk.interfaces;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import java.lang.ref.WeakReference;

import prinerel.sdk.PrineRelViewBinder;
import prinerel.sdk.base.PrineRelWaterfall;
import prinerel.sdk.model.PrineRelBannerResponseItem;

public abstract class PrineRelBannerInterface {

    /** The loaded ad (or the objects the adapter needs to show it), set by the adapter. */
    public Object mAd;
    public PrineRelBannerResponseItem mBannerResponseItem;
    /** The caller's native layout; null for plain banners. */
    protected PrineRelViewBinder mBinder;

    private PrineRelWaterfall mWaterfall;

    public PrineRelBannerInterface(PrineRelBannerResponseItem responseItem) {
        mBannerResponseItem = responseItem;
    }

    // ----- what the adapters override (no-op defaults) -----

    protected boolean loadBanner(WeakReference<Activity> activity) {
        return false;
    }

    protected boolean loadNative(WeakReference<Activity> activity) {
        return false;
    }

    protected boolean loadNativeInstall(WeakReference<Activity> activity) {
        return false;
    }

    protected View getBannerAdView(WeakReference<Activity> activity) {
        return null;
    }

    protected View getNativeAdView(LayoutInflater inflater, PrineRelViewBinder binder, WeakReference<Activity> activity) {
        return null;
    }

    protected View getNativeInstallAdView(LayoutInflater inflater, PrineRelViewBinder binder, WeakReference<Activity> activity) {
        return null;
    }

    protected void destroyBanner() {
    }

    protected void destroyNative() {
    }

    protected void pauseBanner() {
    }

    protected void resumeBanner() {
    }

    protected void pauseNative() {
    }

    protected void resumeNative() {
    }

    public void addAdChoivesView(View adView, PrineRelViewBinder binder) {
    }

    public void removeAdChoicesView(View adView) {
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

    // ----- entry points of the waterfall -----

    private boolean isNative() {
        return "native".equals(mBannerResponseItem.Type);
    }

    private boolean isNativeInstall() {
        return "nativeinstall".equals(mBannerResponseItem.Type);
    }

    /** Starts the load the item's Type asks for; false when the adapter started nothing. */
    public final boolean requestAd(PrineRelWaterfall waterfall, PrineRelViewBinder binder, WeakReference<Activity> activity) {
        mWaterfall = waterfall;
        mBinder = binder;
        if (isNative()) return loadNative(activity);
        if (isNativeInstall()) return loadNativeInstall(activity);
        return loadBanner(activity);
    }

    public final View createAdView(LayoutInflater inflater, WeakReference<Activity> activity) {
        View view;
        if (isNative()) view = getNativeAdView(inflater, mBinder, activity);
        else if (isNativeInstall()) view = getNativeInstallAdView(inflater, mBinder, activity);
        else return getBannerAdView(activity);
        if (view != null) addAdChoivesView(view, mBinder);
        return view;
    }

    public final void pauseAd() {
        if (isNative() || isNativeInstall()) pauseNative();
        else pauseBanner();
    }

    public final void resumeAd() {
        if (isNative() || isNativeInstall()) resumeNative();
        else resumeBanner();
    }

    public final void destroyAd(View shownView) {
        mWaterfall = null;
        if (isNative() || isNativeInstall()) {
            if (shownView != null) removeAdChoicesView(shownView);
            destroyNative();
        } else {
            destroyBanner();
        }
    }
}
