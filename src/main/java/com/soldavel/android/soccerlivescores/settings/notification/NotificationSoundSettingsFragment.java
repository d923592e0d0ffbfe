/*
 * Shows the notification sound screen and, while resumed, copies each changed sound choice,
 * card-sound toggle or per-event alarm type into its matching AppSettings field. It attaches no
 * preference listeners and starts no requests. Registration is tied to onResume and onPause, so
 * edits saved while paused are not mirrored.
 */
package com.soldavel.android.soccerlivescores.settings.notification;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.analytics.Analytics;

import lib.sports.live.scores.core.AppSettings;

public class NotificationSoundSettingsFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener
{
    private Activity activity;
    private SharedPreferences preferences;
    private AppSettings appSettings = null;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        activity = getActivity();
        preferences = PreferenceManager.getDefaultSharedPreferences(activity);

        // The preference resource is loaded after the shared preferences are obtained; no
        // preference is looked up here.
        addPreferencesFromResource(R.xml.settings_notications_sound_pre_v18);

        appSettings = AppSettings.getInstance();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Stops mirroring while the screen is not in front.
        preferences.unregisterOnSharedPreferenceChangeListener(this);
    }
    @Override
    public void onResume()
    {
        super.onResume();
        Analytics.trackScreen(activity, "NotificationSoundSettings");
        preferences.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
    {
        // String choices fall back to an empty string when missing, and the two card-sound toggles
        // fall back to true. Keys that match no branch are ignored.
        if(key.equals(activity.getString(R.string.settingsKeyGoal)))
        {
            appSettings.goalSound = sharedPreferences.getString(key, "");
        }
        else if(key.equals(getString(R.string.settingsKeyNotificationSound)))
        {
            // Reads the value by the resource key, which equals key inside this branch.
            appSettings.notificationSound = sharedPreferences.getString(getString(R.string.settingsKeyNotificationSound), "");
        }
        else if(key.equals(getString(R.string.settingsKeyAwaited)))
        {
            appSettings.awaitedSound = sharedPreferences.getString(key, "");
        }
        else if(key.equals(activity.getString(R.string.settingsKeyRedCardSoundEnabled)))
        {
            appSettings.redCardSoundEnabled = sharedPreferences.getBoolean(key, true);
        }
        else if(key.equals(activity.getString(R.string.settingsKeyGroubCardSoundEnabled)))
        {
            appSettings.groupCardSoundEnabled = sharedPreferences.getBoolean(key, true);
        }
        else if(key.equals(activity.getString(R.string.settingsKeyRedCardSound)))
        {
            appSettings.redCardSound = sharedPreferences.getString(key, "");
        }
        else if(key.equals(activity.getString(R.string.settingsKeyFinished)))
        {
            appSettings.finishedSound = sharedPreferences.getString(key, "");
        }
        else if(key.equals(activity.getString(R.string.settingsKeyMatchStartSound)))
        {
            appSettings.matchStartSound = sharedPreferences.getString(key, "");
        }
        else if(key.equals(activity.getString(R.string.settingsKeyMatchEndingSound)))
        {
            appSettings.matchEndingSound = sharedPreferences.getString(key, "");
        }
        //Alarm
        else if(key.equals(getString(R.string.settingsKeyNotificationAlarmTypeHomeTeam)))
        {
            // Each alarm type is stored as a string with the same empty fallback as the sound
            // choices.
            appSettings.alarmTypeHomeTeam = sharedPreferences.getString(key, "");
        }
        else if(key.equals(getString(R.string.settingsKeyNotificationAlarmTypeAwayTeam)))
        {
            appSettings.alarmTypeAwayTeam = sharedPreferences.getString(key, "");
        }
        else if(key.equals(getString(R.string.settingsKeyNotificationAlarmTypeHalftime)))
        {
            appSettings.alarmTypeHalftime = sharedPreferences.getString(key, "");
        }
        else if(key.equals(getString(R.string.settingsKeyNotificationAlarmTypeDraw)))
        {
            appSettings.alarmTypeDraw = sharedPreferences.getString(key, "");
        }
        else if(key.equals(getString(R.string.settingsKeyNotificationAlarmTypeFinished)))
        {
            appSettings.alarmTypeFinished = sharedPreferences.getString(key, "");
        }
    }
}
