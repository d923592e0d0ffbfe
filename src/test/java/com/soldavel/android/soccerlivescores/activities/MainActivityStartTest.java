/*
 * Starts MainActivity against the Backend rule's server and checks what the start leaves behind:
 * the shared AppState filled with five leagues, a drawer listing its league and team sections, the
 * calendar row checked, and, with providers created and a user signed in, the quiz row's stats.
 * Each test waits on a condition rather than a fixed delay, because the data shows up only after
 * setup returns.
 */
package com.soldavel.android.soccerlivescores.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.gomakit.Screens;
import com.soldavel.android.soccerlivescores.Backend;
import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.RunApp;
import com.soldavel.android.soccerlivescores.manager.AppManager;
import com.soldavel.android.soccerlivescores.views.DrawerMenuItemViewImpl;

import lib.sports.live.scores.core.AppState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void startsThroughTheChainAgainstTheBackendAndShowsTheDrawer() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppState appState = AppState.getInstance();
        // AppState is a singleton, so the test waits for its league list to hold the backend's
        // five leagues, then reads the first and fifth by index 0 and 4.
        Backend.waitFor(() -> appState.leagueData.leagues.size() == 5);

        assertTrue(appState.initialized);
        assertEquals("Premier League", appState.leagueData.leagues.get(0).name);
        assertEquals("Germany", appState.leagueData.leagues.get(4).country);
        assertEquals(4, appState.leagueData.leagues.get(4).playoffId);
        assertNotNull(activity.findViewById(R.id.drawer_layout));
        assertNotNull(activity.findViewById(R.id.nav_view));
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(ShadowToast.getLatestToast());
        // The default backend config has maintenance off; MaintenanceTest switches it on for the
        // opposite case.
        assertTrue(!AppManager.getInstance().getConfig().maintenance.enabled);
    }

    @Test
    public void theDrawersSectionsListTheirRows() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the league list comes by the start's own answer ("All leagues" is always there)
        Screens.waitFor(() -> AppState.getInstance().leagueData.leagues.size() == 5);
        // Clicking the leagues header fills the drawer list. The wait on "DFB Pokal", the fifth
        // league, covers rows that are bound after the click.
        activity.findViewById(R.id.header_leagues).performClick();
        RecyclerView leagues = activity.findViewById(R.id.navigation_recycler_view);
        Screens.waitFor(() -> Screens.texts(leagues).contains("DFB Pokal"));

        // The five backend leagues in order, followed by the "All leagues" row, give six texts.
        assertEquals("[Premier League, Championship, LaLiga, Bundesliga, DFB Pokal, All leagues]", Screens.texts(leagues).toString());
        assertEquals("[Select favourite teams]", Screens.texts(activity.findViewById(R.id.teams_recycler_view)).toString());
    }

    @Test
    public void theDrawersRowOfTheScreenOnShowReadsInTheDarkTheme() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DrawerMenuItemViewImpl scores = activity.findViewById(R.id.drawer_calendar);
        // On start the calendar row is the checked drawer item, and Screens.reads is asked about
        // its first TextView.
        assertTrue(scores.isChecked());
        assertTrue(Screens.reads(Screens.first(scores, TextView.class)));
    }

    @Test
    public void withTheStartsProvidersTheDrawersQuizRowShowsTheUsersQuizStats() throws Exception {
        // Providers are created and the user id is set before the activity is built, so the start
        // already sees them. The finally block clears the session so the singleton does not carry
        // this user into later tests, even when the wait fails.
        RunApp.createProviders();
        AppState.getInstance().user.id = "u1";
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
            // Opening and closing the drawer without animation settles its state at once around
            // the click on the quiz row.
            drawer.openDrawer(GravityCompat.START, false);
            activity.findViewById(R.id.drawer_motogp).performClick();
            drawer.closeDrawer(GravityCompat.START, false);

            // The stats view may not exist yet, so it is checked for null before its text is
            // compared with "60 points".
            Backend.waitFor(() -> activity.findViewById(R.id.number_of_questions_text_view) != null
                    && ((TextView) activity.findViewById(R.id.number_of_questions_text_view)).getText().toString().equals("60 points"));
        } finally {
            AppState.getInstance().clearSession();
        }
    }
}
