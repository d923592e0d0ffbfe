/*
 * Reduces a position code to one letter in kind, then turns that letter into a marker colour or a
 * localized name. The colour, name and label methods all go through kind, so they agree on which
 * code means which position; the other getters only delegate. An unknown or empty code gives the
 * grey colour and an empty name. The label methods then fall back to the detail or the shirt
 * number alone.
 */
package com.soldavel.android.soccerlivescores.network;

import android.content.Context;

import com.soldavel.android.soccerlivescores.R;

/**
 * A player's position, from its code (G, D, M, F; longer codes count by their first letter): its
 * name and the colour of its marker.
 */
public final class PositionHelper {
    /**
     * Opaque ARGB colours, with alpha 0xFF, for the markers.
     */
    public static final int COLOR_GOALKEEPER = 0xFFF39C12;
    public static final int COLOR_DEFENDER = 0xFF2E86DE;
    public static final int COLOR_MIDFIELDER = 0xFF27AE60;
    public static final int COLOR_FORWARD = 0xFFE74C3C;
    public static final int COLOR_UNKNOWN = 0xFF9E9E9E;

    private PositionHelper() {
    }

    /**
     * Null or blank gives a space, which no case matches. Only the first letter counts after
     * trimming, in upper case: " st " gives S.
     */
    private static char kind(String position) {
        if (position == null || position.trim().isEmpty()) {
            return ' ';
        }
        char c = Character.toUpperCase(position.trim().charAt(0));
        // Attackers and strikers are forwards.
        return c == 'A' || c == 'S' ? 'F' : c;
    }

    /**
     * Example: "st" maps through kind to F and gets COLOR_FORWARD; "x" gets COLOR_UNKNOWN.
     */
    public static int getPositionColor(String position) {
        switch (kind(position)) {
            case 'G':
                return COLOR_GOALKEEPER;
            case 'D':
                return COLOR_DEFENDER;
            case 'M':
                return COLOR_MIDFIELDER;
            case 'F':
                return COLOR_FORWARD;
            default:
                return COLOR_UNKNOWN;
        }
    }

    /** The same as getPositionColor. */
    public static int getColor(String position) {
        return getPositionColor(position);
    }

    /** The position's name ("Midfielder"), "" for an unknown code; a detail follows after a comma. */
    public static String getPositionName(Context context, String position, String detail) {
        String name;
        switch (kind(position)) {
            case 'G':
                name = context.getString(R.string.string_goalkeeper);
                break;
            case 'D':
                name = context.getString(R.string.string_defender);
                break;
            case 'M':
                name = context.getString(R.string.string_midfielder);
                break;
            case 'F':
                name = context.getString(R.string.string_forward);
                break;
            default:
                name = "";
        }
        // Examples: D with detail "Left back" gives "Defender, Left back"; an unknown code with
        // that detail gives "Left back" alone.
        if (detail == null || detail.isEmpty()) {
            return name;
        }
        return name.isEmpty() ? detail : name + ", " + detail;
    }

    /** The same as getPositionName. */
    public static String getPositionText(Context context, String position, String detail) {
        return getPositionName(context, position, detail);
    }

    /** The same as getPositionName. */
    public static String getLabel(Context context, String position, String detail) {
        return getPositionName(context, position, detail);
    }

    /** A lineup player's line: the shirt number, then the position's name ("10, Midfielder"). */
    public static String getPositionLabel(Context context, String position, String shirtNumber) {
        // Passes "" as the detail so only the name comes back. "10" with an unknown code gives
        // just "10".
        String name = getPositionName(context, position, "");
        if (shirtNumber == null || shirtNumber.isEmpty()) {
            return name;
        }
        return name.isEmpty() ? shirtNumber : shirtNumber + ", " + name;
    }
}
