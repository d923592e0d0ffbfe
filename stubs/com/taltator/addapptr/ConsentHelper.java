// Stand-in for the AATKit ad kit (com.taltator.addapptr): has no ads; called members only.
package com.taltator.addapptr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.taltator.addapptr.consent.EncodedIABConsent;

import java.util.Locale;

/**
 * The user's consent, asked on the kit's consent screen and stored. Once the kit is started,
 * consent is required (the stand-in treats every user as under the GDPR); until the screen was
 * saved every answer is UNKNOWN. The simple consent ("more partners") stands for every network.
 */
public class ConsentHelper {

    private static final String PREFERENCES = "aatkit_consent";
    private static final String KEY_SIMPLE_CONSENT = "simple_consent";

    private static SharedPreferences preferences;

    /** Reads the stored consent; without one, the consent screen is opened to ask for it. */
    static void start(Activity activity) {
        preferences = activity.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        if (getSimpleConsent() != AATKit.Consent.UNKNOWN) {
            return;
        }
        ConsentActivity.setSelectedLanguage(Locale.getDefault().getLanguage().toLowerCase());
        ConsentActivity.setOnCloseListener(new ConsentActivity.OnCloseListener() {
            @Override
            public void onClosed(EncodedIABConsent encodedIABConsent, boolean simpleConsentEnabled) {
                AATKit.Consent consent = simpleConsentEnabled ? AATKit.Consent.OBTAINED : AATKit.Consent.WITHHELD;
                preferences.edit().putString(KEY_SIMPLE_CONSENT, consent.name()).apply();
                CMPStatisticsReporter.getInstance().setConsent(simpleConsentEnabled);
                CMPStatisticsReporter.getInstance().report();
            }
        });
        activity.startActivity(new Intent(activity, ConsentActivity.class));
    }

    public static boolean isConsentRequired() {
        return preferences != null;
    }

    public static AATKit.Consent getConsentForNetwork(AdNetwork network) {
        return getSimpleConsent();
    }

    public static AATKit.Consent getSimpleConsent() {
        String stored = preferences == null ? null : preferences.getString(KEY_SIMPLE_CONSENT, null);
        return stored == null ? AATKit.Consent.UNKNOWN : AATKit.Consent.valueOf(stored);
    }
}
