/*
 * Opens the settings, from the main screen's drawer or directly, and finds preferences in the
 * PreferenceFragment held in content_frame. Preferences are tapped through the list adapter, so a
 * switch changes as it would under a user's finger. Stored values are read back from the switches,
 * the default SharedPreferences and AppSettings. Sent values are read from the server's
 * settings_state.saved record, keyed by "device:" plus the device id or "user:" plus the user id.
 * Sub-screens are built from the intent the tapped row started, and the feed-address test restores
 * the system property it changes.
 */
package com.soldavel.android.soccerlivescores.activities.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.SwitchPreference;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.example.gomakit.Screens;
import com.google.gson.JsonObject;
import com.soldavel.android.soccerlivescores.Backend;
import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.activities.MainActivity;
import com.soldavel.android.soccerlivescores.activities.MoreActivity;
import com.soldavel.android.soccerlivescores.network.ApiClient;

import lib.sports.live.scores.core.AppSettings;
import lib.sports.live.scores.core.AppState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h4000dp")
public class SettingsActivityTest {
    @Rule
    public Backend backend = new Backend();

    private PreferenceFragment open(SettingsActivity activity) {
        // This uses the platform FragmentManager, since the fragment is an android.preference
        // PreferenceFragment.
        return (PreferenceFragment) activity.getFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** A tap on the preference's row in the settings list. */
    private static void tap(PreferenceFragment settings, Preference preference) {
        // The list's adapter items are the Preference objects themselves, so identity (==) finds
        // the row.
        ListView list = settings.getView().findViewById(android.R.id.list);
        ListAdapter rows = list.getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            if (rows.getItem(i) == preference) {
                // performItemClick passes a row view from getView, so the click works whether or
                // not the list has laid that row out.
                list.performItemClick(rows.getView(i, null, list), i, rows.getItemId(i));
                return;
            }
        }
        throw new AssertionError("no row for " + preference.getKey());
    }

    /** What the backend keeps for this device, or null. */
    private JsonObject savedForDevice() {
        // saved maps one key per device or user to the fields the app has sent under it.
        JsonObject saved = backend.server.data("settings_state").getAsJsonObject().getAsJsonObject("saved");
        String key = "device:" + AppState.getInstance().deviceId;
        // Returns null until the app has sent something for this device; the waits treat null as
        // nothing saved yet.
        return saved.has(key) ? saved.getAsJsonObject(key) : null;
    }

    /** The drawer's Settings row, as the user taps it on the main screen. */
    private static SettingsActivity openFromTheDrawer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.drawer_feedback).performClick();
        // The recorded intent is rebuilt into the activity, so SettingsActivity gets whatever
        // extras the drawer row put in it.
        Intent settings = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(SettingsActivity.class, settings).setup().get();
    }

    @Test
    public void theSettingsOpenAsStoredAndTheFirstLiveScoreSwitchSendsTheHighlightsOn() throws Exception {
        SettingsActivity activity = openFromTheDrawer();
        PreferenceFragment settings = open(activity);
        // "All matches" shows on: the match reminder can be used
        assertTrue(((SwitchPreference) settings.findPreference(activity.getString(R.string.settingsKeyMatchesAlert))).isChecked());
        assertTrue(settings.findPreference(activity.getString(R.string.settingsKeyReminder)).isEnabled());

        tap(settings, settings.findPreference(activity.getString(R.string.settingsKeyLiveScore)));
        String user = "user:" + ApiClient.getUserId(AppState.getInstance());
        JsonObject saved = backend.server.data("settings_state").getAsJsonObject().getAsJsonObject("saved");
        // Waiting for news_push, not just the key, makes sure the highlights value has arrived
        // before both fields are read.
        Backend.waitFor(() -> saved.has(user) && saved.getAsJsonObject(user).has("news_push"));
        // 1: live scores on, 1: highlights on, as the Highlights switch shows
        assertEquals(1, saved.getAsJsonObject(user).get("sports_type").getAsInt());
        assertEquals(1, saved.getAsJsonObject(user).get("news_push").getAsInt());
    }

    @Test
    public void theDefaultNotificationsForNewMatchesAreSentAsChosen() throws Exception {
        SettingsActivity activity = openFromTheDrawer();
        // Each open(activity) call looks the fragment up again; while the activity lives, both
        // calls return the same one.
        tap(open(activity), open(activity).findPreference(activity.getString(R.string.settingsKeyMatchNotificationSetup)));
        // Built from the intent the tapped row started.
        ActivityController<NotificationDefaultsSettingsActivity> defaults =
                Robolectric.buildActivity(NotificationDefaultsSettingsActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        PreferenceFragment kinds = (PreferenceFragment) defaults.get().getFragmentManager().findFragmentById(R.id.content_frame);
        SwitchPreference halfTime = (SwitchPreference) kinds.findPreference(activity.getString(R.string.settingsKeyAwaits));
        SwitchPreference redCard = (SwitchPreference) kinds.findPreference(activity.getString(R.string.settingsKeyRedCard));
        // the switches show what is stored and sent: half-time on, red cards off
        assertTrue(halfTime.isChecked());
        assertFalse(redCard.isChecked());

        tap(kinds, halfTime);
        tap(kinds, redCard);
        // The taps turn half-time off and red card on. The send is waited for only after pause(),
        // which leaves the screen as a user would.
        defaults.pause();

        // Once the flags arrive, 0b11011101 (221) in the listed order has red card (bit 2) at 1
        // and half-time (bit 1) at 0, the reverse of what the switches showed before the taps.
        Backend.waitFor(() -> savedForDevice() != null && savedForDevice().has("notificationSettings"));
        // the flags from the highest bit: kick-off, video, lineups, kick-off, full time, red card, half-time, goals
        assertEquals(0b11011101, savedForDevice().get("notificationSettings").getAsLong());
    }

    @Test
    public void aboutShowsTheAppsVersionAndFeedbackNamesIt() {
        SettingsActivity activity = openFromTheDrawer();
        tap(open(activity), open(activity).findPreference(activity.getString(R.string.settingsKeyTryToolsApp)));
        MoreActivity about = Robolectric.buildActivity(MoreActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();

        assertEquals("4.7, Build 120 (release)", ((TextView) about.findViewById(R.id.version_textview)).getText().toString());
        about.findViewById(R.id.feedback_row).performClick();
        String feedback = shadowOf(about).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT);
        // The feedback text is the assert message, so a failure shows what would have been sent.
        assertTrue(feedback, feedback.contains(", App: 4.7"));
    }

    @Test
    public void switchingTheMatchAlertsOffIsSavedAndSent() throws Exception {
        // Built directly rather than from the drawer; Robolectric supplies a default intent.
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        PreferenceFragment settings = open(activity);
        SwitchPreference allMatches = (SwitchPreference) settings.findPreference(activity.getString(R.string.settingsKeyMatchesAlert));
        assertTrue(allMatches.isChecked());

        tap(settings, allMatches);

        assertFalse(allMatches.isChecked());
        // getBoolean defaults to true, so the false asserted can only come from a stored value.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(activity.getString(R.string.settingsKeyMatchesAlert), true));
        assertFalse(AppSettings.getInstance().notifications.matchAlerts.allMatches);
        Backend.waitFor(() -> savedForDevice() != null && savedForDevice().has("allMatches"));
        assertFalse(savedForDevice().get("allMatches").getAsBoolean());
        // Switching all matches off also sends the notification flags along with it.
        assertTrue(savedForDevice().has("notificationSettings"));
    }

    @Test
    public void theLiveScoreSwitchIsSentAndGoesBackWhenTheServerCannotTakeIt() throws Exception {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        PreferenceFragment settings = open(activity);
        SwitchPreference liveScores = (SwitchPreference) settings.findPreference(activity.getString(R.string.settingsKeyLiveScore));
        // The switch starts off here, so the first tap turns it on.
        assertFalse(liveScores.isChecked());

        tap(settings, liveScores);
        assertTrue(liveScores.isChecked());
        // When no user id is set, the key falls back to the local id: an empty user.id gives
        // "user:" followed by localUserId.
        String user = "user:" + (AppState.getInstance().user.id.isEmpty() ? AppState.getInstance().localUserId : AppState.getInstance().user.id);
        JsonObject saved = backend.server.data("settings_state").getAsJsonObject().getAsJsonObject("saved");
        Backend.waitFor(() -> saved.has(user) && saved.getAsJsonObject(user).has("sports_type"));
        // 1: live scores on
        assertEquals(1, saved.getAsJsonObject(user).get("sports_type").getAsInt());

        // the feed server can't be reached: the switch comes back on, the highlights' switch
        // beside it stays as it was
        SwitchPreference highlights = (SwitchPreference) settings.findPreference(activity.getString(R.string.settingsKeyToggleHighlights));
        boolean highlightsBefore = highlights.isChecked();
        // System properties are shared by the whole JVM, so this one is set only around the second
        // tap.
        System.setProperty("soccer.feeds.url", "http://127.0.0.1:1/");
        try {
            tap(settings, liveScores);
            // The second tap turns the switch off and the failed send turns it back on, so the
            // wait is for it to show checked again.
            Backend.waitFor(liveScores::isChecked);
            assertTrue(AppSettings.getInstance().liveScoreEnabled);
            // The server still holds the earlier 1, since the off value never reached it.
            assertEquals(1, saved.getAsJsonObject(user).get("sports_type").getAsInt());
            assertEquals(highlightsBefore, highlights.isChecked());
        } finally {
            // Cleared in finally, so a failing assert cannot leave every later test's feed address
            // changed.
            System.clearProperty("soccer.feeds.url");
        }
    }

    @Test
    public void withTheLightThemeTheSectionHeadingsRead() {
        Screens.lightTheme();
        SettingsActivity activity = openFromTheDrawer();
        assertTrue(Screens.reads(Screens.textView(open(activity).getView(), "Notifications")));
    }

    @Test
    public void theSettingsShowTheirTitleAndTheUpArrowLeadsToTheMainScreen() {
        SettingsActivity activity = openFromTheDrawer();
        assertEquals("Settings", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        // Any activity started so far is dropped, so the next intent read is the one the up arrow
        // starts.
        shadowOf(activity).clearNextStartedActivities();
        // android.R.id.home is the id the toolbar's up button reports as a menu item.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
