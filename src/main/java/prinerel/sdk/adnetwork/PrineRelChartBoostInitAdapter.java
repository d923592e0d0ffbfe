/*
 * Starts Chartboost with credentials from keys, pre-caches interstitial and rewarded ads at the
 * "Default" location, enables video prefetch and reports PrineRel's version as the mediation
 * layer. The lifecycle overrides forward activity events to Chartboost unless ignoreInLifeCycle
 * rejects the activity.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.base.PrineRel;
import prinerel.sdk.interfaces.PrineRelAdNetworkInitInterface;

import android.app.Activity;

import com.chartboost.sdk.Chartboost;

public class PrineRelChartBoostInitAdapter extends PrineRelAdNetworkInitInterface {

    public PrineRelChartBoostInitAdapter() {
        super(true, 2, 0);
    }

    @Override
    public void initialize(Activity activity, String[] keys) {
        setAsInitialized();
        // keys needs at least two entries, passed as the app id and app signature; fewer throws
        // ArrayIndexOutOfBoundsException.
        Chartboost.startWithAppId(activity, keys[0],
                keys[1]);
        Chartboost.onCreate(activity);
        Chartboost.cacheInterstitial("Default");
        Chartboost.cacheRewardedVideo("Default");

        Chartboost.setShouldPrefetchVideoContent(true);

        Chartboost.setMediation(Chartboost.CBMediation.CBMediationOther, PrineRel.getInstance().getVersion());
    }

    @Override
    public String getVersion() {
        return Chartboost.getSDKVersion();
    }

    @Override
    public void onStart(Activity activity) {
        // Only the guard runs here; Chartboost.onStart is called from onResume instead.
        if (ignoreInLifeCycle(activity)) return;
    }

    @Override
    public void onStop(Activity activity) {
        if (ignoreInLifeCycle(activity)) return;
        Chartboost.onStop(activity);
    }

    @Override
    public void onPause(Activity activity) {
        if (ignoreInLifeCycle(activity)) return;
        Chartboost.onPause(activity);
    }

    @Override
    public void onResume(Activity activity) {
        if (ignoreInLifeCycle(activity)) return;
        Chartboost.onStart(activity);
        Chartboost.onResume(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        if (ignoreInLifeCycle(activity)) return;
        Chartboost.onDestroy(activity);
    }

    @Override
    public boolean onBackPressed(Activity activity) {
        // Negates Chartboost's result, so this returns false when Chartboost handled the back
        // press itself.
        return !Chartboost.onBackPressed();
    }
}
