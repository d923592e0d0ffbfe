/*
 * Opens the standings section from the main activity's drawer and reads the league tables as text.
 * table() walks the visible view tree and turns each standings row into "<name> <points>", taking
 * only the name and points views. The test waits until AppState holds all five leagues and the
 * standings fragment has replaced the content. It then checks there is one tab per league and that
 * each tab's table appears in the expected order. The class config lays out a window 4000dp tall,
 * so rows far down the page are measured and visible too.
 */
package com.soldavel.android.soccerlivescores.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.gomakit.Screens;
import com.google.android.material.tabs.TabLayout;
import com.soldavel.android.soccerlivescores.Backend;
import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.activities.MainActivity;

import lib.sports.live.scores.core.AppState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The standings section (drawer section 2, the "More" menu): a tab a league, its tables below. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h4000dp")
public class StandingsFragmentTest {
    @Rule
    public Backend backend = new Backend();

    private static List<String> table(View root) {
        List<String> rows = new ArrayList<>();
        collect(root, rows);
        return rows;
    }

    private static void collect(View view, List<String> rows) {
        if (view.getVisibility() != View.VISIBLE) return;
        // A standings row adds one entry and stops the descent, so the texts inside the row are
        // not read again. A hidden row, or a row inside a hidden parent, adds nothing.
        if (view.getId() == R.id.standingsLayout) {
            rows.add(((TextView) view.findViewById(R.id.standingsNameView)).getText() + " "
                    + ((TextView) view.findViewById(R.id.standingsPointsView)).getText());
            return;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), rows);
        }
    }

    @Test
    public void eachLeaguesTabShowsItsTableInTheStandInsOrder() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tabs are built from the loaded leagues, so the test waits for all five before
        // opening the section.
        Screens.waitFor(() -> AppState.getInstance().leagueData.leagues.size() == 5);
        // Drawer index 2 opens the standings.
        activity.onItemSelected(2);
        Screens.waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.content) instanceof StandingsFragment);
        StandingsFragment fragment = (StandingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
        View page = fragment.getView();
        TabLayout tabs = page.findViewById(R.id.standings_leagues_tabs);
        assertEquals(5, tabs.getTabCount());
        assertEquals("Premier League", tabs.getTabAt(0).getText().toString());

        // The first table loads after the tabs appear, so the test waits for its four rows before
        // comparing them in order.
        Screens.waitFor(() -> table(page).size() == 4);
        assertEquals(Arrays.asList("Arsenal 7", "Chelsea 7", "Liverpool 4", "Everton 1"), table(page));

        // Selecting the third tab must replace the first table rather than add to it, which the
        // final assertFalse checks.
        tabs.getTabAt(2).select();
        Screens.waitFor(() -> table(page).contains("Real Madrid 6"));
        assertEquals(Arrays.asList("Real Madrid 6", "Valencia 3", "Barcelona 0", "Sevilla 0"), table(page));
        assertFalse(table(page).contains("Arsenal 7"));
    }
}
