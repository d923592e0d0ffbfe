/*
 * Starts a LeadBolt AppTracker session with the first id and auto-caching enabled. It sends a
 * bucketed age range and the gender from PrineRel. Pause, resume and destroy are forwarded to
 * AppTracker unless ignoreInLifeCycle excludes the activity.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.base.PrineRel;
import prinerel.sdk.interfaces.PrineRelAdNetworkInitInterface;

import android.app.Activity;

import com.apptracker.android.track.AppTracker;

public class PrineRelLeadBoltInitAdapter extends PrineRelAdNetworkInitInterface {

    public PrineRelLeadBoltInitAdapter() {
        super(true, 1, 0);
    }

    @Override
    public void initialize(Activity context, String[] ids) {
        setAsInitialized();
        AppTracker.startSession(context, ids[0], AppTracker.ENABLE_AUTO_CACHE);

        int age = PrineRel.getInstance().getAge();
        // Ages fall into the ranges 13-17, 18-25, 26-35, 36-45 and 46+; for example, 30 gives
        // "26-35". Any age of 12 or below, including 0, sends no range.
        if (age > 12 && age < 18)
            AppTracker.setAgeRange("13-17");
        else if (age > 17 && age < 26)
            AppTracker.setAgeRange("18-25");
        else if (age > 25 && age < 36)
            AppTracker.setAgeRange("26-35");
        else if (age > 35 && age < 46)
            AppTracker.setAgeRange("36-45");
        else if (age > 45)
            AppTracker.setAgeRange("46+");

        // 0 maps to "Male" and 1 to "Female"; any other value sets no gender.
        switch (PrineRel.getInstance().getGender()) {
            case 0:
                AppTracker.setGender("Male");
                break;
            case 1:
                AppTracker.setGender("Female");
                break;
        }
    }

    @Override
    public String getVersion() {
        // The version is a fixed string, not queried from the SDK.
        return "3.1";
    }

    @Override
    public void onPause(Activity activity) {
        if (ignoreInLifeCycle(activity))
            return;
        AppTracker.pause(activity.getApplicationContext());
    }

    @Override
    public void onResume(Activity activity) {
        if (ignoreInLifeCycle(activity))
            return;
        AppTracker.resume(activity.getApplicationContext());
    }

    @Override
    public void onDestroy(Activity activity) {
        if (ignoreInLifeCycle(activity))
            return;
        // destroyModule takes no activity argument; it runs for any activity that
        // ignoreInLifeCycle lets through.
        AppTracker.destroyModule();
    }


}
