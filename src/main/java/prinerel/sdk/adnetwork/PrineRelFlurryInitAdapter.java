/*
 * Starts the Flurry agent for the app with the app version, any known location, gender and age,
 * and the first key from the init list. The adapter marks itself initialized before any of this
 * runs. Failures while building the agent are caught, with a duplicate-API-key error logged as one
 * line and any other printed as a stack trace.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.base.PrineRel;
import prinerel.sdk.base.PrineRelLocation;
import prinerel.sdk.base.PrineRelLog;
import prinerel.sdk.base.PrineRelUtil;
import prinerel.sdk.interfaces.PrineRelAdNetworkInitInterface;

import android.app.Activity;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryAgentListener;
import com.flurry.android.ads.FlurryGender;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class PrineRelFlurryInitAdapter extends PrineRelAdNetworkInitInterface {
    public PrineRelFlurryInitAdapter() {
        super(true, 1, 16);
    }

    @Override
    public void initialize(Activity mActivity, String[] pInitKeyList) {

        // Marked initialized before setup, so it stays marked even if the build below throws.
        setAsInitialized();
        FlurryAgent.setVersionName(PrineRelUtil.appVersion(mActivity));

        // Location is passed only when location tracking has started and found a fix, with both
        // coordinates cast to float.
        if (PrineRelLocation.isStarted() && PrineRelLocation.getInstance().isFound()) {
            Float latitude = (float) PrineRelLocation.getInstance().latitude();
            Float longitude = (float) PrineRelLocation.getInstance().longitude();
            FlurryAgent.setLocation(latitude, longitude);
        }

        // Gender 0 maps to male and 1 to female, while 2 and any other value leave the gender
        // unset.
        switch (PrineRel.getInstance().getGender()) {
            case 0:
                FlurryAgent.setGender((byte) FlurryGender.MALE.getCode());
                break;
            case 1:
                FlurryAgent.setGender((byte) FlurryGender.FEMALE.getCode());
                break;
            case 2:
            default:
        }

        // Age is passed only when positive, so 0 or a negative age is never sent.
        if (PrineRel.getInstance().getAge() > 0) {
            FlurryAgent.setAge(PrineRel.getInstance().getAge());
        }
        try {
            // Only pInitKeyList[0] is used, and an empty array throws inside this try and is
            // caught below.
            new FlurryAgent.Builder()
                    .withLogEnabled(true)
                    .withListener(new FlurryAgentListener() {
                        @Override
                        public void onSessionStarted() {

                        }
                    })
                    .build(mActivity, pInitKeyList[0]);
        } catch (Exception e) {
            // Matches the exception message text, so a changed message would fall through to the
            // stack trace branch.
            if (e.getMessage() != null && e.getMessage().contains("Only one API key per application is supported!")) {
                PrineRelLog.log("FLURRY initialization failed - reason : Only one API key per application is supported!");
            } else {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }

    @Override
    public String getVersion() {
        return FlurryAgent.getReleaseVersion();
    }

}
