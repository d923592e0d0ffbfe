/*
 * Marks the AdColony network as initialized and then configures AdColony, using the first id as
 * the app id and the remaining ids as zone ids.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.interfaces.PrineRelAdNetworkInitInterface;

import android.app.Activity;

import com.adcolony.sdk.AdColony;

public class PrineRelAdcolonyInitAdapter extends PrineRelAdNetworkInitInterface {
    public PrineRelAdcolonyInitAdapter() {
        super(true,2,14);
    }

    @Override
    public void initialize(Activity activity, String[] ids) {
        setAsInitialized();
        // For ids {a, z1, z2}, zoneIdList becomes {z1, z2}. An empty ids array throws
        // NegativeArraySizeException here, after setAsInitialized has already run.
        String[] zoneIdList = new String[ids.length - 1];
        for (int i = 1; i < ids.length; i++) {
            zoneIdList[i-1] = ids[i];
        }
        AdColony.configure(activity, ids[0], zoneIdList);
    }

    @Override
    public String getVersion() {
        return AdColony.getSDKVersion();
    }
}
