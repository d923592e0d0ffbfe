/*
 * Builds the main settings screen from an XML preference resource and wires click and change
 * listeners onto its entries. While the fragment is resumed, it copies saved changes for known
 * keys into the shared AppSettings singleton and reports a setting index to SettingsAnalytics.
 * Change listeners run before a value is saved, so they take the new value from their argument and
 * read the rest of AppSettings as it was; onSharedPreferenceChanged then copies the stored value
 * across. The live-score and highlights switches also start a MatchStatusTask whose callback
 * reverts the switch last toggled when the request fails. The reminder switch goes through a time
 * picker before it can turn on.
 */
package com.soldavel.android.soccerlivescores.settings.notification;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceChangeListener;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;
import android.provider.Settings;
import android.util.Log;
import android.widget.TimePicker;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.activities.MainActivity;
import com.soldavel.android.soccerlivescores.activities.MoreActivity;
import com.soldavel.android.soccerlivescores.activities.settings.NotificationDefaultsSettingsActivity;
import com.soldavel.android.soccerlivescores.activities.settings.NotificationSoundSettingsActivity;
import com.soldavel.android.soccerlivescores.activities.settings.SoundPermissionSettingsActivity;
import com.soldavel.android.soccerlivescores.tasks.EventStatusTask;
import com.soldavel.android.soccerlivescores.tasks.MatchStatusTask;
import com.soldavel.android.soccerlivescores.fragments.PermissionUtils;
import com.soldavel.android.soccerlivescores.network.RateDialog;
import com.soldavel.android.soccerlivescores.network.AppPreferences;
import com.soldavel.android.soccerlivescores.network.AlarmHelper;
import com.soldavel.android.soccerlivescores.network.OddsFormatter;
import com.soldavel.android.soccerlivescores.analytics.Analytics;
import com.soldavel.android.soccerlivescores.util.SettingsAnalytics;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import lib.sports.live.scores.core.AppSettings;

public class MainSettingsFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener
{
    /**
     * Captured in onCreate and used later by every listener and callback, so it must be set before
     * any of them runs.
     */
    private Activity activity;
    private SharedPreferences preferences;

    private SwitchPreference reminderPref = null;
    private ListPreference refreshPref = null;
    private ListPreference soundPref = null;

    public SwitchPreference liveScoreSwitch = null;
    public SwitchPreference finishedSwitch = null;
    /**
     * Records which switch sent the last MatchStatusTask: true for live score (sendGoalSettings)
     * and false for highlights (sendHighlightSettings). errorListener reads it to pick the flag to
     * revert.
     */
    private boolean liveScoreToggled = false;

    private AppSettings appSettings;

    /**
     * Runs when the user confirms the picker opened by the reminder switch. It saves the chosen
     * time, reschedules alarms, turns on the switch that the change listener refused, and rebuilds
     * the summary from appSettings.reminderHour and reminderMinute.
     */
    private TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener()
    {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute)
        {
            // Nothing is saved if no activity was captured in onCreate.
            if (activity == null)
                return;

            AppPreferences.saveReminderTime(activity, appSettings, hourOfDay, minute, appSettings.reminderOptions);
            AlarmHelper.updateAlarms(activity, appSettings, false);
            // setChecked saves true to the preferences, which fires onSharedPreferenceChanged
            // while registered and sets appSettings.reminderEnabled. Once that flag is set, a
            // later toggle-on is accepted without reopening the picker.
            reminderPref.setChecked(true);
            reminderPref.setSummary(getString(R.string.matchesReminderTime) + " " + OddsFormatter.padTwoDigits(appSettings.reminderHour) + ":"
                    + OddsFormatter.padTwoDigits(appSettings.reminderMinute));
        }
    };

    /**
     * Shared callback for both MatchStatusTask requests. onSuccess only logs, so on success the
     * switches keep the value the user chose.
     */
    private MatchStatusTask.MatchStatusCallback errorListener = new MatchStatusTask.MatchStatusCallback() {
        @Override
        public void onError(String message) {
            Log.e("eee", "Erro");
            // On error only the flag of the switch last toggled is inverted, reversing the value it
            // just wrote, and the switches are then redrawn from the flags.
            if (liveScoreToggled) {
                if (appSettings.liveScoreEnabled)
                    appSettings.liveScoreEnabled = false;
                else
                    appSettings.liveScoreEnabled = true;
            } else {
                if (appSettings.highlightsEnabled)
                    appSettings.highlightsEnabled = false;
                else
                    appSettings.highlightsEnabled = true;
            }

            // Both switches are redrawn from the flags, not only the reverted one.
            liveScoreSwitch.setChecked(appSettings.liveScoreEnabled);
            finishedSwitch.setChecked(appSettings.highlightsEnabled);
        }

        @Override
        public void onSuccess(String message) {
            Log.e("eee", "Sucesso");

        }
    };

    /**
     * Starts an EventStatusTask for one alert group, given the current notification flags from
     * AppPreferences, the group id and its new on/off state. onSharedPreferenceChanged passes 2
     * for all-match alerts and 1 for favourite-team alerts. The task's result is not observed
     * here.
     */
    private void startSettingsTask(int matchReminderId, boolean enabledStatus) {
        AsyncTask<Void, Void, Boolean> task;
        task = new EventStatusTask(
                AppPreferences.getNotificationFlags(),
                matchReminderId,
                enabledStatus,
                null);
        task.execute();
    }

    /**
     * Called by the highlights switch before its new value is saved. Both states are coded 1 for
     * on and 2 for off: tag carries the new highlights state and running carries the current
     * live-score state. The task receives the live-score code first and the highlights code
     * second, so turning highlights off while live score is on sends (1, 2).
     */
    public void sendHighlightSettings(Boolean result) {
        boolean highlight = result.booleanValue();
        // Marks highlights as the switch to revert if the request fails.
        liveScoreToggled = false;
        int tag = 2;
        if (highlight)
            tag = 1;
        int running = 2;
        if (appSettings.liveScoreEnabled)
            running = 1;

        Log.e("eee", "Send");
        Log.e("eee", running + " dff");
        MatchStatusTask statusTask = new MatchStatusTask(activity.getApplicationContext(), errorListener, running, tag);
        statusTask.execute();
    }

    /**
     * Counterpart for the live-score switch, using the same 1/2 coding. tag carries the new
     * live-score state and running carries the current highlights state, and the task again
     * receives the live-score code first. Turning live score on while highlights are off sends (1,
     * 2).
     */
    public void sendGoalSettings(Boolean result) {
        boolean hightlight = result.booleanValue();
        // Marks live score as the switch to revert on error.
        liveScoreToggled = true;
        int tag = 1;
        if (hightlight) {
            tag = 1;
        } else {
            tag = 2;
        }
        int running = 1;
        if (!appSettings.highlightsEnabled) {
            running = 2;
        } else {
            running = 1;
        }
        MatchStatusTask statusTask = new MatchStatusTask(activity.getApplicationContext(), errorListener, tag, running);
        statusTask.execute();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The resource must be loaded before any findPreference call below.
        addPreferencesFromResource(R.xml.settings_main_pre_v18);

        // Fetched before the listeners are attached because the reminder summary and every
        // listener read it.
        appSettings = AppSettings.getInstance();

        activity = getActivity();
        preferences = PreferenceManager.getDefaultSharedPreferences(activity);

        reminderPref = (SwitchPreference) findPreference(getString(R.string.settingsKeyReminder));
        reminderPref.setSummary(getString(R.string.matchesReminderTime) + " " + OddsFormatter.padTwoDigits(appSettings.reminderHour) + ":"
                + OddsFormatter.padTwoDigits(appSettings.reminderMinute));
        // Turning the reminder on while appSettings.reminderEnabled is still false opens a 24-hour
        // picker seeded with the saved time instead of accepting the change. Turning it off is
        // always accepted.
        reminderPref.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue)
            {
                if((Boolean)newValue)
                {
                    if(!appSettings.reminderEnabled)
                    {
                        TimePickerDialog picker;
                        picker = new TimePickerDialog(activity, timeSetListener, appSettings.reminderHour, appSettings.reminderMinute, true);
                        picker.show();
                        // Returning false keeps the switch off; only timeSetListener turns it on,
                        // so cancelling the picker leaves it off.
                        return false;
                    }
                    return true;
                }
                else
                    return true;
            }
        });
        // The reminder switch is usable only while all-match or favourite-team alerts are on.
        reminderPref.setEnabled(appSettings.notifications.matchAlerts.allMatches || appSettings.notifications.matchAlerts.favoriteTeamMatches);
        SwitchPreference AlertPref = (SwitchPreference) findPreference(getString(R.string.settingsKeyMatchesAlert));
        AlertPref.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue)
            {
                // allMatches in AppSettings is not updated until the value is saved, so the new
                // state comes from newValue. Switching this off while favourite-team alerts are
                // also off disables and unchecks the reminder.
                boolean enabled = (Boolean)newValue || appSettings.notifications.matchAlerts.favoriteTeamMatches;
                reminderPref.setEnabled(enabled);
                if(!enabled)
                    reminderPref.setChecked(false);
                return true;
            }
        });

        finishedSwitch = (SwitchPreference) findPreference(getString(R.string.settingsKeyToggleHighlights));
        finishedSwitch.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {

                // The switch still accepts the new value; if the request fails, errorListener
                // flips it back.
                sendHighlightSettings((Boolean)newValue);
                return true;
            }
        });

        liveScoreSwitch = (SwitchPreference) findPreference(getString(R.string.settingsKeyLiveScore));
        Log.e("eee", getString(R.string.settingsKeyLiveScore) + "ddd" );
        liveScoreSwitch.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                sendGoalSettings((Boolean) newValue);
                return true;
            }
        });
        SwitchPreference OnlyFavoriteAlertPref = (SwitchPreference) findPreference(getString(R.string.settingsKeyNotificationEnabled));
        OnlyFavoriteAlertPref.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue)
            {
                // Mirror of the all-matches rule, with favourite-team alerts taken from newValue.
                boolean enabled = appSettings.notifications.matchAlerts.allMatches || (Boolean)newValue;
                reminderPref.setEnabled(enabled);
                if(!enabled)
                    reminderPref.setChecked(false);
                return true;
            }
        });

        ListPreference mainTeamPref = (ListPreference) findPreference(getString(R.string.settingsKeyMainTeamScoreDisplay));
        mainTeamPref.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue)
            {
                // Finishes the activity and restarts it with its own intent so the screen is
                // rebuilt. Returning true still lets the new display choice be saved.
                activity.finish();
                startActivity(activity.getIntent());
                return true;
            }
        });

        refreshPref = (ListPreference) findPreference(getString(R.string.settingsKeyRefreshRate));
        refreshPref.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue)
            {
                // onSharedPreferenceChanged sets manualRefresh again from the saved string once
                // the value is stored.
                appSettings.manualRefresh = refreshPref.getValue().equals(getString(R.string.settingsValueManualRefresh));
                return true;
            }
        });

        soundPref = (ListPreference) findPreference(getString(R.string.settingsKeyNotificationSoundType));
        // The summary shows the label of the selected entry and is refreshed when the sound type
        // changes.
        soundPref.setSummary(soundPref.getEntry());

        Preference pref = (Preference)findPreference(getString(R.string.settingsKeyNotificationAlarmBtn));
        pref.setOnPreferenceClickListener(new OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // From API 26 on, PermissionUtils decides the target: when it returns false, the
                // system's per-app notification settings for this package open; otherwise the
                // in-app sound permission screen opens. Older versions go straight to the in-app
                // sound settings.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        if(!PermissionUtils.showSoundPermissionSettings(getContext())) {
                            Intent notificationSettings =new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                            notificationSettings.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                            startActivity(notificationSettings);

                        } else {
                            Intent intent = new Intent(activity, SoundPermissionSettingsActivity.class);
                            startActivity(intent);
                        }

                } else {
                    Intent intent = new Intent(activity, NotificationSoundSettingsActivity.class);
                    startActivity(intent);
                }

                return false;
            }
        });

        Preference pref2 = (Preference)findPreference(getString(R.string.settingsKeyMatchNotificationSetup));
        pref2.setOnPreferenceClickListener(new OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Intent intent = new Intent(activity, NotificationDefaultsSettingsActivity.class);
                startActivity(intent);
                return false;
            }
        });

        Preference pref3 = (Preference)findPreference(getString(R.string.settingsKeyTryToolsApp));
        pref3.setOnPreferenceClickListener(new OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                startActivity(new Intent(activity, MoreActivity.class));
                return false;
            }
        });

        Preference pref4 = (Preference)findPreference(getString(R.string.settingsKeyRateApp));
        pref4.setOnPreferenceClickListener(new OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                RateDialog.show(activity);
                return true;
            }
        });

        // Only one of the two categories stays visible: the Google services one when Play services
        // report SUCCESS, otherwise the no-issues one.
        PreferenceScreen screen = getPreferenceScreen();
        if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS)
            screen.removePreference((PreferenceCategory)findPreference(getString(R.string.settingsCatNoissuesGroup)));
        else
            screen.removePreference((PreferenceCategory)findPreference(getString(R.string.settingsCatGoogleServices)));
        // The imported widget settings category is removed in every case.
        screen.removePreference((PreferenceCategory)findPreference(getString(R.string.settings_catImportedWidgetSettings)));
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // The listener is attached only between onResume and onPause, so changes saved while the
        // screen is paused are not copied into AppSettings.
        preferences.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        Analytics.trackScreen(activity, "Settings");
        preferences.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
    {
        // Each known key updates its AppSettings field from the stored value and reports a fixed
        // index to SettingsAnalytics. Default values differ by key, and keys that match no branch
        // are ignored.
        if(key.equals(getString(R.string.settingsKeyRefreshRate)))
        {
            appSettings.manualRefresh = sharedPreferences.getString(key, getString(R.string.settingsDefaultRefreshRate)).equals(getString(R.string.settingsValueManualRefresh));
            SettingsAnalytics.reportSetting(activity, 0);
        }
        else if(key.equals(getString(R.string.settingsKeyMainTeamScoreDisplay)))
        {
            SettingsAnalytics.reportSetting(activity, 1);
        }
        else if(key.equals(getString(R.string.settingsKeyDatePickerType)))
        {
            // The date picker key also sets MainActivity.restartFlag to 1, in addition to
            // useDatePicker.
            MainActivity.restartFlag = 1;
            appSettings.useDatePicker = sharedPreferences.getString(key, getString(R.string.settingsDefaultDatePicker)).equals(getString(R.string.settingsValueDatePicker));
            SettingsAnalytics.reportSetting(activity, 3);
        }
        else if(key.equals(getString(R.string.settingsKeyExtendedView)))
        {
            appSettings.extendedView = sharedPreferences.getBoolean(key, false);
            SettingsAnalytics.reportSetting(activity, 7);
        }
        else if (key.equals(getString(R.string.settingsKeyToggleHighlights)))
        {
            // Highlights default to on and live score to off when the stored value is missing;
            // both report index 8.
            appSettings.highlightsEnabled = sharedPreferences.getBoolean(key, true);
            SettingsAnalytics.reportSetting(activity, 8);
        }
        else if (key.equals(getString(R.string.settingsKeyLiveScore)))
        {
            appSettings.liveScoreEnabled = sharedPreferences.getBoolean(key, false);
            SettingsAnalytics.reportSetting(activity, 8);
        }
        else if(key.equals(getString(R.string.settingsKeyFade)))
        {
            appSettings.fadeEnabled = sharedPreferences.getBoolean(key, true);
            SettingsAnalytics.reportSetting(activity, 2);
        }
        else if(key.equals(getString(R.string.settingsKeyNotificationSoundType)))
        {
            appSettings.notificationSoundType = sharedPreferences.getString(key, getString(R.string.settingsDefaultNotificationSound));
            soundPref.setSummary(soundPref.getEntry());
            SettingsAnalytics.reportSetting(activity, 6);
        }
        else if(key.equals(getString(R.string.settingsKeyReminder)))
        {
            appSettings.reminderEnabled = sharedPreferences.getBoolean(key, true);
            SettingsAnalytics.reportSetting(activity, 10);
        }
        else if (key.equals(getString(R.string.settingsKeyMatchesAlert)))
        {
            appSettings.notifications.matchAlerts.allMatches = sharedPreferences.getBoolean(key, true);
            // The two alert groups also send their new state through startSettingsTask, using id 2
            // for all matches and id 1 for favourite teams.
            startSettingsTask(2, appSettings.notifications.matchAlerts.allMatches);
            SettingsAnalytics.reportSetting(activity, 8);
        }
        else if(key.equals(getString(R.string.settingsKeyNotificationEnabled)))
        {
            appSettings.notifications.matchAlerts.favoriteTeamMatches = sharedPreferences.getBoolean(key, false);
            startSettingsTask(1, appSettings.notifications.matchAlerts.favoriteTeamMatches);
            SettingsAnalytics.reportSetting(activity, 9);
        }
        else if(key.equals(getString(R.string.settingsKeyAwaitingResult)))
        {
            appSettings.awaitingResult = sharedPreferences.getBoolean(key, true);
            SettingsAnalytics.reportSetting(activity, 4);
        }
        else if(key.equals(getString(R.string.settingsKeyShowRedCards)))
        {
            appSettings.showRedCards = sharedPreferences.getBoolean(key, true);
            SettingsAnalytics.reportSetting(activity, 5);
        }
        else if(key.equals(getString(R.string.settings_key_notification_reset)) || key.equals(getString(R.string.settings_key_notification_defaults)))
        {
            // The reset and defaults keys change no AppSettings field here; they reload AppConfig
            // for this activity instead.
            com.soldavel.android.soccerlivescores.config.AppConfig.getInstance().reload(activity);
        }
    }
}
