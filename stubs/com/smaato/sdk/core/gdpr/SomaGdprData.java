// Stand-in for the Smaato SDK core (GDPR data, utilities): called members only.
package com.smaato.sdk.core.gdpr;

import java.util.EnumMap;

/** The GDPR status and, per personal parameter, whether a request may carry it. */
public final class SomaGdprData {
    private final SubjectToGdpr subjectToGdpr;
    private final String consentString;
    private final EnumMap<PiiParam, Boolean> piiParamAllowed;

    public SomaGdprData(SubjectToGdpr subjectToGdpr, String consentString, EnumMap<PiiParam, Boolean> piiParamAllowed) {
        this.subjectToGdpr = subjectToGdpr;
        this.consentString = consentString;
        this.piiParamAllowed = piiParamAllowed;
    }
}
