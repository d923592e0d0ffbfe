/*
 * Turns decimal odds into display strings and pads clock values to two digits.
 */
package com.soldavel.android.soccerlivescores.network;

import java.util.Locale;

/**
 * Decimal odds shown in the user's odds format: "decimal" (2.50), "fractional" (3/2) or
 * "american" (+150, -200). A missing price (NaN or not above 1) shows as "-".
 */
public class OddsFormatter {

    public static String formatOdds(float odds, String format) {
        // Odds of 1 or less return nothing beyond the stake, so they count as missing too.
        if (Float.isNaN(odds) || odds <= 1f) return "-";
        if ("fractional".equals(format)) {
            int denominator = 100;
            // Over 100: 2.50 gives 150/100, divided by gcd 50 to 3/2. 1.004 rounds to 0/100, and
            // gcd 100 makes it 0/1.
            int numerator = Math.round((odds - 1f) * denominator);
            int gcd = gcd(numerator, denominator);
            return (numerator / gcd) + "/" + (denominator / gcd);
        }
        if ("american".equals(format)) {
            // 2.50 gives +150. Below 2, 1.50 gives -100 / 0.5 = -200.
            if (odds >= 2f) return "+" + Math.round((odds - 1f) * 100);
            return String.valueOf(Math.round(-100 / (odds - 1f)));
        }
        return String.format(Locale.US, "%.2f", odds);
    }

    /** A clock value with two digits: 7 as "07", 12 as "12". */
    public static String padTwoDigits(int value) {
        return String.format(Locale.US, "%02d", value);
    }

    private static int gcd(int a, int b) {
        return b == 0 ? a : gcd(b, a % b);
    }
}
