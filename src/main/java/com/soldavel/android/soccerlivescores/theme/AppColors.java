/*
 * A constants holder of ARGB ints, all fully opaque (alpha 0xFF). The private constructor prevents
 * instances, and the other colour classes refer to these fields.
 */
package com.soldavel.android.soccerlivescores.theme;

/** The app's fixed colours for views and notifications that paint without a resource. */
public final class AppColors {
    /** The accent (yellow) of both themes. */
    public static final int accentColor = 0xFFF4C712;
    /**
     * Another name for the same value as accentColor.
     */
    public static final int accent = accentColor;
    /** The accent of notifications. */
    public static final int notificationColor = 0xFF5BA465;
    /** The tab that is not selected. */
    public static final int UNSELECTED_TAB = 0xFF303030;
    /**
     * Dark and light theme pairs, picked by the reader for the current theme.
     */
    public static final int darkBackground = 0xFF161616;
    public static final int darkThemeText = 0xFFEFEFEF;
    public static final int lightThemeText = 0xFF212121;
    public static final int darkThemeDivider = 0xFF303030;
    public static final int lightThemeDivider = 0xFFDFDFDF;
    /** A result's colours: won, drawn, lost. */
    public static final int winColor = 0xFF4CAF50;
    public static final int drawColor = 0xFF9E9E9E;
    public static final int lossColor = 0xFFE53935;

    private AppColors() {
    }
}
