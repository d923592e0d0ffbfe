// Stand-in for the AATKit ad kit (com.taltator.addapptr): has no ads; called members only.
package com.taltator.addapptr;

/** No consent has been asked for: none is required and every answer is UNKNOWN. */
public class ConsentHelper {

    public static boolean isConsentRequired() {
        return false;
    }

    public static AATKit.Consent getConsentForNetwork(AdNetwork network) {
        return AATKit.Consent.UNKNOWN;
    }

    public static AATKit.Consent getSimpleConsent() {
        return AATKit.Consent.UNKNOWN;
    }
}
