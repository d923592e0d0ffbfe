/*
 * Sets up StartApp for the given activity using the first id. The adapter is marked initialized
 * first, then splash and automatic interstitials are switched off.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.interfaces.PrineRelAdNetworkInitInterface;

import android.app.Activity;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class PrineRelStartAppInitAdapter extends PrineRelAdNetworkInitInterface {

    public PrineRelStartAppInitAdapter() {
        super(true, 1, 0);
    }

    @Override
    public void initialize(Activity activity, String[] ids) {
        setAsInitialized();
        StartAppSDK.init(activity, ids[0], false);
        StartAppAd.disableSplash();
        StartAppAd.disableAutoInterstitial();
    }

    @Override
    public String getVersion() {
        return "3.7.1";
    }

    /**
     * StartApp handles the back press first, then the activity's own back handling runs. Returning
     * true reports the press as handled.
     */
    @Override
    public boolean onBackPressed(Activity activity) {
        StartAppAd.onBackPressed(activity);
        activity.onBackPressed();
        return true;
    }
}
