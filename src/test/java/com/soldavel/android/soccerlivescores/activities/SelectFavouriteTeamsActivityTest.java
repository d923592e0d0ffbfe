/*
 * Checks the favourite team and player pickers by reading their RecyclerView through its adapter.
 * Every position is bound into a new view holder, and its texts are flattened into one string with
 * the star image shown as "*" or "-". Rows are found by their leading name and clicked through a
 * freshly bound holder's itemView. Each test starts signed in as user u1 with no favourites. It
 * then checks the rows, the AppState user and, for teams, the server's record of that user.
 */
package com.soldavel.android.soccerlivescores.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.gomakit.Screens;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.soldavel.android.soccerlivescores.Backend;
import com.soldavel.android.soccerlivescores.R;

import lib.sports.live.scores.core.AppState;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The favourite teams and players pickers (FavouriteTeamsAdapter's and FavouritePlayersAdapter's add rows). */
@RunWith(RobolectricTestRunner.class)
public class SelectFavouriteTeamsActivityTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * This is the process-wide singleton, which is why signOut clears its session after each test.
     */
    private final AppState appState = AppState.getInstance();

    @Before
    public void signedInWithoutFavourites() {
        Screens.images();
        appState.user.id = "u1";
        // Both lists are emptied, so the favourites section opens with its empty-state row and a
        // first tap yields the only favourite.
        appState.user.favoriteTeams.clear();
        appState.user.teams.clear();
    }

    @After
    public void signOut() {
        appState.clearSession();
    }

    /** The list as it shows: each row's texts joined, the star as "*" (favourite) or "-". */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        // Goes by adapter position rather than the RecyclerView's children, so rows not laid out
        // on screen are read too.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            rows.add(String.join(" ", texts(bound(list, i).itemView)));
        }
        return rows;
    }

    @SuppressWarnings("unchecked")
    private static RecyclerView.ViewHolder bound(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // These are the same adapter calls the RecyclerView uses. The holder made here is never
        // added to the list, so reading rows does not change what the list shows.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Empty text views are left out, so a blank field adds no extra word to the joined row.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        // The star is an image, so its state is read from the drawable resource it was created
        // from: ic_full_star gives "*" and any other resource gives "-".
        if (view.getId() == R.id.selectFavouriteRowStar) {
            texts.add(shadowImage(view) == R.drawable.ic_full_star ? "*" : "-");
        }
        if (view instanceof ViewGroup) {
            // Children are read depth-first in order, so a row joins as name, then details, then
            // star, e.g. "Liverpool England · Premier League -".
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    private static int shadowImage(View view) {
        // getCreatedFromResId is Robolectric's record of the resource id the drawable was loaded
        // from. The cast requires the star view to be an ImageView.
        return org.robolectric.Shadows.shadowOf(((android.widget.ImageView) view).getDrawable()).getCreatedFromResId();
    }

    private static void tap(RecyclerView list, String name) {
        List<String> rows = rows(list);
        for (int i = 0; i < rows.size(); i++) {
            // The name must be followed by a space, so headings and empty-state rows that merely
            // start with the same words do not match. The first matching position wins, so once a
            // team sits under the favourites heading, a second tap hits that row.
            if (rows.get(i).startsWith(name + " ")) {
                bound(list, i).itemView.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + name + " in " + rows);
    }

    /**
     * This is a prefix match that returns -1 when no row starts with the text; the waits use -1 to
     * mean the list has not loaded yet.
     */
    private static int indexOf(List<String> rows, String start) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).startsWith(start)) return i;
        }
        return -1;
    }

    private JsonObject serverUser(String id) {
        // The users array is searched again on every call, so a wait that polls this method sees
        // the record after each save.
        for (JsonElement u : backend.server.data("users").getAsJsonArray()) {
            if (u.getAsJsonObject().get("id").getAsString().equals(id)) return u.getAsJsonObject();
        }
        // An unknown id fails the test at once, with the id as the message, instead of returning
        // null.
        throw new AssertionError(id);
    }

    @Test
    public void aTeamAddedInTheSelectScreenShowsInTheFavourites() throws Exception {
        SelectFavouriteTeamsActivity screen = Robolectric.buildActivity(SelectFavouriteTeamsActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.selectFavouritesList);
        // The suggestions arrive after the screen opens; the suggestions heading showing is taken
        // as the list being ready.
        Backend.waitFor(() -> indexOf(rows(list), "Suggested teams") >= 0);
        List<String> before = rows(list);
        // Before any tap, the favourites heading comes first, its empty-state row second, and the
        // team is unstarred among the suggestions.
        assertEquals("Favourite teams", before.get(0));
        assertEquals(1, indexOf(before, "Nothing chosen yet"));
        assertTrue(before.contains("Barcelona Spain · LaLiga -"));

        tap(list, "Barcelona");

        List<String> after = rows(list);
        assertEquals("Favourite teams", after.get(0));
        // After the tap the team takes position 1, right under the heading, where the empty-state
        // row was, and its star is filled.
        assertEquals("Barcelona Spain · LaLiga *", after.get(1));
        assertTrue(after.indexOf("Suggested teams") > 1);
        // The local user changes at once, while the server save is waited for below.
        assertTrue(appState.user.isFavoriteTeam("51"));
        // saved to the user's favourites on the server (FAVORITE_TEAMS_V2)
        Backend.waitFor(() -> serverUser("u1").getAsJsonArray("favoriteTeams").toString().equals("[\"51\"]"));
    }

    @Test
    public void aSecondTapTakesTheTeamAway() throws Exception {
        SelectFavouriteTeamsActivity screen = Robolectric.buildActivity(SelectFavouriteTeamsActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.selectFavouritesList);
        Backend.waitFor(() -> indexOf(rows(list), "Suggested teams") >= 0);
        tap(list, "Liverpool");
        assertTrue(appState.user.isFavoriteTeam("11"));

        // The second tap finds the same team at position 1, under the favourites, because tap
        // takes the first match.
        tap(list, "Liverpool");
        assertFalse(appState.user.isFavoriteTeam("11"));
        // the row stays under the favourites, unstarred, so it can be picked again
        assertEquals("Liverpool England · Premier League -", rows(list).get(1));
    }

    @Test
    public void aPlayerAddedInItsSelectScreenIsAFavouritePlayer() throws Exception {
        SelectFavouritePlayerActivity screen = Robolectric.buildActivity(SelectFavouritePlayerActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.selectFavouritesList);
        Backend.waitFor(() -> indexOf(rows(list), "Suggested players") >= 0);
        // The player that the search test finds later is absent from the suggestions when the
        // screen opens.
        assertFalse(rows(list).toString().contains("Pedri"));

        tap(list, "Harry Kane");

        assertEquals("Harry Kane England · Forward *", rows(list).get(1));
        assertTrue(appState.user.isFavoritePlayer("907"));
        // A chosen player is added to user.teams, the same list that holds teams, as a Player
        // whose team field holds the player's club.
        assertEquals("Bayern Munich", ((lib.sports.live.scores.core.model.Player) appState.user.teams.get(0)).team);
    }

    @Test
    public void aTypedSearchListsThePlayersWhoseNamesHoldIt() throws Exception {
        SelectFavouritePlayerActivity screen = Robolectric.buildActivity(SelectFavouritePlayerActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.selectFavouritesList);
        Backend.waitFor(() -> indexOf(rows(list), "Suggested players") >= 0);

        ((EditText) screen.findViewById(R.id.selectFavouritesSearch)).setText("ped");
        // Pedri is no suggestion: the typed search finds him
        Backend.waitFor(() -> indexOf(rows(list), "Pedri") >= 0);
    }
}
