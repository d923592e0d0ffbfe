/*
 * Static helpers over a SharedPreferences that the caller passes in. Writes use apply, so they
 * return before reaching disk but can be read back at once. loadSettings fills the AppState
 * singleton through AppPreferences with the given context.
 */
package com.soldavel.android.soccerlivescores.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.soldavel.android.soccerlivescores.network.AppPreferences;

import java.util.List;

import lib.sports.live.scores.core.AppSettings;
import lib.sports.live.scores.core.AppState;

/** Small reads and writes of the app's shared preferences. */
public final class PreferenceHelper {
    public static final String KEY_FILTER_ITEMS = "filterItems";

    private PreferenceHelper() {
    }

    /** Fills the app's state from the stored preferences (AppPreferences.loadAppState) and marks the settings loaded. */
    public static void loadSettings(SharedPreferences preferences, Context context, AppSettings settings) {
        AppPreferences.loadAppState(context, AppState.getInstance());
        // Set only after loadAppState returns, so the flag is true only once loading has run.
        settings.settingsLoaded = true;
    }

    /** Stores the chosen team ids, separated by ';', and returns what was stored. */
    public static String saveFilterItems(SharedPreferences preferences, List<String> items) {
        // Joins without a trailing separator, so ["12", "34"] gives "12;34". An empty list stores
        // "".
        StringBuilder joined = new StringBuilder();
        for (String item : items) {
            if (joined.length() > 0) {
                joined.append(';');
            }
            joined.append(item);
        }
        String value = joined.toString();
        preferences.edit().putString(KEY_FILTER_ITEMS, value).apply();
        // Returns the joined string, so the caller has the stored value without reading it back.
        return value;
    }

    public static void saveString(SharedPreferences preferences, String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static boolean getBoolean(SharedPreferences preferences, String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }
}
