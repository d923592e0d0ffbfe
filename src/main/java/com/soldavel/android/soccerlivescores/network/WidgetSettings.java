/*
 * Builds the settings of one widget id over one shared preferences file. Each colour and the
 * gradient flag get their own key, "widget" + id + "_" + name, with a fixed default. Every getter
 * returns the same object on each call, and none of these objects caches a value. So whatever a
 * change listener stores is what the next getValue reads.
 */
package com.soldavel.android.soccerlivescores.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.Preference;

import com.soldavel.android.soccerlivescores.broadcast.WidgetProvider;

/** The look of one home-screen widget: its colours and whether its top has a gradient. */
public final class WidgetSettings {
    /**
     * A single preferences file holds the settings of every widget, and the key prefixes tell the
     * widgets apart.
     */
    static final String PREFS_NAME = "WidgetSettings";
    public static final int DEFAULT_BACKGROUND_COLOR = 0xCC000000;
    public static final int DEFAULT_TEXT_COLOR = 0xFFFFFFFF;
    public static final int DEFAULT_FAVORITE_TEAM_TEXT_COLOR = 0xFFF4C712;
    public static final int DEFAULT_RUNNING_TEXT_COLOR = 0xFF5BA465;

    private final WidgetColorSetting backgroundColor;
    private final WidgetColorSetting textColor;
    private final WidgetColorSetting favoriteTeamTextColor;
    private final WidgetColorSetting runningTextColor;
    private final FlagSetting showTopGradient;

    public WidgetSettings(Context context, int widgetId) {
        // Every setting object is handed the application context, never the caller's, so their
        // listeners hold no activity.
        Context appContext = context.getApplicationContext();
        SharedPreferences prefs = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Widget id 7 gives keys such as "widget7_backgroundColor" and "widget7_textColor", so
        // different ids never share a key.
        String prefix = "widget" + widgetId + "_";
        backgroundColor = new WidgetColorSetting(appContext, prefs, prefix + "backgroundColor", DEFAULT_BACKGROUND_COLOR);
        textColor = new WidgetColorSetting(appContext, prefs, prefix + "textColor", DEFAULT_TEXT_COLOR);
        favoriteTeamTextColor = new WidgetColorSetting(appContext, prefs, prefix + "favoriteTeamTextColor", DEFAULT_FAVORITE_TEAM_TEXT_COLOR);
        runningTextColor = new WidgetColorSetting(appContext, prefs, prefix + "runningTextColor", DEFAULT_RUNNING_TEXT_COLOR);
        // The top gradient is on by default.
        showTopGradient = new FlagSetting(appContext, prefs, prefix + "showTopGradient", true);
    }

    public WidgetColorSetting getBackgroundColor() {
        return backgroundColor;
    }

    public WidgetColorSetting getTextColor() {
        return textColor;
    }

    /** The colour of the favourite teams' names. */
    public WidgetColorSetting getFavoriteTeamTextColor() {
        return favoriteTeamTextColor;
    }

    /** The colour of matches being played. */
    public WidgetColorSetting getRunningTextColor() {
        return runningTextColor;
    }

    public FlagSetting getShowTopGradient() {
        return showTopGradient;
    }

    /** An on/off choice of the widget, stored like its colours. */
    public static final class FlagSetting {
        private final Context context;
        private final SharedPreferences prefs;
        private final String key;
        private final boolean defaultValue;

        /**
         * Package-private; only WidgetSettings creates flags, with keys in the same per-widget
         * scheme.
         */
        FlagSetting(Context context, SharedPreferences prefs, String key, boolean defaultValue) {
            this.context = context;
            this.prefs = prefs;
            this.key = key;
            this.defaultValue = defaultValue;
        }

        public boolean getValue() {
            return prefs.getBoolean(key, defaultValue);
        }

        /** Stores the choice a check box reports (a Boolean) and redraws the widgets. */
        public Preference.OnPreferenceChangeListener getChangeListener() {
            return new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    // Works like the colour listener: a value that is not a Boolean is refused and
                    // not stored. A Boolean is stored with apply, and then all widgets redraw.
                    if (!(newValue instanceof Boolean)) {
                        return false;
                    }
                    prefs.edit().putBoolean(key, (Boolean) newValue).apply();
                    WidgetProvider.Companion.updateWidgets(context);
                    return true;
                }
            };
        }
    }
}
