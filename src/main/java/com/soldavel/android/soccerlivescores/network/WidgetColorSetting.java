/*
 * Pairs one preference key with a default colour. getValue reads the stored int or falls back to
 * the default. The change listener writes the new value and then asks WidgetProvider to redraw the
 * widgets. Nothing is cached, so every read goes to the preferences.
 */
package com.soldavel.android.soccerlivescores.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.Preference;

import com.soldavel.android.soccerlivescores.broadcast.WidgetProvider;

/**
 * One colour of a home-screen widget, kept in the preferences under the widget's id; a change
 * made in the settings is stored and redraws the widgets.
 */
public final class WidgetColorSetting {
    private final Context context;
    private final SharedPreferences prefs;
    private final String key;
    private final int defaultValue;

    /**
     * Package-private; WidgetSettings creates these and supplies the shared preferences file and
     * the per-widget key.
     */
    WidgetColorSetting(Context context, SharedPreferences prefs, String key, int defaultValue) {
        this.context = context;
        this.prefs = prefs;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public int getValue() {
        return prefs.getInt(key, defaultValue);
    }

    /** Stores the colour a preference reports (an Integer) and redraws the widgets. */
    public Preference.OnPreferenceChangeListener getChangeListener() {
        return new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // Any other type is refused, and returning false also tells the preference
                // framework not to keep the value.
                if (!(newValue instanceof Integer)) {
                    return false;
                }
                // apply writes to disk in the background but updates the in-memory preferences at
                // once, so the redraw that follows reads the new colour.
                prefs.edit().putInt(key, (Integer) newValue).apply();
                WidgetProvider.Companion.updateWidgets(context);
                return true;
            }
        };
    }
}
