/*
 * Builds the settings screen for one home-screen widget, whose id comes from the
 * INTENT_EXTRA_WIDGET_ID argument. A WidgetSettings object for that id supplies each setting's
 * current value and the change listener that stores edits. onCreate binds four colour pickers and
 * the top-gradient checkbox to those values and listeners. The action bar gets a single menu item
 * that navigates back.
 */
package com.soldavel.android.soccerlivescores.settings.notification;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.network.WidgetColorSetting;
import com.soldavel.android.soccerlivescores.network.WidgetSettings;
import com.soldavel.android.soccerlivescores.analytics.Analytics;
import com.soldavel.android.soccerlivescores.views.preferences.color.ColorPickerPreference;

import java.util.HashMap;

/**
 * A [PreferenceFragment] for the app's widget settings.
 */
public final class WidgetSettingsFragment extends PreferenceFragment
{
    private HashMap cachedViews;

    /**
     * Loads a colour setting into a picker and attaches that setting's own change listener. A
     * preference that is not a ColorPickerPreference is left untouched, including null when the
     * key is missing from the XML.
     */
    private final void bindColorPreference(Preference preference, WidgetColorSetting setting)
    {
        if (preference instanceof ColorPickerPreference)
        {
            ColorPickerPreference preferenceColor = (ColorPickerPreference) preference;
            preferenceColor.setColor(setting.getValue());
            preferenceColor.setOnPreferenceChangeListener(setting.getChangeListener());
        }
    }

    /**
     * Does nothing while the map is null.
     */
    public void clearCache()
    {
        HashMap views = this.cachedViews;
        if (views != null)
        {
            views.clear();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Activity activity = getActivity();

        Context applicationContext = activity.getApplicationContext();

        // getArguments() must return a Bundle here, so the fragment has to be created with
        // arguments; a missing id key reads as 0.
        int widgetId = getArguments().getInt("INTENT_EXTRA_WIDGET_ID");

        WidgetSettings widgetSettings = new WidgetSettings(applicationContext, widgetId);

        // The XML must be loaded before the findPreference lookups by literal key below.
        addPreferencesFromResource(R.xml.settings_widget_pre_v18);

        Preference backgroundPreference = this.findPreference("widgetBackgroundColor");
        this.bindColorPreference(backgroundPreference, widgetSettings.getBackgroundColor());

        Preference gradientPreference = this.findPreference("widgetShowTopGradient");

        if (gradientPreference instanceof CheckBoxPreference)
        {
            CheckBoxPreference gradientCheckBoxPreference = (CheckBoxPreference) gradientPreference;
            // The old listener is removed, the stored value is loaded, and only then is the
            // setting's own listener attached.
            gradientCheckBoxPreference.setOnPreferenceChangeListener(null);
            gradientCheckBoxPreference.setChecked(widgetSettings.getShowTopGradient().getValue());
            gradientCheckBoxPreference.setOnPreferenceChangeListener(widgetSettings.getShowTopGradient().getChangeListener());
        }

        Preference textPreference = this.findPreference("widgetTextColor");
        this.bindColorPreference(textPreference, widgetSettings.getTextColor());

        Preference favoriteTeamPreference = this.findPreference("widgetFavoriteTeamTextColor");
        this.bindColorPreference(favoriteTeamPreference, widgetSettings.getFavoriteTeamTextColor());

        Preference runningPreference = this.findPreference("widgetRunningTextColor");
        this.bindColorPreference(runningPreference, widgetSettings.getRunningTextColor());

        this.setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        // Item id 1 is the one onOptionsItemSelected checks for; it is always shown in the action
        // bar.
        menu.add(0, 1, 0, this.getString(R.string.menuReset)).setIcon(R.drawable.ic_action_reload).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // The cache is cleared after the view is gone.
        this.clearCache();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem)
    {
        // Item 1 triggers back navigation. Every item, including unknown ones, is reported as
        // handled by returning true.
        if (menuItem.getItemId() == 1)
            getActivity().onBackPressed();

        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.trackScreen(getActivity(), "WidgetSettings");
    }
}
