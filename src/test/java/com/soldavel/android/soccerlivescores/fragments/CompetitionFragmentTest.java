/*
 * Puts a `CompetitionFragment` into `MainActivity` after setting the current competition on the
 * shared `AppState`. It waits for the feed to show the table and a player, then toggles following
 * a team with that team's star. `follows` reads the favorites list that the star updates.
 */
package com.soldavel.android.soccerlivescores.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.example.gomakit.Screens;
import com.soldavel.android.soccerlivescores.Backend;
import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.activities.MainActivity;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.FavoriteTeam;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A cup's or league's competition page: the feed module's competition screen; teams are followed from it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h4000dp")
public class CompetitionFragmentTest {
    /**
     * This rule backs the competition feed that the fragment loads.
     */
    @Rule
    public Backend backend = new Backend();

    /**
     * This is a linear scan by name. A favorite with a null name never matches.
     */
    private static boolean follows(String name) {
        for (FavoriteTeam team : AppState.getInstance().user.favoriteTeams) {
            if (name.equals(team.name)) return true;
        }
        return false;
    }

    @Test
    public void showsTheCompetitionsFeedAndFollowsATeamOfItsTable() throws Exception {
        Screens.images();
        Screens.guestLogin();
        // Guest login happens before the activity starts.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppState appState = AppState.getInstance();
        // The competition has to be in `AppState` before the fragment is created, because the
        // toolbar title is read from it.
        appState.competition = new AppState.Competition();
        appState.competition.id = "17";
        appState.competition.name = "Premier League";
        CompetitionFragment fragment = new CompetitionFragment();
        // `commitNow` attaches the fragment at once, so `getView` below is not null.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commitNow();

        View root = fragment.getView();
        // The feed loads asynchronously, so the test polls for a team from the table.
        Screens.waitFor(() -> Screens.texts(root).contains("Manchester City"));
        assertTrue(Screens.texts(root).contains("Erling Haaland"));

        // the star of the table's first team follows it, a second tap unfollows it
        View star = Screens.inCard(root, "Manchester City", com.example.gomakit.R.id.star_one_image_view);
        // The first tap adds the team to the favorites, and the second removes it.
        star.performClick();
        assertTrue(follows("Manchester City"));
        star.performClick();
        assertTrue(!follows("Manchester City"));
        // The toolbar title is the competition name set on `AppState` above.
        assertEquals("Premier League", ((androidx.appcompat.widget.Toolbar) root.findViewById(R.id.compete2017_toolbar)).getTitle().toString());
    }
}
