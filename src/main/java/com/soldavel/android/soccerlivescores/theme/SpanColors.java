/*
 * highlightColor is an alias of AppColors.accentColor; substituteTimeColor holds the same value as
 * AppColors.drawColor.
 */
package com.soldavel.android.soccerlivescores.theme;

/** The colours of highlighted parts of a line: a match action's tag line, a substitution's minute. */
public final class SpanColors {
    public static final int highlightColor = AppColors.accentColor;
    public static final int substituteTimeColor = 0xFF9E9E9E;

    private SpanColors() {
    }
}
