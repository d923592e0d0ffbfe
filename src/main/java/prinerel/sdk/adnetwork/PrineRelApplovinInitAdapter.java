/*
 * Initializes the AppLovin SDK, mutes ads and sets the banner refresh interval to zero, then posts
 * a task on the main looper that sets isInitCompleted and notifies the init listeners 1.5 seconds
 * later.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.interfaces.PrineRelAdNetworkInitInterface;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinSdk;

public class PrineRelApplovinInitAdapter extends PrineRelAdNetworkInitInterface {

    public PrineRelApplovinInitAdapter() {
        super(true, 1, 15, true);
    }

    @Override
    public void initialize(Activity activity, String[] keys) {
        setAsInitialized();
        AppLovinSdk.initializeSdk(activity);
        AppLovinSdk.getInstance(activity).getSettings().setMuted(true);
        AppLovinSdk.getInstance(activity).getSettings().setBannerAdRefreshSeconds(0L);
        // Completion is reported after this fixed delay rather than from an SDK callback.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                isInitCompleted = true;
                sendSuccessToInitListeners();
            }
        }, 1500L);
    }

    @Override
    public String getVersion() {
        // This is a fixed string, not read from the SDK.
        return "7.8.1";
    }
}
