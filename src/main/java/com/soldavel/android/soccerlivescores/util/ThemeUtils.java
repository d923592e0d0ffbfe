/*
 * Reads the theme choice and main colour from AppPreferences on each call, so views painted after
 * a change see it. isLightTheme is true exactly when isNonDefaultTheme is false.
 */
package com.soldavel.android.soccerlivescores.util;

import android.content.Context;

import com.soldavel.android.soccerlivescores.network.AppPreferences;

/** The user's theme choice, for views that paint themselves. */
public final class ThemeUtils {
    private ThemeUtils() {
    }

    /** Whether the light theme is chosen (the dark one is the default). */
    public static boolean isLightTheme(Context context) {
        return !AppPreferences.isNonDefaultTheme(context);
    }

    /** The app's main colour as the user chose it. */
    public static int getPrimaryColor(Context context) {
        return AppPreferences.getMainColor(context);
    }
}
