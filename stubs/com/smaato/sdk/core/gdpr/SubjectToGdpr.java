// Stand-in for the Smaato SDK core (GDPR data, utilities): called members only.
package com.smaato.sdk.core.gdpr;

public enum SubjectToGdpr {
    CMP_GDPR_ENABLED, CMP_GDPR_DISABLED, CMP_GDPR_UNKNOWN
}
