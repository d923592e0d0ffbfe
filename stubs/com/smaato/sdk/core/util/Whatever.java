// Stand-in for the Smaato SDK core (GDPR data, utilities): called members only.
package com.smaato.sdk.core.util;

/** A value that carries no information, for signals. */
public enum Whatever {
    INSTANCE
}
