/*
 * Initializes the display.io Controller once per process with keys[0] as the app id, turns off its
 * geo-permission request and reports the user's gender when known. setAsInitialized runs even when
 * the Controller was already initialized, so a repeat call only marks this adapter.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.base.PrineRel;
import prinerel.sdk.interfaces.PrineRelAdNetworkInitInterface;

import android.app.Activity;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import io.display.sdk.Controller;

public class PrineRelDisplayIOInitAdapter extends PrineRelAdNetworkInitInterface {

    public PrineRelDisplayIOInitAdapter() {
        super(true, 1, 0);
    }

    @Override
    public void initialize(Activity activity, String[] keys) {
        setAsInitialized();
        if (!Controller.getInstance().isInitialized()) {
            Controller.getInstance().init(activity, keys[0]);

            Controller.getInstance().setGeoPermRequestEnabled(false);
            try {
                // 0 is male, 1 is female
                switch (PrineRel.getInstance().getGender()) {
                    case 0:
                        Controller.getInstance().reportGender("male", null);
                        break;
                    case 1:
                        Controller.getInstance().reportGender("female", null);
                        break;
                }
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }

    @Override
    public String getVersion() {
        // Fixed string, not queried from the Controller.
        return "1.4.4";
    }
}
