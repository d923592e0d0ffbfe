/*
 * Tests the search screen under Robolectric against the Backend rule's server. Each test builds a
 * SearchActivity, either directly, after a recreate, or from the intent the scores screen's search
 * item starts, and waits for its SearchFragment to have a search view. It then types queries and
 * polls the pager's result pages until they show the expected rows. Pages are reached through
 * MatchTabPagerAdapter by position: 0 for all results, 2 for teams, 4 for all players. Results
 * arrive asynchronously, so checks after setQuery go through waitFor rather than asserting at
 * once.
 */
package com.soldavel.android.soccerlivescores.fragments;

import static com.soldavel.android.soccerlivescores.fragments.ScoresScreen.texts;
import static com.soldavel.android.soccerlivescores.fragments.ScoresScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.example.gomakit.Screens;
import com.soldavel.android.soccerlivescores.Backend;
import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.activities.SearchActivity;
import com.soldavel.android.soccerlivescores.adapters.MatchTabPagerAdapter;

import lib.sports.live.scores.core.AppState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Set by start or startFromTheScores. The rotation test sets it and search itself, so every
     * test assigns both before using them.
     */
    private SearchActivity activity;
    private SearchFragment search;

    /**
     * The search view is made after setup, so the wait stops setQuery from being called on a null
     * view. The lookup relies on the activity having placed the fragment in R.id.content_frame
     * during setup.
     */
    private void start() throws InterruptedException {
        activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search = (SearchFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        waitFor(() -> search.searchView != null);
    }

    /** The texts of the rows a list shows now. */
    private static String rows(ListView list) {
        StringBuilder rows = new StringBuilder();
        // Each row is built fresh by asking the adapter for position i with no view to reuse. The
        // text therefore follows the adapter's current data even for rows the list has not laid
        // out. A list without an adapter gives an empty string.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            rows.append(String.join(" ", texts(list.getAdapter().getView(i, null, list)))).append('\n');
        }
        return rows.toString();
    }

    @Test
    public void findsATeamByPartOfItsNameAndNoneForANameThatIsNotThere() throws Exception {
        start();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Moving to page 2 makes the pager create the teams page, and the wait below holds until
        // that page's list is in the activity's tree.
        pager.setCurrentItem(2);
        waitFor(() -> activity.findViewById(R.id.team_search_fragment_layout) != null);
        // The view comes from the fragment the adapter holds at position 2, so later lookups stay
        // within the teams page.
        View teams = ((TeamResultsFragment) ((com.soldavel.android.soccerlivescores.adapters.MatchTabPagerAdapter) pager.getAdapter()).getFragment(2)).getView();
        ListView list = teams.findViewById(R.id.team_search_fragment_layout);

        // With submit false only the query text changes, yet results still appear, so the search
        // answers the text change; the waits cover its delay.
        search.searchView.setQuery("rsen", false);
        // Waiting for a visible list with at least one row keeps the list from being read before
        // results arrive. The exact count of 1 is asserted separately, so a query matching more
        // than one team fails there.
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getCount() > 0);
        assertEquals(1, list.getAdapter().getCount());
        // The joined rows are the failure message, so a mismatch prints what the list held.
        assertTrue(rows(list), rows(list).contains("Arsenal"));
        assertTrue(rows(list), rows(list).contains("England"));

        search.searchView.setQuery("Hogwarts", false);
        // A query no team matches must show the no-results view; the list is then expected hidden
        // and its adapter emptied rather than still holding Arsenal's row.
        waitFor(() -> teams.findViewById(R.id.no_results_found).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void theAllResultsPageListsTeamsAndPlayersUnderTheirTitles() throws Exception {
        start();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // The all-results page is the one shown first; the section indices used below belong to
        // this page.
        assertEquals(0, pager.getCurrentItem());
        View all = ((SearchResultsFragment2) ((com.soldavel.android.soccerlivescores.adapters.MatchTabPagerAdapter) pager.getAdapter()).getFragment(0)).getView();

        search.searchView.setQuery("liv", false);
        // sections: 4 the teams' title, 5 their list; 6 the players' title, 7 their list
        ViewGroupSections sections = new ViewGroupSections(all.findViewById(R.id.container_sections));
        // shows passes only once section 5 is visible and its list has a row containing Liverpool,
        // so the wait also covers the section being unhidden.
        waitFor(() -> sections.shows(5, "Liverpool"));
        assertEquals("Teams", String.join(" ", texts(sections.child(4))));
        assertTrue(sections.shows(5, "England"));

        search.searchView.setQuery("salah", false);
        // The second query replaces the first; the players' list is waited on and their title is
        // then read at once from section 6.
        waitFor(() -> sections.shows(7, "Mohamed Salah"));
        assertEquals("Players", String.join(" ", texts(sections.child(6))));
        assertTrue(sections.shows(7, "Liverpool"));
    }

    @Test
    public void withTheLightThemeTheSectionTitlesShowMoreAndTabsRead() throws Exception {
        // The light theme is chosen before start so the activity is built with it.
        Screens.lightTheme();
        start();
        View all = ((MatchTabPagerAdapter) ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter()).getFragment(0).getView();
        ViewGroupSections sections = new ViewGroupSections(all.findViewById(R.id.container_sections));
        search.searchView.setQuery("liv", false);
        // Waiting for Liverpool ensures the sections are filled and visible before their text
        // views are checked.
        waitFor(() -> sections.shows(5, "Liverpool"));

        // Screens.reads is applied to the teams' title, the first text under the section's more
        // button, and the first tab's first text.
        assertTrue(Screens.reads(Screens.first(sections.child(4), TextView.class)));
        assertTrue(Screens.reads(Screens.first(sections.child(5).findViewById(R.id.btn_section_more), TextView.class)));
        assertTrue(Screens.reads(Screens.first(Screens.first(activity.findViewById(R.id.tab_layout), TabLayout.TabView.class), TextView.class)));
    }

    /** The search as the scores screen's search item opens it, over the days the screen loaded. */
    private void startFromTheScores() throws InterruptedException {
        // The search built from the intent this screen starts gets that intent as the app would
        // hand it over, so it runs over the matches and five leagues loaded here.
        ScoresHost scores = Robolectric.buildActivity(ScoresHost.class).setup().get();
        // the search takes the leagues the start loaded (a separate answer from the day's matches)
        waitFor(() -> texts(scores.findViewById(R.id.scores_pager)).toString().contains("Arsenal")
                && AppState.getInstance().leagueData.leagues.size() == 5);
        ((Toolbar) scores.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.search, 0);
        // getNextStartedActivity gives the intent fired by the search item; building
        // SearchActivity with it replaces a plain launch.
        activity = Robolectric.buildActivity(SearchActivity.class, shadowOf(scores).getNextStartedActivity()).setup().get();
        search = (SearchFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        waitFor(() -> search.searchView != null);
    }

    @Test
    public void theAllResultsPageFindsTheScoresMatchesAndTheLeaguesAndSaysWhenNothingMatches() throws Exception {
        startFromTheScores();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        View all = ((MatchTabPagerAdapter) pager.getAdapter()).getFragment(0).getView();
        // sections: 1 the matches' list, 3 the leagues' list
        ViewGroupSections sections = new ViewGroupSections(all.findViewById(R.id.container_sections));

        search.searchView.setQuery("arsenal", false);
        // A row's texts are joined with spaces, so Arsenal Chelsea means one match row naming both
        // teams in that order.
        waitFor(() -> sections.shows(1, "Arsenal Chelsea"));
        // the leagues are found whatever the case of the query
        search.searchView.setQuery("Bundes", false);
        // One query must fill both the leagues' list in section 3 and the matches' list in section
        // 1, so matches and leagues are searched together.
        waitFor(() -> sections.shows(3, "Bundesliga"));
        assertTrue(sections.shows(1, "Bayern Munich Borussia Dortmund"));

        search.searchView.setQuery("xyzzy", false);
        // A query nothing matches shows the page-wide no-results layout.
        waitFor(() -> all.findViewById(R.id.layout_noresults).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theAllPlayersPageShowsTheHintAloneOnceTheQueryIsCleared() throws Exception {
        startFromTheScores();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // The title at position 4 is checked before moving there, so the page under test is known
        // to be the all-players one.
        assertEquals("All players", pager.getAdapter().getPageTitle(4).toString());
        pager.setCurrentItem(4);
        View players = ((MatchTabPagerAdapter) pager.getAdapter()).getFragment(4).getView();

        search.searchView.setQuery("xyzzy", false);
        // The failing query first puts the page into its no-results state.
        waitFor(() -> players.findViewById(R.id.no_results_found).getVisibility() == View.VISIBLE);
        search.searchView.setQuery("", false);
        // These are checked without waiting, so an empty query is expected to switch the page back
        // to its hint synchronously.
        assertEquals(View.VISIBLE, players.findViewById(R.id.message_search_all_linear_layout).getVisibility());
        assertEquals(View.GONE, players.findViewById(R.id.no_results_found).getVisibility());
    }

    @Test
    public void aSearchScreenMadeAgainAfterARotationStillFindsTeams() throws Exception {
        // recreate destroys and rebuilds the activity as a configuration change would, so the
        // fragment and search view are looked up again on the new instance.
        activity = Robolectric.buildActivity(SearchActivity.class).setup().recreate().get();
        search = (SearchFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        waitFor(() -> search.searchView != null);
        View all = ((MatchTabPagerAdapter) ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter()).getFragment(0).getView();
        ViewGroupSections sections = new ViewGroupSections(all.findViewById(R.id.container_sections));
        search.searchView.setQuery("liv", false);
        // The new instance's all-results page must still receive results for a query.
        waitFor(() -> sections.shows(5, "Liverpool"));
    }

    /** The eight children of the all-results page's section container. */
    private static class ViewGroupSections {
        private final android.view.ViewGroup container;

        ViewGroupSections(android.view.ViewGroup container) {
            this.container = container;
        }

        /**
         * Returns null for an index beyond the container's children; shows checks for that.
         */
        View child(int index) {
            return container.getChildAt(index);
        }

        /**
         * Any missing or hidden piece gives false instead of throwing, so waitFor keeps polling
         * while sections are still being filled.
         */
        boolean shows(int index, String text) {
            View section = child(index);
            if (section == null || section.getVisibility() != View.VISIBLE) return false;
            ListView list = Screens.first(section, ListView.class);
            return list != null && list.getVisibility() == View.VISIBLE && rows(list).contains(text);
        }
    }
}
