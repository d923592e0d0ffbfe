// Stand-in for the Vungle SDK 6 (warren): has no ads; called members only.
package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Vungle {

    public enum Consent { OPTED_IN, OPTED_OUT }

    /** No ad server to register with: the start-up fails. */
    public static void init(String appId, Context context, final InitCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onError(new Exception("Vungle ad server unavailable")));
    }

    public static void updateConsentStatus(Consent consent, String consentMessageVersion) {
    }

    public static boolean canPlayAd(String placementId) {
        // Always false; the SDK answers true once the placement's ad is cached.
        return false;
    }

    public static void playAd(String placementId, AdConfig config, PlayAdCallback callback) {
    }
}
