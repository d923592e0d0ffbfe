// Stand-in for the Smaato SDK core (GDPR data, utilities): called members only.
package com.smaato.sdk.core.gdpr;

/** An IAB consent purpose, by its 1-based id in the CMP purposes string. */
public final class CmpPurpose {
    public final int id;

    public CmpPurpose(int id) {
        this.id = id;
    }
}
