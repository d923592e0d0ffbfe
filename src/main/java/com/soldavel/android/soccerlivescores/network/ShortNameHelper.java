/*
 * Translates a team name through NameTranslator, trims it, and shortens the result to at most 12
 * characters.
 */
package com.soldavel.android.soccerlivescores.network;

import android.content.Context;

/**
 * A team's short name for narrow places: the translated name when it is short, else its first
 * word, else its first letters.
 */
public final class ShortNameHelper {
    private static final int MAX_LENGTH = 12;

    private ShortNameHelper() {
    }

    public static String getShortName(String teamName, Context context) {
        if (teamName == null) {
            return "";
        }
        String name = NameTranslator.translate(teamName, context).trim();
        if (name.length() <= MAX_LENGTH) {
            return name;
        }
        // "Bayern Munich" (13 characters) gives "Bayern". A single 15-letter word, or a first word
        // longer than 12, is cut to its first 12 characters.
        int space = name.indexOf(' ');
        if (space > 0 && space <= MAX_LENGTH) {
            return name.substring(0, space);
        }
        return name.substring(0, MAX_LENGTH);
    }
}
