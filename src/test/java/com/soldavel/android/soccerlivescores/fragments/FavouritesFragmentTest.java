/*
 * Covers the favourites screen reached from the main drawer and the picker screens it opens, using
 * the Backend rule's server and the shared AppState. Lists are read without any layout. row() asks
 * the adapter to create and bind a holder for a position. texts() collects non-empty TextView
 * strings depth-first. names() joins each row's strings, so a list reads like "[name, Select
 * favourite teams]", with the add row last. Every test starts signed out with no favourites. A
 * pick shows in the host's list after the main looper idles, and also reaches the server once a
 * user id is set.
 */
package com.soldavel.android.soccerlivescores.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.example.gomakit.Screens;
import com.soldavel.android.soccerlivescores.Backend;
import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.activities.MainActivity;
import com.soldavel.android.soccerlivescores.activities.SelectFavouritePlayerActivity;
import com.soldavel.android.soccerlivescores.activities.SelectFavouriteTeamsActivity;
import com.soldavel.android.soccerlivescores.activities.UserProfileActivity;
import com.soldavel.android.soccerlivescores.theme.PrefKeys;

import lib.sports.live.scores.core.AppState;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The favourites screen, opened from the main screen's drawer: its add rows open the pickers, what
 * is picked there shows here, and the settings sync keeps what the server stores.
 */
@RunWith(RobolectricTestRunner.class)
public class FavouritesFragmentTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * The singleton is the same state the activities under test read and write, so assigning
     * fields on it sets up what the screens see.
     */
    private final AppState appState = AppState.getInstance();

    @Before
    public void signedOutWithoutFavourites() {
        Screens.images();
        // The session is cleared both before and after each test, so a user id or favourite left
        // by one test, even a failed one, never reaches another.
        appState.clearSession();
    }

    @After
    public void forget() {
        appState.clearSession();
    }

    /** The main screen with the favourites opened from its drawer row. */
    private static MainActivity favourites() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.drawer_favourites).performClick();
        // Idling runs the drawer tap's posted work so the favourites views exist. Startup's
        // started activities are then cleared, so a test's next getNextStartedActivity returns
        // only what its own tap started.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Creating and binding a new holder reads any position's content even though these lists
        // are never measured or laid out. Each call returns a fresh view that is not attached to
        // the list.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Each row becomes its texts joined by single spaces. A row showing a name above a country
        // reads "name country".
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) names.add(String.join(" ", texts(row(list, i))));
        return names;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Empty TextViews are skipped so blank labels add no stray spaces to a joined row.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** Taps the picker's row that starts with name. */
    @SuppressWarnings("unchecked")
    private static void pick(RecyclerView picker, String name) throws InterruptedException {
        // Matching the name plus a trailing space means a row needs at least one more text after
        // the name. It also keeps a longer name that merely begins with the same letters from
        // matching.
        Backend.waitFor(() -> names(picker).stream().anyMatch(n -> n.startsWith(name + " ")));
        for (int i = 0; i < picker.getAdapter().getItemCount(); i++) {
            if (String.join(" ", texts(row(picker, i))).startsWith(name + " ")) {
                // The click goes to a freshly bound holder's view, whose listener the adapter set
                // in bindViewHolder, so it acts on the same position.
                row(picker, i).performClick();
                return;
            }
        }
    }

    @Test
    public void aTeamAddedInTheSelectScreenShowsInTheFavourites() throws Exception {
        MainActivity host = favourites();
        RecyclerView teams = host.findViewById(R.id.fragment_fav_teams_list);
        // With no favourites, the teams list holds only its add row.
        assertEquals("[Select favourite teams]", names(teams).toString());

        row(teams, 0).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(SelectFavouriteTeamsActivity.class.getName(), next.getComponent().getClassName());
        SelectFavouriteTeamsActivity picker = Robolectric.buildActivity(SelectFavouriteTeamsActivity.class, next).setup().get();
        pick(picker.findViewById(R.id.selectFavouritesList), "Barcelona");
        // The pick's change reaches the host's list only after the work queued on the main looper
        // has run.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[Barcelona, Select favourite teams]", names(teams).toString());
    }

    @Test
    public void aPlayerAddedInItsSelectScreenShowsInTheFavourites() throws Exception {
        MainActivity host = favourites();
        RecyclerView players = host.findViewById(R.id.FavouritesFragment_players_list);
        // The add row is the last position of the players list, so its index is the item count
        // minus one.
        int addRow = players.getAdapter().getItemCount() - 1;

        row(players, addRow).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(SelectFavouritePlayerActivity.class.getName(), next.getComponent().getClassName());
        SelectFavouritePlayerActivity picker = Robolectric.buildActivity(SelectFavouritePlayerActivity.class, next).setup().get();
        pick(picker.findViewById(R.id.selectFavouritesList), "Mohamed Salah");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Mohamed Salah", names(players).get(0));
        // One picked player plus the add row.
        assertEquals(2, players.getAdapter().getItemCount());
    }

    @Test
    public void aPlayerPickedWhileSignedInShowsByNameOnTheProfile() throws Exception {
        // A user id makes picks go to the server as well as to local state, and marks whose record
        // the server updates.
        appState.user.id = "u1";
        SelectFavouritePlayerActivity picker = Robolectric.buildActivity(SelectFavouritePlayerActivity.class).setup().get();
        pick(picker.findViewById(R.id.selectFavouritesList), "Mohamed Salah");
        // Reads the first user stored on the server. Polling until its list holds one entry puts
        // the profile read after the save has finished.
        Backend.waitFor(() -> backend.server.data("users").getAsJsonArray().get(0).getAsJsonObject()
                .getAsJsonArray("favoritePlayers").size() == 1);

        // kim's profile reads the favourite players back from the server
        Intent intent = new Intent(picker, UserProfileActivity.class)
                .putExtra("INTENT_EXTRA_USER_HASH", "u1")
                .putExtra("INTENT_EXTRA_USER_NAME", "kim");
        // The profile's user hash equals the id set above, so it reads this user's players back
        // from the server.
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class, intent).setup().get();
        View players = profile.findViewById(R.id.myPlayers);
        // The RecyclerView inside the players view may not exist until the load ends, so the wait
        // checks both that it exists and that it has rows.
        Backend.waitFor(() -> Screens.first(players, RecyclerView.class) != null && Screens.first(players, RecyclerView.class).getAdapter().getItemCount() > 0);
        assertEquals("[Mohamed Salah]", names(Screens.first(players, RecyclerView.class)).toString());
    }

    @Test
    public void theSettingsSyncKeepsTheFavouritesTheServerStores() throws Exception {
        appState.user.id = "u1";
        SelectFavouriteTeamsActivity picker = Robolectric.buildActivity(SelectFavouriteTeamsActivity.class).setup().get();
        pick(picker.findViewById(R.id.selectFavouritesList), "Barcelona");
        Backend.waitFor(() -> backend.server.data("users").getAsJsonArray().get(0).getAsJsonObject()
                .getAsJsonArray("favoriteTeams").toString().equals("[\"51\"]"));
        // Clearing the local teams leaves the server as the only record, so the teams shown later
        // prove the sync read them back.
        appState.user.favoriteTeams.clear();

        // the main screen's start syncs the settings of the signed-in user
        MainActivity host = favourites();
        // LAST_SYNC_TIME is read with a default of 0 and turns positive once a sync has stored its
        // time. That marks the moment the sync has finished.
        Backend.waitFor(() -> PreferenceManager.getDefaultSharedPreferences(host).getLong(PrefKeys.LAST_SYNC_TIME, 0) > 0);

        assertEquals("[Barcelona, Select favourite teams]", names(host.findViewById(R.id.fragment_fav_teams_list)).toString());
        // The synced settings also bring back a league held on the server for this user, although
        // this test picked none.
        assertEquals("Premier League", appState.user.leagues.get(0).name);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // measures the text as drawn
    public void theSectionsShowTheirTitlesAndTheAddRowItsWholeLabel() throws Exception {
        MainActivity host = favourites();
        // Each section header's first non-empty text is its title.
        assertEquals("Favourite leagues", texts(host.findViewById(R.id.FavouritesFragment_leagues_header)).get(0));
        assertEquals("Favourite teams", texts(host.findViewById(R.id.FavouritesFragment_teams_header)).get(0));
        assertEquals("Favourite players", texts(host.findViewById(R.id.FavouritesFragment_players_header)).get(0));

        // With no teams picked, the first laid-out child of the teams list is the add row, whose
        // label is measured here.
        TextView add = ((RecyclerView) host.findViewById(R.id.fragment_fav_teams_list)).getChildAt(0).findViewById(R.id.teamName);
        // every line of the label has room in its row
        assertEquals(add.getLayout().getHeight(), add.getHeight());
    }

    @Test
    public void aHeadersTapClosesItsSectionAndStaysToOpenItAgain() throws Exception {
        MainActivity host = favourites();
        View header = host.findViewById(R.id.FavouritesFragment_leagues_header);
        // A tap toggles the list's visibility. The header itself stays shown, so a second tap can
        // reopen the section.
        header.performClick();
        assertFalse(host.findViewById(R.id.FavouritesFragment_leagues_list).isShown());
        assertTrue(header.isShown());
        header.performClick();
        assertTrue(host.findViewById(R.id.FavouritesFragment_leagues_list).isShown());
    }

    @Test
    public void theFavouritesReadInBothThemes() throws Exception {
        // the dark theme (the default): the league rows' names read on the dark page
        RecyclerView leagues = favourites().findViewById(R.id.FavouritesFragment_leagues_list);
        // League rows bind asynchronously, so the test waits for the name's TextView before
        // checking its contrast.
        Backend.waitFor(() -> Screens.textView(leagues, "Premier League") != null);
        assertTrue(Screens.reads(Screens.textView(leagues, "Premier League")));

        // the light theme: the toolbar's title reads on the main colour
        Screens.lightTheme();
        // favourites() builds a new MainActivity after the theme switch, so the new theme applies
        // to the toolbar checked here.
        Toolbar toolbar = favourites().findViewById(R.id.FavouritesFragment_toolbar);
        assertTrue(Screens.reads(Screens.textView(toolbar, toolbar.getTitle().toString())));
    }
}
