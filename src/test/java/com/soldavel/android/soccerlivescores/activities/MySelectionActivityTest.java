/*
 * Signs a user in with three leagues on the shared AppState, opens MySelectionActivity, clicks
 * rows and presses back. It then checks what was stored in the default shared preferences and in
 * the backend's users data. A new start is imitated by clearing the cached AppSettings instance
 * through reflection, so a reopened screen shows only what was stored. After every test the
 * session, the leagues and that instance are cleared.
 */
package com.soldavel.android.soccerlivescores.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.CheckedTextView;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.soldavel.android.soccerlivescores.Backend;
import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.adapters.TeamListAdapter;
import com.soldavel.android.soccerlivescores.preferences.PreferenceHelper;

import lib.sports.live.scores.core.AppSettings;
import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.League;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

/** Choosing the teams and leagues to follow (MySelectionActivity): saved and synced on back. */
@RunWith(RobolectricTestRunner.class)
public class MySelectionActivityTest {
    @Rule
    public Backend backend = new Backend();

    private final AppState appState = AppState.getInstance();

    @Before
    public void signedInWithLeagues() throws Exception {
        appState.user.id = "u1";
        // The list is cleared first because AppState is a singleton that may still hold leagues
        // from an earlier start. The ids 17, 8 and 35 are the ones the stored strings refer to.
        appState.leagueData.leagues.clear();
        appState.leagueData.leagues.add(league("17", "Premier League"));
        appState.leagueData.leagues.add(league("8", "LaLiga"));
        appState.leagueData.leagues.add(league("35", "Bundesliga"));
        newStart();
    }

    @After
    public void signOut() throws Exception {
        appState.clearSession();
        appState.leagueData.leagues.clear();
        newStart();
    }

    private static League league(String id, String name) {
        League league = new League();
        league.id = id;
        league.name = name;
        return league;
    }

    /** What a new start of the app holds: no settings in memory, only what was saved. */
    private static void newStart() throws Exception {
        // Sets the private static field instance of AppSettings to null. It runs before and after
        // each test, so no settings object carries over between tests.
        Field instance = AppSettings.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static MySelectionActivity open() {
        return Robolectric.buildActivity(MySelectionActivity.class).setup().get();
    }

    private static CheckedTextView row(MySelectionActivity screen, String name) {
        ListView list = screen.findViewById(R.id.mySelectionListView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built anew by the adapter at its position rather than taken from the
            // screen. A missing name fails the test with that name.
            CheckedTextView row = (CheckedTextView) list.getAdapter().getView(i, null, list);
            if (row.getText().toString().equals(name)) return row;
        }
        throw new AssertionError("no row " + name);
    }

    /** The FILTER_ITEMS attribute the stand-in holds for the user, or null. */
    private String savedOnServer() {
        // Scans every user entry but reads only the attributes of u1. A user without attributes,
        // or without FILTER_ITEMS, also ends in null.
        for (JsonElement u : backend.server.data("users").getAsJsonArray()) {
            JsonObject user = u.getAsJsonObject();
            if (user.get("id").getAsString().equals("u1") && user.has("attributes")
                    && user.getAsJsonObject("attributes").has("FILTER_ITEMS")) {
                return user.getAsJsonObject("attributes").get("FILTER_ITEMS").getAsString();
            }
        }
        return null;
    }

    @Test
    public void theSelectionSavedOnBackIsWhatTheNextStartReads() throws Exception {
        MySelectionActivity screen = open();
        row(screen, "Premier League").performClick();
        row(screen, "Bundesliga").performClick();

        screen.onBackPressed();

        assertTrue(screen.isFinishing());
        // The clicked ids 17 and 35 are stored locally joined by ";" as "17;35", while the server
        // copy joins them by "," as "17,35". The test waits for the server write because it lands
        // later.
        assertEquals("17;35", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString(PreferenceHelper.KEY_FILTER_ITEMS, ""));
        Backend.waitFor(() -> "17,35".equals(savedOnServer()));

        // Clearing the cached settings before reopening means the checked rows come only from what
        // the back press stored. LaLiga stays unchecked and exactly two items are selected.
        newStart();
        MySelectionActivity again = open();
        assertTrue(row(again, "Premier League").isChecked());
        assertTrue(row(again, "Bundesliga").isChecked());
        assertTrue(!row(again, "LaLiga").isChecked());
        assertEquals(2, ((TeamListAdapter) ((ListView) again.findViewById(R.id.mySelectionListView)).getAdapter()).selectedItems.size());
    }

    @Test
    public void deselectingAllAfterTheQuestionSavesAnEmptySelection() throws Exception {
        MySelectionActivity screen = open();
        row(screen, "LaLiga").performClick();
        screen.onBackPressed();
        Backend.waitFor(() -> "8".equals(savedOnServer()));

        newStart();
        MySelectionActivity again = open();
        assertTrue(row(again, "LaLiga").isChecked());
        // Menu item id 2 opens a question dialog whose positive button deselects all rows. Idling
        // the main looper runs whatever the click left queued before the row is checked.
        again.onOptionsItemSelected(new RoboMenuItem(2));
        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!row(again, "LaLiga").isChecked());

        again.onBackPressed();
        // The default "x" makes a missing key fail the check, so only a stored empty string
        // passes. The server attribute must likewise become empty.
        assertEquals("", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString(PreferenceHelper.KEY_FILTER_ITEMS, "x"));
        Backend.waitFor(() -> "".equals(savedOnServer()));
    }
}
