// Stand-in for the AATKit ad kit (com.taltator.addapptr): has no ads; called members only.
package com.taltator.addapptr.consent;

/** The consent given on a consent screen, for the vendor list it showed. */
public class EncodedIABConsent {
    private final int consentScreenId;
    private final IABVendorlistProvider.IABConsentData consentData;

    public EncodedIABConsent(int consentScreenId, IABVendorlistProvider.IABConsentData consentData) {
        this.consentScreenId = consentScreenId;
        this.consentData = consentData;
    }
}
