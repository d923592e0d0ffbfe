/*
 * Opens the prediction leaderboard in `LeaderboardHost` and waits until a list's adapter reports
 * three rows. It then compares each rendered row, flattened by `rows`, with an expected string.
 * Before each test the shared `AppState` user id is set to u2, which marks one row as "(me)".
 * After each test the session is cleared so that id does not reach other tests.
 */
package com.soldavel.android.soccerlivescores.disclaimer;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.gomakit.Screens;
import com.soldavel.android.soccerlivescores.Backend;
import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.ui.items.PointsUserItem;
import com.soldavel.android.soccerlivescores.ui.items.PredictionUserItem;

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

/** The prediction leaderboard (LeaderboardFragment): its predictions and points tabs. */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardFragmentTest {
    @Rule
    public Backend backend = new Backend();

    private final AppState appState = AppState.getInstance();

    @Before
    public void signedIn() {
        Screens.images();
        // With this id set, the expected rows mark the second-ranked user as me.
        appState.user.id = "u2";
    }

    @After
    public void signOut() {
        // `AppState` is a process-wide singleton, so the signed-in id must be cleared after each
        // test.
        appState.clearSession();
    }

    /** Each row as "rank name value", the signed-in user's row ending in " (me)". */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        // The null-adapter check in the loop condition returns an empty list before the fragment
        // sets its adapter, so polling continues instead of throwing.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            // A null convert view makes the adapter inflate and bind a fresh row.
            View row = list.getAdapter().getView(i, null, list);
            TextView name = row.findViewById(R.id.leaderboardName);
            Object item = list.getAdapter().getItem(i);
            // Items are assumed to be either points or prediction items. Any other item type would
            // throw a `ClassCastException`.
            boolean me = item instanceof PointsUserItem ? ((PointsUserItem) item).user.isMe : ((PredictionUserItem) item).user.isMe;
            rows.add(((TextView) row.findViewById(R.id.leaderboardRank)).getText() + " " + name.getText() + " "
                    + ((TextView) row.findViewById(R.id.leaderboardValue)).getText() + (me ? " (me)" : ""));
        }
        return rows;
    }

    @Test
    public void theLeaderboardListsUsersByPoints() throws Exception {
        LeaderboardHost host = Robolectric.buildActivity(LeaderboardHost.class).setup().get();
        ListView points = host.findViewById(R.id.listViewPoints);
        // Rows load asynchronously, so the test polls until all three are present.
        Backend.waitFor(() -> rows(points).size() == 3);

        // Points appear in decimal form, for example 410.0.
        assertEquals("[1 kim 410.0, 2 lee 220.0 (me), 3 sam 80.0]", rows(points).toString());
        assertEquals(View.VISIBLE, host.findViewById(R.id.listHeaderPoints).getVisibility());
    }

    @Test
    public void thePredictionsTabListsUsersByAccuracy() throws Exception {
        LeaderboardHost host = Robolectric.buildActivity(LeaderboardHost.class).setup().get();
        ListView predictions = host.findViewById(R.id.listViewPredictions);
        Backend.waitFor(() -> rows(predictions).size() == 3);

        // A prediction row's value is a count and an accuracy percentage, joined by a middle dot.
        assertEquals("[1 kim 40 · 55.0%, 2 lee 18 · 50.0% (me), 3 sam 5 · 20.0%]", rows(predictions).toString());
    }
}
