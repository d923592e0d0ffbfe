/*
 * Unlike the other colour holders, these are non-final public statics, so code elsewhere can
 * reassign them at run time, and every later reader sees the change. Many fields start out equal,
 * such as textColor and textPrimary, lossColor and loseColor, placeholder and placeholderColor,
 * and minuteColor and eventMinuteColor. They are separate fields and stop matching once one of
 * them is reassigned. Color.rgb makes every value fully opaque.
 */
package com.soldavel.android.soccerlivescores.theme;

import android.graphics.Color;

/**
 * The colours the views paint with where a resource colour won't do (computed backgrounds,
 * results, level rings, placeholders).
 */
public class ThemeColors {
    /**
     * MAIN_COLOR and dialogButtonColor start out equal; ownTeamColor starts out equal to
     * accentColor.
     */
    public static int MAIN_COLOR = Color.rgb(0x1b, 0x5e, 0x20);
    public static int accentColor = Color.rgb(0xff, 0xc1, 0x07);
    public static int highlightColor = Color.rgb(0xff, 0xe0, 0x82);
    public static int primaryHighlightColor = Color.rgb(0x43, 0xa0, 0x47);
    public static int markedColor = Color.rgb(0xff, 0xf5, 0x9d);
    public static int linkColor = Color.rgb(0x42, 0xa5, 0xf5);
    public static int trendColor = Color.rgb(0x26, 0xa6, 0x9a);

    /**
     * textColor, textPrimary, darkTextColor and darkThemeTextColor all start out with one value;
     * textSecondary and altTextColor share another.
     */
    public static int textColor = Color.rgb(0xee, 0xee, 0xee);
    public static int textPrimary = Color.rgb(0xee, 0xee, 0xee);
    public static int textSecondary = Color.rgb(0xb0, 0xb0, 0xb0);
    public static int altTextColor = Color.rgb(0xb0, 0xb0, 0xb0);
    public static int textColorLight = Color.rgb(0xfa, 0xfa, 0xfa);
    public static int textColorDark = Color.rgb(0x21, 0x21, 0x21);
    public static int darkText = Color.rgb(0x21, 0x21, 0x21);
    /** Text of the dark theme's drawer and favourites rows (NavigationAdapter, DraggableListAdapter). */
    public static int darkTextColor = Color.rgb(0xee, 0xee, 0xee);
    public static int darkThemeTextColor = Color.rgb(0xee, 0xee, 0xee);
    public static int lightThemeTextColor = Color.rgb(0x21, 0x21, 0x21);
    public static int disabledTextColor = Color.rgb(0x75, 0x75, 0x75);
    public static int buttonTextColor = Color.WHITE;
    public static int dialogButtonColor = Color.rgb(0x1b, 0x5e, 0x20);
    public static int lineupTextColor = Color.WHITE;
    public static int minuteColor = Color.rgb(0xff, 0x70, 0x43);
    public static int eventMinuteColor = Color.rgb(0xff, 0x70, 0x43);

    public static int darkThemeDividerColor = Color.rgb(0x42, 0x42, 0x42);
    public static int lightThemeDividerColor = Color.rgb(0xe0, 0xe0, 0xe0);
    public static int alternateRow = Color.rgb(0x2a, 0x2e, 0x33);
    public static int altRowBackgroundColor = Color.rgb(0x2a, 0x2e, 0x33);
    public static int placeholder = Color.rgb(0x3a, 0x3f, 0x44);
    public static int placeholderColor = Color.rgb(0x3a, 0x3f, 0x44);

    /** Results: a win, a draw and a loss, and the two sides of a match. */
    public static int winColor = Color.rgb(0x43, 0xa0, 0x47);
    /**
     * The draw's colour, between winColor and lossColor. chartColorPrimary and chartColorSecondary
     * start out equal to homeColor and awayColor.
     */
    public static int resultsColor = Color.rgb(0x9e, 0x9e, 0x9e);
    public static int lossColor = Color.rgb(0xe5, 0x39, 0x35);
    public static int loseColor = Color.rgb(0xe5, 0x39, 0x35);
    public static int homeColor = Color.rgb(0x1e, 0x88, 0xe5);
    public static int awayColor = Color.rgb(0xfb, 0x8c, 0x00);
    public static int ownTeamColor = Color.rgb(0xff, 0xc1, 0x07);
    public static int chartColorPrimary = Color.rgb(0x1e, 0x88, 0xe5);
    public static int chartColorSecondary = Color.rgb(0xfb, 0x8c, 0x00);

    /**
     * Standings zones: the colours of the top places (promotion, Europe) and of the bottom ones,
     * under the positions' theme text (applyTheme picks them): deep shades under the dark theme's
     * light text, light ones under the light theme's dark text.
     */
    public static final int[] darkThemeUpperColors = {Color.rgb(0x2e, 0x7d, 0x32), Color.rgb(0x15, 0x65, 0xc0), Color.rgb(0x00, 0x83, 0x8f)};
    /**
     * The array fields are final, but their elements are not: writing an element changes it for
     * every reader. Upper arrays hold three entries and lower arrays two.
     */
    public static final int[] darkThemeLowerColors = {Color.rgb(0xc6, 0x28, 0x28), Color.rgb(0xef, 0x6c, 0x00)};
    public static final int[] lightThemeUpperColors = {Color.rgb(0xa5, 0xd6, 0xa7), Color.rgb(0x90, 0xca, 0xf9), Color.rgb(0x80, 0xde, 0xea)};
    public static final int[] lightThemeLowerColors = {Color.rgb(0xef, 0x9a, 0x9a), Color.rgb(0xff, 0xcc, 0x80)};
    /**
     * These refer to the same arrays as the dark theme fields, not to copies, so writing
     * upperColors[0] also changes darkThemeUpperColors[0].
     */
    public static int[] upperColors = darkThemeUpperColors;
    public static int[] lowerColors = darkThemeLowerColors;

    /** User levels and statuses, 1 (lowest) to 5: light shades, read on the profile header's main colour. */
    public static int level1Color = Color.rgb(0xe0, 0xe0, 0xe0);
    public static int level2Color = Color.rgb(0xc8, 0xe6, 0xc9);
    public static int level3Color = Color.rgb(0xbb, 0xde, 0xfb);
    public static int level4Color = Color.rgb(0xe1, 0xbe, 0xe7);
    public static int level5Color = Color.rgb(0xff, 0xc1, 0x07);
    /**
     * The values are copied when the class is initialised: reassigning level1Color later leaves
     * statusColor1 as it was.
     */
    public static int statusColor1 = level1Color;
    public static int statusColor2 = level2Color;
    public static int statusColor3 = level3Color;
    public static int statusColor4 = level4Color;
    public static int statusColor5 = level5Color;
    /** Ring colours of user pictures by level. */
    public static int borderColorLevel1 = Color.rgb(0x9e, 0x9e, 0x9e);
    public static int borderColorLevel2 = Color.rgb(0x4c, 0xaf, 0x50);
    public static int borderColorLevel3 = Color.rgb(0x21, 0x96, 0xf3);
    public static int borderColorLevel4 = Color.rgb(0x9c, 0x27, 0xb0);
    /**
     * A copy of level5Color's starting value, like the status colours; levels 1 to 4 have ring
     * colours of their own.
     */
    public static int borderColorLevel5 = level5Color;
}
