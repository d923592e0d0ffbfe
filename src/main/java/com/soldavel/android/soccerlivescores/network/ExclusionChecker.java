/*
 * Checks an identifier against a list of excluded identifiers.
 */
package com.soldavel.android.soccerlivescores.network;

import java.util.List;

/** Whether a device is on the remote config's list of devices that send no analytics. */
public final class ExclusionChecker {
    private ExclusionChecker() {
    }

    /** The identifier is excluded when the list holds it (letter case ignored). */
    public static boolean isExcluded(String identifier, List<String> excluded) {
        // The list must not be null; an empty list excludes nothing. Entries are trimmed and null
        // entries skipped, but the identifier is compared as given, so a null identifier never
        // matches.
        for (String entry : excluded) {
            if (entry != null && entry.trim().equalsIgnoreCase(identifier)) {
                return true;
            }
        }
        return false;
    }
}
