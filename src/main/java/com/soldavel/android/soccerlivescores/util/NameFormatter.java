/*
 * Turns a slug-like name into display words. Hyphens and underscores become spaces, runs of
 * whitespace collapse to one space, and each word's first letter is upper-cased in the device
 * locale while the rest is kept.
 */
package com.soldavel.android.soccerlivescores.util;

import java.util.Locale;

/**
 * A name as text to show when it comes as an address part ("real-madrid", "inter_milan"): words
 * split at '-' and '_' and capitalised ("Real Madrid").
 */
public final class NameFormatter {
    private NameFormatter() {
    }

    public static String format(String name) {
        if (name == null) {
            return "";
        }
        // Trimming before the split stops a leading separator from giving an empty first word, so
        // "-inter__milan-" becomes "Inter Milan".
        String[] words = name.replace('-', ' ').replace('_', ' ').trim().split("\\s+");
        StringBuilder formatted = new StringBuilder();
        for (String word : words) {
            // An empty or all-separator name splits into one empty word; skipping it makes the
            // result "".
            if (word.isEmpty()) {
                continue;
            }
            if (formatted.length() > 0) {
                formatted.append(' ');
            }
            formatted.append(word.substring(0, 1).toUpperCase(Locale.getDefault())).append(word.substring(1));
        }
        return formatted.toString();
    }
}
