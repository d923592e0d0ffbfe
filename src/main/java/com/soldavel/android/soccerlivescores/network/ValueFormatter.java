/*
 * Parses the trimmed text as a double and picks a unit by size. Blank text gives "-", and text
 * that does not parse comes back unchanged.
 */
package com.soldavel.android.soccerlivescores.network;

import java.util.Locale;

/**
 * A player's market value for display: millions with one decimal ("12.5M"), thousands ("750K");
 * text that is not a number is shown as it is.
 */
public final class ValueFormatter {
    private ValueFormatter() {
    }

    public static String format(String value) {
        if (value == null || value.trim().isEmpty()) {
            return "-";
        }
        double amount;
        try {
            amount = Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return value;
        }
        if (amount >= 1000000) {
            // Locale.US keeps the decimal separator a '.', so the ".0" check works on any device
            // locale. 3000000 gives "3.0", then "3M"; 12500000 gives "12.5M".
            String millions = String.format(Locale.US, "%.1f", amount / 1000000);
            if (millions.endsWith(".0")) {
                millions = millions.substring(0, millions.length() - 2);
            }
            return millions + "M";
        }
        if (amount >= 1000) {
            // Rounds to the nearest thousand, so 750400 gives "750K". Below 1000 the number itself
            // is rounded.
            return Math.round(amount / 1000) + "K";
        }
        return String.valueOf(Math.round(amount));
    }
}
