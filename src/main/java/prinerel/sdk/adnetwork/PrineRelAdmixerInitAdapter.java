/*
 * An Admixer init adapter that only marks itself initialized, ignoring the activity and ids it is
 * given, and reports a fixed version string.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.interfaces.PrineRelAdNetworkInitInterface;

import android.app.Activity;

public class PrineRelAdmixerInitAdapter extends PrineRelAdNetworkInitInterface {

    public PrineRelAdmixerInitAdapter() {
        super(true, 0, 14,true);
    }

    @Override
    public void initialize(Activity activity, String[] ids) {
        setAsInitialized();
    }

    @Override
    public String getVersion() {
        return "0.0.32";
    }
}
