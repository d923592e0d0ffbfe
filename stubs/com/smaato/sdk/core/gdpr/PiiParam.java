// Stand-in for the Smaato SDK core (GDPR data, utilities): called members only.
package com.smaato.sdk.core.gdpr;

import java.util.Collections;
import java.util.List;

/** A piece of personal data a request may carry, with the purposes it needs consent for. */
public enum PiiParam {
    GPS(Collections.<CmpPurpose>emptyList());

    public final List<CmpPurpose> purposes;

    PiiParam(List<CmpPurpose> purposes) {
        this.purposes = purposes;
    }
}
