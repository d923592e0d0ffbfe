// Stand-in for the Smaato SDK core (GDPR data, utilities): called members only.
package com.smaato.sdk.core.gdpr;

/** What the consent management platform stored. */
public interface CmpData {
    SubjectToGdpr getSubjectToGdpr();

    String getConsentString();

    String getPurposesString();

    String getVendorsString();
}
