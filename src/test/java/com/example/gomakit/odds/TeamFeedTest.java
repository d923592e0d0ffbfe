/*
 * Loads a team's feed page with ItemDetailTask and shows it through MatchesAdapter in a bare
 * RecyclerView, as the team panel does. The first test checks the team's news and widget cards and
 * that another team's news is absent. The second signs a user in, likes a transfer, and checks the
 * percentages both right away and after the feed is read again. Each test gets a fresh activity
 * and list from screen, and signOut resets the shared UserSession afterwards.
 */
package com.example.gomakit.odds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.gomakit.R;
import com.example.gomakit.Screens;
import com.example.gomakit.helpers.AppConfig;
import com.example.gomakit.helpers.UserSession;
import com.example.gomakit.model.PagedResponse;
import com.example.gomakit.tasks.ItemDetailTask;
import com.soldavel.android.soccerlivescores.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** A team's feed as the app's team panel shows it: ItemDetailTask's page rendered by MatchesAdapter. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h4000dp")
public class TeamFeedTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Both are created anew by screen before each test.
     */
    private Activity activity;
    private RecyclerView list;

    @Before
    public void screen() throws Exception {
        Screens.images();
        Screens.guestLogin();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
    }

    @After
    public void signOut() {
        // UserSession is a shared instance, so without this the vote test's signed-in state would
        // carry into tests that run after it.
        UserSession.getInstance().setLoggedIn(false);
    }

    /** Loads the team's feed page 1 and shows it. */
    private void showTeamFeed(String teamId) throws Exception {
        // Waits until page 1 has loaded and then sets a new adapter. Calling this again replaces
        // the list's adapter with one built from a fresh read.
        PagedResponse[] page = new PagedResponse[1];
        new ItemDetailTask(new ItemDetailTask.Listener() {
            @Override
            public void onLoaded(PagedResponse detail) {
                page[0] = detail;
            }

            @Override
            public void onError(String message) {
            }
        }, AppConfig.getInstance().getToken(), 1, teamId).execute();
        Screens.waitFor(() -> page[0] != null);
        MatchesAdapter adapter = new MatchesAdapter(activity, page[0], new MatchesAdapter.FeedHost() { }, 0, null, null,
                false, null, teamId, null, null, null, null, null, "team-profile");
        list.setAdapter(adapter);
        adapter.onLastPage();
    }

    @Test
    public void theTeamFeedShowsTheTeamsNewsAndWidgetCards() throws Exception {
        showTeamFeed("42");

        // the transfers card comes lazily, from the widget endpoint with the team's id
        Screens.waitFor(() -> Screens.texts(list).contains("Kai Havertz"));
        List<String> shown = Screens.texts(list);
        assertTrue(shown.toString(), shown.contains("Arsenal win the north London derby"));
        assertTrue(shown.contains("Arsenal v Chelsea: team news"));
        assertTrue(shown.contains("Standings"));
        assertTrue(shown.contains("Arsenal"));
        assertTrue(shown.contains("Transfers"));
        assertTrue(shown.contains("Next games"));
        assertTrue(!shown.contains("Kane bricht den Rekord") && !shown.contains("Salah back in training"));
    }

    @Test
    public void aTransferVoteIsCountedAndShowsInTheNextRead() throws Exception {
        // The session is set before showTeamFeed, so the adapter already sees user u1 signed in
        // when it binds the transfers card.
        UserSession.getInstance().setLoggedIn(true);
        UserSession.getInstance().setUserId("u1");
        showTeamFeed("42");
        // The wait targets the like button inside the Kai Havertz card, which exists only once
        // that card has been bound.
        Screens.waitFor(() -> Screens.inCard(list, "Kai Havertz", R.id.like_image_view) != null);

        // one like on a 1 up / 1 down transfer
        Screens.inCard(list, "Kai Havertz", R.id.like_image_view).performClick();
        // Starting from 1 up and 1 down, one more like gives 2 of 3, about 66.7 %, shown as "67
        // %". The dislike side is 1 of 3, shown as "33 %".
        Screens.waitFor(() -> "67 %".equals(likes()));
        assertEquals("33 %", ((TextView) Screens.inCard(list, "Kai Havertz", R.id.dislike_percentage_text_view)).getText().toString());

        // the next read of the feed brings the counted vote
        list.setAdapter(null);
        showTeamFeed("42");
        Screens.waitFor(() -> Screens.inCard(list, "Kai Havertz", R.id.like_percentage_text_view) != null);
        // Seeing 67 % again shows that the second read from the backend carries the vote, not just
        // the first screen's own count.
        assertEquals("67 %", likes());
    }

    /**
     * Returns null while the card or its percentage view is missing, so waitFor can poll it.
     */
    private String likes() {
        View likes = Screens.inCard(list, "Kai Havertz", R.id.like_percentage_text_view);
        return likes == null ? null : ((TextView) likes).getText().toString();
    }
}
