/*
 * Shows the per-event notification switches and copies each saved change into
 * AppSettings.notificationTypes. For kickoff, full time, half time and red card, the change also
 * goes into AppState.notificationSettings. Any change seen while resumed sets settingsChanged, and
 * onPause sends one EventStatusTask with the current notification flags, so several edits produce
 * a single request when the screen is left.
 */
package com.soldavel.android.soccerlivescores.settings.notification;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.SwitchPreference;
import android.view.View;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.network.AppPreferences;
import com.soldavel.android.soccerlivescores.network.ErrorLogger;
import com.soldavel.android.soccerlivescores.tasks.EventStatusTask;
import com.soldavel.android.soccerlivescores.analytics.Analytics;

import lib.sports.live.scores.core.AppSettings;
import lib.sports.live.scores.core.AppState;

public class NotificationSettingsFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener
{
    private Activity activity;
    private SharedPreferences preferences;
    private AppSettings appSettings = null;
    /**
     * Set by every preference change while resumed; cleared in onPause after the send is
     * attempted.
     */
    private boolean settingsChanged = false;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        activity = getActivity();
        preferences = PreferenceManager.getDefaultSharedPreferences(activity);

        // Loaded before the findPreference lookup below needs it.
        addPreferencesFromResource(R.xml.settings_notications_pre_v18);

        //Lay out the content behind the system bars for v16+
        if(Build.VERSION.SDK_INT >= 16)
        {
            // From API 16 content is laid out behind the system bars, and from API 21 the status
            // bar is made transparent.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        //Set statusbar to transparent for v21+
        if(Build.VERSION.SDK_INT >= 21)
        {
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        };

        // The title resource holds a #time# placeholder that is replaced with the fixed text "15 "
        // each time the screen is created. Only the displayed title changes, not any stored value.
        SwitchPreference reminderPref = (SwitchPreference)findPreference(getString(R.string.settingsKeyReminderEnabled));
        String tempText = reminderPref.getTitle().toString();
        tempText = tempText.replace("#time#", "15 ");
        reminderPref.setTitle(tempText);

        appSettings = AppSettings.getInstance();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Unregistering first means changes made after leaving are not counted until the next
        // onResume.
        preferences.unregisterOnSharedPreferenceChangeListener(this);

        //Start task if settings has changed
        if(settingsChanged)
        {
            // An OutOfMemoryError while building or starting the task is passed to ErrorLogger.
            // The flag is reset either way, so a failed send is not retried on the next pause.
            try
            {
                AsyncTask<Void, Void, Boolean> task = new EventStatusTask(AppPreferences.getNotificationFlags(), null);
                task.execute();
            }
            catch(OutOfMemoryError ex)
            {
                ErrorLogger.handleOutOfMemory();
            }
            //Reset value
            settingsChanged = false;
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        Analytics.trackScreen(activity, "NotificationSettings");
        preferences.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
    {
        // reminderNotification and redCard default to false when missing; every other type
        // defaults to true.
        if(key.equals(getString(R.string.settingsKeySelectAll)))
        {
            appSettings.notificationTypes.selectAll = sharedPreferences.getBoolean(key, true);
        }
        else if(key.equals(activity.getString(R.string.settingsKeyReminderEnabled)))
        {
            appSettings.notificationTypes.reminderNotification = sharedPreferences.getBoolean(key, false);
        }
        else if(key.equals(getString(R.string.settingsKeyMatchStarted)))
        {
            appSettings.notificationTypes.matchStarted = sharedPreferences.getBoolean(key, true);
            // Kickoff, full time, half time and red card are also copied into
            // AppState.notificationSettings, each under its own notify flag.
            AppState.getInstance().notificationSettings.notifyKickoff = appSettings.notificationTypes.matchStarted;
        }
        else if(key.equals(getString(R.string.settingsKeyMatchDraw)))
        {
            appSettings.notificationTypes.matchDraw = sharedPreferences.getBoolean(key, true);
        }
        else if(key.equals(activity.getString(R.string.settingsKeyDrawAwayTeam)))
        {
            appSettings.notificationTypes.drawAwayTeam = sharedPreferences.getBoolean(key, true);
        }
        else if(key.equals(activity.getString(R.string.settingsKeyDrawHomeTeam)))
        {
            appSettings.notificationTypes.drawHomeTeam = sharedPreferences.getBoolean(key, true);
        }
        else if(key.equals(activity.getString(R.string.settingsKeyMatchFinished)))
        {
            appSettings.notificationTypes.matchFinished = sharedPreferences.getBoolean(key, true);
            AppState.getInstance().notificationSettings.notifyFullTime = appSettings.notificationTypes.matchFinished;
        }
        else if(key.equals(activity.getString(R.string.settingsKeyAwaits)))
        {
            appSettings.notificationTypes.awaits = sharedPreferences.getBoolean(key, true);
            AppState.getInstance().notificationSettings.notifyHalfTime = appSettings.notificationTypes.awaits;
        }
        else if(key.equals(activity.getString(R.string.settingsKeyRedCard)))
        {
            appSettings.notificationTypes.redCard = sharedPreferences.getBoolean(key, false);
            AppState.getInstance().notificationSettings.notifyRedCard = appSettings.notificationTypes.redCard;
        }
        // Set for every key, including keys that no branch above matches.
        settingsChanged = true;
    }
}
