/*
 * Tests the two leaderboards against the users held by the Backend rule. One test opens the quiz
 * ranking screen, waits for its adapter, and reads rank, name and points from each inflated row.
 * The other calls LeaderboardApi.fetchPointsLeaderboard directly and walks the returned JSON text
 * down to Top50Users. Images are set up through Screens before each test, and the shared AppState
 * session is cleared afterwards.
 */
package com.soldavel.android.soccerlivescores.leaderboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.gomakit.Screens;
import com.soldavel.android.soccerlivescores.Backend;
import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.activities.QuizRakingActivity;
import com.soldavel.android.soccerlivescores.util.LeaderboardApi;

import com.squareup.picasso.Picasso;

import lib.sports.live.scores.core.AppState;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The leaderboards: the quiz ranking screen (QuizRakingActivity) and the points leaderboard that
 * the prediction leaderboard's view model (Kotlin, TopPointsViewModel) reads through LeaderboardApi.
 */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {
    @Rule
    public Backend backend = new Backend();

    private final AppState appState = AppState.getInstance();

    /** The app's Picasso provider is not run by the test host. */
    @Before
    public void images() {
        Screens.images();
    }

    @After
    public void signOut() {
        appState.clearSession();
    }

    @Test
    public void theQuizRankingListsUsersByPoints() throws Exception {
        appState.user.id = "u1";
        QuizRakingActivity ranking = Robolectric.buildActivity(QuizRakingActivity.class).setup().get();
        ListView list = ranking.findViewById(R.id.quizListView);
        // The adapter is null until the ranking arrives, so its presence is the signal that the
        // rows can be read.
        Backend.waitFor(() -> list.getAdapter() != null);

        // Rows come highest points first, and rank is the position plus one, so 150 is rank 1 and
        // 20 is rank 3.
        assertEquals(3, list.getAdapter().getCount());
        String[] names = {"sam", "kim", "lee"};
        String[] points = {"150", "60", "20"};
        for (int i = 0; i < 3; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(String.valueOf(i + 1), ((TextView) row.findViewById(R.id.textView156)).getText().toString());
            assertEquals(names[i], ((TextView) row.findViewById(R.id.textView160)).getText().toString());
            assertEquals(points[i], ((TextView) row.findViewById(R.id.textView155)).getText().toString());
        }
        // Once the adapter is set, the loading view must be GONE, not merely INVISIBLE.
        assertEquals(View.GONE, ranking.findViewById(R.id.quizListLoading).getVisibility());
    }

    @Test
    public void thePointsLeaderboardListsUsersByPointsAndMarksTheAskingUser() throws Exception {
        // The call returns raw JSON text, and the list sits under response, items, Leaderboard,
        // Top50Users.
        JSONArray top = new JSONObject(LeaderboardApi.fetchPointsLeaderboard(appState, "u2"))
                .getJSONObject("response").getJSONObject("items").getJSONObject("Leaderboard").getJSONArray("Top50Users");
        assertEquals(3, top.length());
        assertEquals("kim", top.getJSONObject(0).getString("userName"));
        // With a delta of 0, the parsed double must equal 410 exactly.
        assertEquals(410.0, top.getJSONObject(0).getDouble("points"), 0);
        assertEquals("lee", top.getJSONObject(1).getString("userName"));
        assertEquals("sam", top.getJSONObject(2).getString("userName"));
        // Only the entry for the asking user u2 carries isMe true, here the second one, while the
        // leader's is false.
        assertTrue(top.getJSONObject(1).getBoolean("isMe"));
        assertFalse(top.getJSONObject(0).getBoolean("isMe"));
    }
}
