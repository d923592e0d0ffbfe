/*
 * Shortens a count for display: below 1000 it is shown as is, thousands get a K and millions an M.
 */
package com.soldavel.android.soccerlivescores.network;

import java.util.Locale;

/** Short counts for labels: 950, 1.2K, 12K, 3.4M. */
public final class CountFormatter {
    private CountFormatter() {
    }

    public static String format(long count) {
        if (count < 1000) {
            return String.valueOf(count);
        }
        if (count < 1000000) {
            return shortened(count / 1000.0, "K");
        }
        return shortened(count / 1000000.0, "M");
    }

    /** One decimal below 10 (1.2K), none above (12K); a zero decimal is dropped (1K). */
    private static String shortened(double value, String suffix) {
        // From 10 up, the cast drops the fraction: 12500 gives 12.5, and so 12K.
        if (value >= 10) {
            return ((long) value) + suffix;
        }
        // Floors to one decimal. 1999 gives 1.999, floored to 1.9, so 1.9K. 1000 gives 1.0, which
        // the next check prints as 1K.
        double rounded = Math.floor(value * 10) / 10;
        if (rounded == Math.floor(rounded)) {
            return ((long) rounded) + suffix;
        }
        return String.format(Locale.US, "%.1f%s", rounded, suffix);
    }
}
