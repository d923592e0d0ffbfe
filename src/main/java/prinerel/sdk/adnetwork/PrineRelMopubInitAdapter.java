/*
 * Hooks MoPub into the PrineRel network setup and activity lifecycle. initialize marks the network
 * as initialized, then starts MoPub rewarded-video setup on the given activity. Each lifecycle
 * callback except back press first asks ignoreInLifeCycle whether to skip the activity, and only
 * then forwards the event to MoPub.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.interfaces.PrineRelAdNetworkInitInterface;

import android.app.Activity;

import com.mopub.common.MoPub;
import com.mopub.mobileads.MoPubRewardedVideos;

public class PrineRelMopubInitAdapter extends PrineRelAdNetworkInitInterface {

    public PrineRelMopubInitAdapter() {
        super(true, 0, 16, true);
    }

    @Override
    public void initialize(Activity activity, final String[] IDs) {
        // The adapter is marked initialized before the MoPub call, so the flag is set even if that
        // call throws.
        setAsInitialized();
        MoPubRewardedVideos.initializeRewardedVideo(activity);
    }

    @Override
    public String getVersion() {
        return "4.18.0";
    }

    @Override
    public void onStart(Activity activity) {
        if (ignoreInLifeCycle(activity)) {
            return;
        }
        MoPub.onStart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        if (ignoreInLifeCycle(activity)) {
            return;
        }
        MoPub.onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        if (ignoreInLifeCycle(activity)) {
            return;
        }
        MoPub.onPause(activity);
    }

    @Override
    public void onStop(Activity activity) {
        if (ignoreInLifeCycle(activity)) {
            return;
        }
        MoPub.onStop(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        if (ignoreInLifeCycle(activity)) {
            return;
        }
        MoPub.onDestroy(activity);
    }

    @Override
    public boolean onBackPressed(Activity activity) {
        // Back press is forwarded for every activity with no ignore check, and the method returns
        // true whatever MoPub returns.
        MoPub.onBackPressed(activity);
        return true;
    }

}
