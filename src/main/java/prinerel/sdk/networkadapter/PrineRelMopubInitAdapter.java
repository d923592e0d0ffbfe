/*
 * Starts the MoPub SDK for the mediation layer and forwards Activity lifecycle events to it. The
 * static block builds the supported ad-type list by probing which MoPub classes are on the
 * classpath, and the constructor passes that list to the base class. initialize starts SDK setup
 * with the first init id. When the SDK finishes, consent is applied,
 * isInitAdNetworkCompletedSuccessfully is set and the waiting init listeners are notified, and the
 * full-screen adapter's pending loads depend on that signal.
 */
package prinerel.sdk.networkadapter;

import prinerel.sdk.base.PrineRel;
import prinerel.sdk.base.PrineRelUtil;
import prinerel.sdk.interfaces.PrineRelAdNetworkInitInterface;

import android.app.Activity;

import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.privacy.ConsentDialogListener;
import com.mopub.common.privacy.PersonalInfoManager;
import com.mopub.mobileads.MoPubErrorCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PrineRelMopubInitAdapter extends PrineRelAdNetworkInitInterface {

    /**
     * Assigned in checkMopubConsent once the SDK has finished and read later by the consent dialog
     * listener; it is null before then.
     */
    PersonalInfoManager mPersonalInfoManager;
    static String[] supportedAdTypes;

    static {
        // "banner_banner" is always listed, and each other type is added only when its MoPub class
        // can be found. For example, when only MoPubInterstitial is present the list is
        // {"banner_banner", "fullscreen_banner"}, and when MoPubNative is present both native
        // types are added together.
        List<String> types = new ArrayList<>();
        types.add("banner_banner");
        if (PrineRelUtil.isClassAvailable("com.mopub.mobileads.MoPubInterstitial"))
            types.add("fullscreen_banner");
        if (PrineRelUtil.isClassAvailable("com.mopub.mobileads.MoPubRewardedVideos"))
            types.add("fullscreen_video");

        if (PrineRelUtil.isClassAvailable("com.mopub.nativeads.MoPubNative")) {
            types.add("fullscreen_native");
            types.add("banner_native");
        }
        // Removes empty and null entries. None of the literals added above are either, so every
        // added type is kept.
        types.removeAll(Arrays.asList("", null));
        supportedAdTypes = types.toArray(new String[types.size()]);
    }

    public PrineRelMopubInitAdapter() {
        super(true, 1, 16, true, supportedAdTypes);
    }

    @Override
    public String getMinSdkVersion() {
        return "1.7.7";
    }

    @Override
    public String getAdapterVersion() {
        return ".a6";
    }

    @Override
    public void onPause(Activity activity) {
        // Each lifecycle forward is skipped when ignoreInLifeCycle says this activity should not
        // be passed on.
        if(ignoreInLifeCycle(activity)) return;
        MoPub.onPause(activity);
    }

    @Override
    public void onResume(Activity activity) {
        if(ignoreInLifeCycle(activity)) return;
        MoPub.onResume(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        if(ignoreInLifeCycle(activity)) return;
        MoPub.onDestroy(activity);
    }

    @Override
    public void onStop(Activity activity) {
        if(ignoreInLifeCycle(activity)) return;
        MoPub.onStop(activity);
    }

    @Override
    public void onStart(Activity activity) {
        if(ignoreInLifeCycle(activity)) return;
        MoPub.onStart(activity);
    }

    @Override
    public boolean onBackPressed(Activity activity) {
        // Back presses are forwarded without the ignoreInLifeCycle check, and true is returned
        // after every forward.
        MoPub.onBackPressed(activity);
        return true;
    }

    @Override
    public void initialize(Activity activity, String[] initIDs) {
        // The adapter is marked initialized before the SDK call; real completion is tracked
        // separately by the flag set in initSdkListener. initIDs must hold at least one id,
        // because an empty array throws here after setAsInitialized has already run.
        setAsInitialized();
        SdkConfiguration.Builder configBuilder = new SdkConfiguration.Builder(initIDs[0]);
        MoPub.initializeSdk(activity, configBuilder.build(), initSdkListener());
    }

    /**
     * Applies consent once the SDK has finished. If ShowConsentWindow is set, a dialog is loaded
     * only when the SDK says one should be shown. Otherwise consent is granted or revoked from
     * showPersonalizedAd. When no PersonalInfoManager is returned, nothing is done.
     */
    private void checkMopubConsent() {

        mPersonalInfoManager  = MoPub.getPersonalInformationManager();

        if (mPersonalInfoManager != null) {
            if (PrineRel.getInstance().getConfiguration().getAdNetworkMeta("MOPUB").ShowConsentWindow) {
                if (mPersonalInfoManager.shouldShowConsentDialog()) {
                    mPersonalInfoManager.loadConsentDialog(initDialogLoadListener());
                }
            } else {
                if (PrineRel.getInstance().getConfiguration().showPersonalizedAd()) {
                    mPersonalInfoManager.grantConsent();
                } else {
                    mPersonalInfoManager.revokeConsent();
                }
            }
        }
    }

    private ConsentDialogListener initDialogLoadListener() {
        return new ConsentDialogListener() {

            @Override
            public void onConsentDialogLoaded() {
                if (mPersonalInfoManager != null) {
                    mPersonalInfoManager.showConsentDialog();
                }
            }

            @Override
            public void onConsentDialogLoadFailed(MoPubErrorCode moPubErrorCode) {

            }

        };
    }

    private SdkInitializationListener initSdkListener() {
        return new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {
                // Consent runs before the success flag and the listeners. The dialog path only
                // starts an asynchronous load, though, so a dialog may still be pending when the
                // listeners are notified.
                checkMopubConsent();
                isInitAdNetworkCompletedSuccessfully = true;
                sendSuccessToInitListeners();
            }
        };
    }

}
