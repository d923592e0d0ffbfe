/*
 * Tests the leagues list fragment shown for drawer item 3 of MainActivity. open() waits for five
 * leagues in AppState's league data, selects section 3, waits for the fragment in R.id.content,
 * and waits for its list to bind text. rows() forces a 1000 by 4000 pixel layout so every adapter
 * item becomes a child, then reads each child's texts joined by " / ". The tests cover country
 * headers, search by league or country name, and a favourite that survives a re-initialised
 * AppState. The tall screen qualifier leaves room for every row.
 */
package com.soldavel.android.soccerlivescores.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.example.gomakit.Screens;
import com.soldavel.android.soccerlivescores.Backend;
import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.activities.MainActivity;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.League;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The leagues list (drawer section 3): the stand-in's leagues by country, search, favourites. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h4000dp")
public class LeaguesListFragmentTest {
    @Rule
    public Backend backend = new Backend();

    /** Starts the app and opens the leagues list from the drawer (section 3). */
    private LeaguesListFragment open(ActivityController<MainActivity> controller) throws Exception {
        MainActivity activity = controller.setup().get();
        // Five leagues give eight rows below: three country headers and five league rows.
        Screens.waitFor(() -> AppState.getInstance().leagueData.leagues.size() == 5);
        activity.onItemSelected(3);
        Screens.waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.content) instanceof LeaguesListFragment);
        LeaguesListFragment fragment = (LeaguesListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
        // The wait covers both an adapter with items and rows that already show text, since
        // binding can lag behind the item count.
        Screens.waitFor(() -> list(fragment).getAdapter().getItemCount() > 0 && !Screens.texts(list(fragment)).isEmpty());
        return fragment;
    }

    private static RecyclerView list(LeaguesListFragment fragment) {
        return fragment.getView().findViewById(R.id.leagues_simple_list);
    }

    private static SearchView search(LeaguesListFragment fragment) {
        Toolbar toolbar = fragment.getView().findViewById(R.id.toolbar);
        return (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
    }

    /** The texts of the list's rows, top to bottom. */
    private static List<String> rows(LeaguesListFragment fragment) throws Exception {
        RecyclerView list = list(fragment);
        Screens.waitFor(() -> {
            // Measuring and laying out inside the wait redoes the layout with the latest adapter
            // data on every retry. The wait ends when the laid-out children equal the item count,
            // so no row is left off-screen.
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1000, 4000);
            return list.getChildCount() == list.getAdapter().getItemCount();
        });
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // A header row reads just the country, and a league row reads "name / country".
            rows.add(String.join(" / ", Screens.texts(list.getChildAt(i))));
        }
        return rows;
    }

    @Test
    public void showsTheStandInsLeaguesByCountryAndASearchNarrowsThem() throws Exception {
        LeaguesListFragment fragment = open(Robolectric.buildActivity(MainActivity.class));

        assertEquals(Arrays.asList("England", "Premier League / England", "Championship / England",
                "Spain", "LaLiga / Spain", "Germany", "Bundesliga / Germany", "DFB Pokal / Germany"), rows(fragment));

        SearchView search = search(fragment);
        // The search view is expanded before a query is set on it.
        search.setIconified(false);
        search.setQuery("liga", false);
        // The query matches regardless of case: "liga" finds a name written with a capital L as
        // well as one in lowercase. Each match still shows under its own country header.
        assertEquals(Arrays.asList("Spain", "LaLiga / Spain", "Germany", "Bundesliga / Germany"), rows(fragment));

        // a country's name finds its leagues; text nothing holds leaves the list empty
        search.setQuery("england", false);
        assertEquals(Arrays.asList("England", "Premier League / England", "Championship / England"), rows(fragment));
        search.setQuery("xyz", false);
        // With no match, the list is hidden and the empty view shown, rather than leaving an empty
        // list on screen.
        assertEquals(View.GONE, list(fragment).getVisibility());
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.empty_view).getVisibility());

        // closing the search shows them all again
        search.setQuery("", false);
        search.setIconified(true);
        // Clearing the query and collapsing the view brings back all eight rows.
        assertEquals(8, rows(fragment).size());
    }

    @Test
    public void aLeagueMarkedFavouriteIsAmongTheFavouritesAfterAReload() throws Exception {
        LeaguesListFragment fragment = open(Robolectric.buildActivity(MainActivity.class));
        RecyclerView list = list(fragment);
        rows(fragment);
        // inCard finds the favourite indicator inside the card that shows the given name.
        View laLiga = Screens.inCard(list, "LaLiga", R.id.league_favourite_indicator);
        laLiga.performClick();

        String favourites = fragment.getString(R.string.title_favorite);
        // A marked league is listed first, under a favourites header, ahead of the country groups.
        assertEquals(Arrays.asList(favourites, "LaLiga / Spain"), rows(fragment).subList(0, 2));
        // The marked league, id "8", becomes the first of the user's leagues.
        assertEquals("8", AppState.getInstance().user.leagues.get(0).id);

        // a new start of the app: the state is read again from what was stored
        AppState appState = AppState.getInstance();
        // Resetting initialized and replacing the leagues list makes the next start reload the
        // state from storage rather than reuse memory. A favourite shown afterwards must therefore
        // have been stored.
        appState.initialized = false;
        appState.user.leagues = new ArrayList<League>();
        LeaguesListFragment reloaded = open(Robolectric.buildActivity(MainActivity.class));
        assertTrue(appState.initialized);
        // After the reload, the favourites group comes first and the first country group follows
        // it.
        assertEquals(Arrays.asList(favourites, "LaLiga / Spain", "England"), rows(reloaded).subList(0, 3));

        // and removing it takes it off the favourites for good
        Screens.inCard(list(reloaded), "LaLiga / Spain".split(" / ")[0], R.id.league_favourite_indicator).performClick();
        assertEquals("England", rows(reloaded).get(0));
        // A second reset and a fresh start prove the removal was stored too, since the first row
        // is still a country header.
        appState.initialized = false;
        appState.user.leagues = new ArrayList<League>();
        assertEquals("England", rows(open(Robolectric.buildActivity(MainActivity.class))).get(0));
    }
}
