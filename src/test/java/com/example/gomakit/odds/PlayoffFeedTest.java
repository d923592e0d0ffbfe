/*
 * Loads a cup's profile page through ProfileTask with the guest token and shows it through
 * MatchesAdapter in a bare RecyclerView, as the playoff panel does. It checks that the first
 * round's tie lists both clubs and the score text "0 (2)". It also checks that tapping the home
 * side of the tie calls the host's openTeam with that team's id and name.
 */
package com.example.gomakit.odds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.gomakit.R;
import com.example.gomakit.Screens;
import com.example.gomakit.helpers.AppConfig;
import com.example.gomakit.model.PagedResponse;
import com.example.gomakit.tasks.ProfileTask;
import com.soldavel.android.soccerlivescores.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** A cup's playoff feed as the app's playoff panel shows it: the bracket, round by round. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h4000dp")
public class PlayoffFeedTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void thePlayoffFeedShowsTheBracketsTiesAndOpensTheirTeams() throws Exception {
        Screens.images();
        Screens.guestLogin();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A RecyclerView lays out no rows without a layout manager, so a vertical
        // LinearLayoutManager is set before the adapter.
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        // A one-slot array carries the loaded page out of the listener.
        PagedResponse[] page = new PagedResponse[1];
        new ProfileTask(new ProfileTask.Listener() {
            @Override
            public void onLoaded(PagedResponse profile) {
                page[0] = profile;
            }

            @Override
            public void onError(String message) {
            }
        }, AppConfig.getInstance().getToken(), 0, 1, "217").execute();
        Screens.waitFor(() -> page[0] != null);
        List<String> opened = new ArrayList<>();
        // The host records each openTeam call as "id name" so the test can compare them as one
        // string.
        MatchesAdapter adapter = new MatchesAdapter(activity, page[0], new MatchesAdapter.FeedHost() {
            @Override
            public void openTeam(String id, String name) {
                opened.add(id + " " + name);
            }
        }, 0, null, null, false, null, null, null, null, null, null, "217", "playoff-theme");
        list.setAdapter(adapter);
        adapter.onLastPage();

        // the quarter-final is the first page: a two-legged tie, 2-1 then 0-0
        Screens.waitFor(() -> Screens.texts(list).contains("Bayern München"));
        List<String> shown = Screens.texts(list);
        assertTrue(shown.toString(), shown.contains("Borussia Dortmund"));
        assertTrue(shown.contains("0 (2)"));
        // The click goes to the home team's layout inside the smallest part that shows Bayern
        // München, so it opens that club and not its opponent.
        Screens.inCard(list, "Bayern München", R.id.two_hands_home_team_linear_layout).performClick();
        // Exactly one openTeam call, with the home club's id and name.
        assertEquals("[70 Bayern München]", opened.toString());
    }
}
