/*
 * Opens team profiles the way the app does: a plain activity calls TeamProfileActivity.start, the
 * fired intent is captured, and the profile is built from it. openTeam waits until either the
 * content layout or the error layout is visible, so each test begins with a load that has
 * finished. selectPage finds a pager page by its view id, which each page shares with its layout
 * resource, and selects it. texts reads one text view per direct table child. The tests cover the
 * squad, matches and stats pages, following a team across a reload from saved preferences, an
 * unknown team, and opening a player from the team's news feed.
 */
package com.soldavel.android.soccerlivescores.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.gomakit.Screens;
import com.soldavel.android.soccerlivescores.Backend;
import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.activities.PlayerProfileActivity;
import com.soldavel.android.soccerlivescores.activities.TeamProfileActivity;
import com.soldavel.android.soccerlivescores.network.AppPreferences;

import lib.sports.live.scores.core.AppState;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A team's profile, opened as the app opens it (TeamProfileActivity.start), against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class TeamProfileTest {
    /**
     * The Backend rule supplies the server every profile load in these tests talks to.
     */
    @Rule
    public Backend backend = new Backend();

    @Before
    public void images() {
        // Screens.images() runs before every test, ahead of any activity being built.
        Screens.images();
    }

    /** Starts the profile through TeamProfileActivity.start and waits until its tabs are built (or it failed). */
    private Activity openTeam(String teamId, String teamName) throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // start only fires an intent. The profile is not created until the captured intent is
        // built below.
        TeamProfileActivity.start(from, teamId, teamName);
        Intent intent = shadowOf(from).getNextStartedActivity();
        Activity profile = Robolectric.buildActivity(TeamProfileActivity.class, intent).setup().get();
        // Both outcomes end the wait, so a failed load shows up in the test's assertions instead
        // of as a timeout.
        Backend.waitFor(() -> profile.findViewById(R.id.contentLayout).getVisibility() == View.VISIBLE
                || profile.findViewById(R.id.errorLayout).getVisibility() == View.VISIBLE);
        return profile;
    }

    /** The page of the profile's pager that is the given layout, selecting it. */
    private static View selectPage(Activity profile, int layout) {
        ViewPager pager = profile.findViewById(R.id.viewPager);
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // instantiateItem is called for every position, so pages not yet created are built as
            // well. The cast relies on this adapter's pages being views.
            View page = (View) adapter.instantiateItem(pager, i);
            // A page is matched by comparing its view id with the layout resource id passed in.
            if (page.getId() == layout) {
                pager.setCurrentItem(i);
                return page;
            }
        }
        // Reached only when no page carries that id.
        throw new AssertionError("no page " + layout);
    }

    private static List<String> texts(ViewGroup table, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < table.getChildCount(); i++) {
            // findViewById also searches the child itself, so a row that is the text view counts.
            // Children without that id, such as a header row that lacks it, are skipped.
            TextView text = table.getChildAt(i).findViewById(id);
            if (text != null) texts.add(text.getText().toString());
        }
        return texts;
    }

    private static MenuItem favourite(Activity profile) {
        Toolbar toolbar = profile.findViewById(R.id.toolBar);
        return toolbar.getMenu().findItem(R.id.action_favorite);
    }

    @Test
    public void showsTheTeamsSquadAndItsLastMatches() throws Exception {
        Activity profile = openTeam("42", "Arsenal");
        assertEquals(View.VISIBLE, profile.findViewById(R.id.contentLayout).getVisibility());

        View squad = selectPage(profile, R.layout.team_squad_view);
        TableLayout squadTable = squad.findViewById(R.id.teamSquadTable);
        // The squad lists four players in this order, each with its position in the matching row
        // of the next list.
        assertEquals(List.of("David Raya", "William Saliba", "Martin Odegaard", "Kai Havertz"), texts(squadTable, R.id.nameText));
        assertEquals(List.of("Goalkeeper", "Defender", "Midfielder", "Forward"), texts(squadTable, R.id.positionText));
        // each player's appearances of the season
        assertEquals(List.of("32", "44", "46", "37"), texts(squadTable, R.id.ageText));
        // each name shows once, under the titles' row that names the matches' column
        List<String> shown = Screens.texts(squadTable);
        // A count of exactly one catches a name drawn twice, for example in the header and again
        // in a row.
        assertEquals(1, Collections.frequency(shown, "David Raya"));
        assertTrue(shown.contains(profile.getString(R.string.matches)));

        // the matches tab loads the team's results when it is selected
        View matches = selectPage(profile, R.layout.team_matches_view);
        TableLayout played = matches.findViewById(R.id.matchesTable);
        // The matches page loads only after it is selected, so the test waits for its table to
        // become visible.
        Backend.waitFor(() -> played.getVisibility() == View.VISIBLE);
        // newest first: today's match, then 7, 14, 21 and 28 days ago
        assertEquals(List.of("2 - 1", "3 - 1", "0 - 0", "1 - 2", "0 - 2"), texts(played, R.id.ScoreLabel));
        assertEquals(List.of("England", "England", "England", "England", "England"), texts(played, R.id.LeagueCountryLabel));
        TableLayout coming = matches.findViewById(R.id.nextMatchesTable);
        // The upcoming matches table holds a single child.
        assertEquals(1, coming.getChildCount());
        // Once the results are shown, the loading layout must be hidden.
        assertEquals(View.GONE, matches.findViewById(R.id.matchesLoadingLayout).getVisibility());

        // the overview's last and next match and the stats come from the same matches
        View stats = selectPage(profile, R.layout.team_stats_view);
        // The stats page is read straight after it is selected, without a wait.
        assertEquals("4", ((TextView) stats.findViewById(R.id.graph_txt_matches)).getText().toString());
        assertEquals("6 / 67%", ((TextView) stats.findViewById(R.id.goalsFor)).getText().toString());
        assertEquals("2", ((TextView) stats.findViewById(R.id.goalsCleanAll)).getText().toString());
    }

    @Test
    public void followingTheTeamShowsItFollowedAfterAReload() throws Exception {
        Activity profile = openTeam("7", "Chelsea");
        MenuItem star = favourite(profile);
        assertTrue(star.isVisible());
        assertEquals(profile.getString(R.string.action_favoritethis), star.getTitle().toString());

        Toolbar toolbar = profile.findViewById(R.id.toolBar);
        // performIdentifierAction returns true only when the item's action was handled.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_favorite, 0));
        // The menu title changes once the follow has been stored, so the test waits for the title
        // rather than for the tap.
        Backend.waitFor(() -> profile.getString(R.string.action_unfavoritethis).equals(favourite(profile).getTitle().toString()));
        assertTrue(AppState.getInstance().user.isFavoriteTeam("7"));

        // the app starts again: the favourites come back from what was saved
        AppState appState = AppState.getInstance();
        // Emptying the in-memory list means the assertion that follows can only pass if
        // loadAppState restores the favourite from what was saved.
        appState.user.favoriteTeams = new ArrayList<>();
        AppPreferences.loadAppState(RuntimeEnvironment.getApplication(), appState);
        Activity again = openTeam("7", "Chelsea");
        assertEquals(again.getString(R.string.action_unfavoritethis), favourite(again).getTitle().toString());

        // and a second tap unfollows it
        ((Toolbar) again.findViewById(R.id.toolBar)).getMenu().performIdentifierAction(R.id.action_favorite, 0);
        Backend.waitFor(() -> again.getString(R.string.action_favoritethis).equals(favourite(again).getTitle().toString()));
        assertTrue(!AppState.getInstance().user.isFavoriteTeam("7"));
    }

    @Test
    public void aTeamTheBackendDoesNotKnowShowsTheErrorView() throws Exception {
        // The Backend's server has no team with this id, so the load fails, the error layout
        // shows, and the favourite action stays hidden.
        Activity profile = openTeam("999", "Nobody");
        assertEquals(View.VISIBLE, profile.findViewById(R.id.errorLayout).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.loadingLayout).getVisibility());
        assertTrue(!favourite(profile).isVisible());
    }

    @Test
    @Config(qualifiers = "w411dp-h4000dp")
    public void itsGamesTabShowsTheTeamsNewsAndATransferCardOpensThePlayersProfile() throws Exception {
        Activity profile = openTeam("7", "Chelsea");
        // The games tab is the pager page whose id is list_and_loading_layout.
        View games = selectPage(profile, R.layout.list_and_loading_layout);
        // The feed arrives asynchronously, so the test waits for the transfer card's player name
        // before checking the other items.
        Backend.waitFor(() -> Screens.texts(games).contains("Kai Havertz"));
        // the feed is the team's: its news, not another team's
        assertTrue(Screens.texts(games).contains("Arsenal v Chelsea: team news"));
        assertTrue(!Screens.texts(games).contains("Arsenal win the north London derby"));

        // the player of the transfer card, under the id the app's profiles know
        Screens.inCard(games, "Kai Havertz", com.example.gomakit.R.id.player_linear_layout).performClick();
        // The click must start PlayerProfileActivity, which is then built from the same intent.
        Intent opened = shadowOf(profile).getNextStartedActivity();
        assertEquals(PlayerProfileActivity.class.getName(), opened.getComponent().getClassName());
        Activity player = Robolectric.buildActivity(PlayerProfileActivity.class, opened).setup().get();
        // The player's name is checked only after the player profile's content has loaded.
        Backend.waitFor(() -> player.findViewById(R.id.playerProfileContentLayout).getVisibility() == View.VISIBLE);
        assertEquals("Kai Havertz", ((TextView) player.findViewById(R.id.playerNameTextView)).getText().toString());
    }
}
