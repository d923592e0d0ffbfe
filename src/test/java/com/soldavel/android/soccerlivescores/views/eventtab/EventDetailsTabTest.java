/*
 * Robolectric tests build EventDetailsTab by hand inside a FragmentActivity with a view-less host
 * fragment, passing the shared event and a listener that records load start and end and keeps the
 * league and event from onDataReady. load() sets the event's ids, calls startLoading and returns
 * only after onLoadEnd, so each test checks a finished page. The tests read the page's action
 * rows, head-to-head summary, team table colours and error view. One test adds an action to the
 * Backend data before loading.
 */
package com.soldavel.android.soccerlivescores.views.eventtab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.example.gomakit.Screens;
import com.google.gson.JsonParser;
import com.soldavel.android.soccerlivescores.Backend;
import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.viewmodel.eventdetail.EventDetailPresenterImpl;
import com.soldavel.android.soccerlivescores.views.adBanner.AdBannerHelper;

import lib.sports.live.scores.core.model.Event;
import lib.sports.live.scores.core.model.League;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The match overview page EventDetailsTab (no screen of the tree builds it yet), loading a
 * stand-in match's details (events/getDetails): the match's actions and its teams' record.
 */
@RunWith(RobolectricTestRunner.class)
public class EventDetailsTabTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Gets "start" and "end" from the listener; load() waits for "end".
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Stays null until the listener's onDataReady runs.
     */
    private League loadedLeague;
    private Event loadedEvent;
    /** The match the page is opened for. */
    private final Event event = new Event();

    private EventDetailsTab load(String eventId, String home, String away) throws Exception {
        Screens.images();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment host = new Fragment();
        // The host is added by tag with no container, so it has no view; commitNow attaches it
        // before the presenter is created from it.
        activity.getSupportFragmentManager().beginTransaction().add(host, "match").commitNow();
        // The tab gets this same event object, so its ids have to be set before the tab is built.
        event.id = eventId;
        event.teamOneId = home;
        event.teamTwoId = away;
        EventDetailsTab tab = new EventDetailsTab(activity, host, EventDetailPresenterImpl.Companion.create(host, eventId), eventId,
                activity.getLayoutInflater(), (ViewGroup) activity.findViewById(android.R.id.content), new AdBannerHelper(), false, event,
                new EventDetailsTab.EventDetailsListener() {
                    public void onVoteSelected(String one, String two) {
                    }

                    public void onLoadStart() {
                        calls.add("start");
                    }

                    public void onDataReady(League league, Event event) {
                        loadedLeague = league;
                        loadedEvent = event;
                    }

                    public void onLoadEnd() {
                        calls.add("end");
                    }

                    public void onVoteSubmitted() {
                    }

                    public void onRefreshRequested() {
                    }
                });
        tab.startLoading();
        // After this the league, the event and the rows are set.
        Screens.waitFor(() -> calls.contains("end"));
        return tab;
    }

    @Test
    public void theOverviewOfALiveMatchListsItsActions() throws Exception {
        EventDetailsTab tab = load("e100", "42", "7");
        assertEquals("Premier League", loadedLeague.name);
        assertEquals("Arsenal", loadedEvent.teamOneName);
        assertEquals(2, loadedEvent.teamOneGoals);
        assertEquals(1, loadedEvent.teamTwoGoals);

        View actions = tab.getRootView().findViewById(R.id.actionEventsView);
        assertEquals(View.VISIBLE, actions.getVisibility());
        List<String> rows = new ArrayList<>();
        // Blank texts are dropped. In the expected list, home actions read the text before the
        // minute and away actions the minute before the text: the 12' home goal is text first, the
        // 34' away goal is minute first.
        for (String text : Screens.texts(actions)) {
            if (!text.isEmpty()) rows.add(text);
        }
        assertEquals(Arrays.asList(
                "Bukayo Saka 1:0 \u00B7 Goal", "12'",
                "34'", "Cole Palmer 1:1 \u00B7 Goal",
                "51'", "Moises Caicedo \u00B7 Yellow card",
                "58'", "Moises Caicedo \u00B7 Red card",
                "Kai Havertz (assist: Martin Odegaard) 2:1 \u00B7 Goal", "63'"), rows);
        // the teams' one earlier meeting, won by Chelsea
        assertTrue(Screens.texts(tab.getRootView().findViewById(R.id.head2HeadView)).containsAll(Arrays.asList("0", "0 draws", "1")));
        // The error view stays hidden after a load that succeeds.
        assertEquals(View.GONE, tab.getRootView().findViewById(R.id.empty_view).getVisibility());
    }

    /** The text colour of the action's line that reads text. */
    private static int colour(View view, String text) {
        // Depth-first: the first TextView whose whole text matches gives its colour.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return ((TextView) view).getCurrentTextColor();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                int found = colour(((ViewGroup) view).getChildAt(i), text);
                if (found != 0) return found;
            }
        }
        // 0 means no match, so a line coloured exactly 0 would also read as not found.
        return 0;
    }

    @Test
    public void aScoredShootOutPenaltyTakesTheGoalsColourNotTheRedCards() throws Exception {
        // A home penalty at minute 120 is added to e100's actions before load, because load reads
        // the server data at that point.
        backend.server.data("match_details").getAsJsonObject().getAsJsonObject("e100").getAsJsonArray("actions").add(JsonParser.parseString(
                "{\"time\": \"120\", \"action\": \"penaltyScored\", \"homeTeam\": true, \"player\": {\"id\": \"4201\", \"name\": \"Bukayo Saka\"}}"));
        View actions = load("e100", "42", "7").getRootView().findViewById(R.id.actionEventsView);

        int penalty = colour(actions, "Bukayo Saka \u00B7 Penalty scored");
        // The penalty line must share the goal line's colour and differ from the red-card line.
        assertEquals(colour(actions, "Bukayo Saka 1:0 \u00B7 Goal"), penalty);
        assertNotEquals(colour(actions, "Moises Caicedo \u00B7 Red card"), penalty);
    }

    @Test
    public void theTeamsLastGamesTableShowsTheirWins() throws Exception {
        // The team names go on the shared event before load, along with the ids that load sets.
        event.teamOneName = "Arsenal";
        event.teamTwoName = "Chelsea";
        View page = load("e100", "42", "7").getRootView();
        ViewGroup table = page.findViewById(R.id.teamTable);
        // The table fills after onLoadEnd, so the test waits again for its rows.
        Screens.waitFor(() -> table.getChildCount() > 0);
        List<Integer> colours = new ArrayList<>();
        for (int i = 0; i < table.getChildCount(); i++) {
            TextView date = table.getChildAt(i).findViewById(R.id.game_date);
            // Rows without a game_date view are skipped.
            if (date != null) colours.add(date.getCurrentTextColor());
        }
        // The list of colours is the failure message, so a failing run shows every colour found.
        assertTrue(colours.toString(), colours.contains(com.soldavel.android.soccerlivescores.theme.ThemeColors.winColor));
    }

    @Test
    public void aMatchTheBackendDoesNotKnowShowsTheLoadingError() throws Exception {
        // e999 is an id the backend data has no match for, so the page shows the error view and
        // the loadingError text.
        EventDetailsTab tab = load("e999", "t1", "t2");
        assertEquals(View.VISIBLE, tab.getRootView().findViewById(R.id.empty_view).getVisibility());
        assertTrue(Screens.texts(tab.getRootView()).contains(tab.getRootView().getContext().getString(R.string.loadingError)));
    }
}
