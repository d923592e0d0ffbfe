/*
 * Drives the match detail screens under Robolectric and asserts on their visible texts, colours
 * and the intents they start. A @Before step runs ConfigSyncTask and waits for its config. From
 * there, load starts LoadEventDetailActivity and waits for it to finish. started takes the next
 * intent an activity fired and builds the activity it names, so open(id) chains the two.
 * open(Event, League) enters through EventDetailActivity.start instead. The remaining helpers
 * flatten views into strings or click by text. Most tests poll with Screens.waitFor because the
 * screens fill themselves asynchronously.
 */
package com.soldavel.android.soccerlivescores.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.example.gomakit.Screens;
import com.soldavel.android.soccerlivescores.Backend;
import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.manager.AppManager;
import com.soldavel.android.soccerlivescores.tasks.ConfigSyncTask;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.Event;
import lib.sports.live.scores.core.model.League;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A match's detail against the stand-in backend, opened as a deep link or a notification opens it
 * (LoadEventDetailActivity with "eventId") or as the screens open it (EventDetailActivity.start):
 * its score and details page, a started match's events and lineups pages, its odds page, the two
 * teams' head-to-head, and an unknown match.
 */
@RunWith(RobolectricTestRunner.class)
public class EventDetailActivityTest {
    @Rule
    public Backend backend = new Backend();

    /** The app has its remote config (the start-up's ConfigSyncTask) before a match is opened. */
    @Before
    public void appStarted() throws Exception {
        Screens.images();
        // The task's result is awaited on the next line. Tests that expect an Odds page or an odds
        // row depend on this config having arrived first.
        new ConfigSyncTask(RuntimeEnvironment.getApplication()).execute();
        Screens.waitFor(() -> AppManager.getInstance().getConfig().events.odds.enabled);
    }

    /**
     * The returned loader has already finished, so callers can inspect what it started or which
     * toast it showed.
     */
    private static LoadEventDetailActivity load(String eventId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoadEventDetailActivity.class).putExtra("eventId", eventId);
        LoadEventDetailActivity loader = Robolectric.buildActivity(LoadEventDetailActivity.class, intent).setup().get();
        // The loader finishes in both outcomes. For a known id it has started the detail, and for
        // an unknown id it has shown the loading-error toast.
        Screens.waitFor(loader::isFinishing);
        return loader;
    }

    /**
     * getNextStartedActivity consumes the recorded intent, so a second call returns the following
     * one or null. The activity is built from that same intent so that its extras reach it. A null
     * intent fails here with a NullPointerException, which means the expected start never
     * happened.
     */
    private static <T extends Activity> T started(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The match detail of a stand-in match, loaded by its id. */
    public static EventDetailActivity open(String eventId) throws Exception {
        return started(load(eventId), EventDetailActivity.class);
    }

    /** The match detail of the given match, started as the app's screens start it. */
    private static EventDetailActivity open(Event event, League league) {
        // A plain activity serves only as the context that start launches from. The empty string
        // and the 0 are passed as they stand.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        EventDetailActivity.start(from, event, league, "", 0);
        return started(from, EventDetailActivity.class);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The null check covers polls made before the details page is inflated. GONE on the loading
     * view marks the details as loaded.
     */
    private static void waitForDetails(EventDetailActivity detail) throws Exception {
        Screens.waitFor(() -> detail.findViewById(R.id.pager_loading_view) != null
                && detail.findViewById(R.id.pager_loading_view).getVisibility() == View.GONE);
    }

    /** The texts of a list's rows as its adapter makes them. */
    private static List<String> rows(ListView list) {
        // Calling getView(i, null, list) builds every row fresh from the adapter, so rows scrolled
        // off screen count too. Each row's texts are joined with single spaces, for example
        // "Unibet 1.50 4.20 6.50".
        List<String> rows = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add(String.join(" ", Screens.texts(adapter.getView(i, null, list))));
        }
        return rows;
    }

    @Test
    public void aMatchOpenedByItsIdShowsItsScoreTeamsAndDetails() throws Exception {
        EventDetailActivity detail = open("e100");

        assertEquals("2 : 1", text(detail, R.id.eventPageTitle));
        assertEquals("Arsenal", text(detail, R.id.headerHomeName));
        assertEquals("Chelsea", text(detail, R.id.headerAwayName));
        assertEquals("Premier League", ((Toolbar) detail.findViewById(R.id.event_tool_bar)).getTitle().toString());

        waitForDetails(detail);
        // The details page's texts are read in view order, so the assertion below also fixes the
        // order of the sections.
        List<String> page = Screens.texts(detail.findViewById(R.id.LinearLayout01));
        // the 3-way odds (of the last bookmaker offering them), both teams' form and their one
        // past meeting, which Chelsea won
        assertEquals(Arrays.asList("Odds", "1", "1.50", "X", "4.20", "2", "6.50",
                "Form", "Arsenal", "Chelsea", "Head to head", "\u21BB", "Arsenal", "Chelsea", "0", "0 draws", "1"), page);
        // On a successful load the error view stays hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.pager_error_view).getVisibility());
    }

    /** The results a form row shows, in its order, as its boxes say them. */
    private static String form(ViewGroup row) {
        // Only visible boxes contribute their content descriptions, so hidden slots leave no
        // letter. Four visible boxes described W, D, L and W give "WDLW".
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i).getVisibility() == View.VISIBLE) form.append(row.getChildAt(i).getContentDescription());
        }
        return form.toString();
    }

    @Test
    public void theFormCountsAGameWonAwayAsAWin() throws Exception {
        EventDetailActivity detail = open("e100");
        waitForDetails(detail);
        // The parent of the "Form" label holds the section. Its children 1 and 2 are the home and
        // away rows, and child 1 of each row holds the result boxes.
        ViewGroup formView = (ViewGroup) Screens.textView(detail.findViewById(R.id.LinearLayout01), "Form").getParent();
        // newest first: Arsenal won at home, drew away, lost at home to Chelsea, won 0:2 away;
        // Chelsea lost and won at home, drew away, won 1:2 away at Arsenal
        assertEquals("WDLW", form((ViewGroup) ((ViewGroup) formView.getChildAt(1)).getChildAt(1)));
        // Chelsea's newest result is the 1:2 away win, which appears here as the final W.
        assertEquals("LWDW", form((ViewGroup) ((ViewGroup) formView.getChildAt(2)).getChildAt(1)));
    }

    @Test
    public void comingBackToTheDetailsPageShowsTheTeamsLastGamesOnce() throws Exception {
        EventDetailActivity detail = open("e100");
        waitForDetails(detail);
        ViewGroup games = detail.findViewById(R.id.LastGamesTableLayout);
        Screens.waitFor(() -> games.getChildCount() > 0);
        // This is the row count after the first load, and it becomes the baseline for the return
        // to this page.
        int rows = games.getChildCount();

        ViewPager pager = detail.findViewById(R.id.eventPagePager);
        // ViewPager keeps one page on each side by default, so moving to page 2 lets page 0 leave
        // the kept range. Moving back rebuilds it.
        pager.setCurrentItem(2);
        pager.setCurrentItem(0);
        // Once the pending reloads have finished, an equal row count shows the rebuilt page did
        // not append the last games a second time.
        Screens.waitForTasks();
        assertEquals(rows, games.getChildCount());
    }

    @Test
    public void aStartedMatchShowsItsEventsAndLineupsOnTheirPages() throws Exception {
        EventDetailActivity detail = open("e100");
        assertEquals("2 : 1", text(detail, R.id.eventPageTitle));

        // the match is being played: its events, lineups and stats pages follow the details page
        ViewPager pager = detail.findViewById(R.id.eventPagePager);
        // A match in play has five pages. Only the first four titles are compared below, and page
        // 4 is checked as "Odds" in a separate test.
        Screens.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 5);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            titles.add(String.valueOf(pager.getAdapter().getPageTitle(i)));
        }
        assertEquals(Arrays.asList("Match", "Details", "Line-ups", "Stats"), titles);

        pager.setCurrentItem(1);
        Screens.waitFor(() -> detail.findViewById(R.id.actionEventsView).getVisibility() == View.VISIBLE);
        List<String> events = Screens.texts(detail.findViewById(R.id.actionEventsView));
        // containsAll ignores order and any other rows. The minute and the event line are separate
        // texts.
        assertTrue(events.containsAll(Arrays.asList("12'", "Bukayo Saka 1:0 \u00B7 Goal", "58'", "Moises Caicedo \u00B7 Red card",
                "63'", "Kai Havertz (assist: Martin Odegaard) 2:1 \u00B7 Goal")));

        // the lineups show the home side first, each player with his goals and cards
        pager.setCurrentItem(2);
        View lineup = detail.findViewById(R.id.lineupListHomeTeam);
        // isShown waits for the lineups page to be on screen, and the non-empty check waits for
        // its rows to be filled.
        Screens.waitFor(() -> lineup.isShown() && !Screens.texts(lineup).isEmpty());
        assertTrue(Screens.texts(lineup).containsAll(Arrays.asList("22  David Raya", "7  Bukayo Saka \u25CF", "29  Kai Havertz \u25CF")));
        // the home team's button is marked as chosen, as a tap on it marks it
        assertEquals(detail.getColor(R.color.tab_button_background), ((TextView) detail.findViewById(R.id.tabButtonHomeTeamText)).getCurrentTextColor());
        assertEquals(detail.getColor(R.color.tab_button_text), ((TextView) detail.findViewById(R.id.tabButtonAwayTeamText)).getCurrentTextColor());
        detail.findViewById(R.id.tabButtonAwayTeam).performClick();
        // After the away tap, the same home-named list holds Chelsea's players, and the home bench
        // list below shows Chelsea's bench. The views keep their names whichever side is chosen.
        assertTrue(Screens.texts(lineup).containsAll(Arrays.asList("20  Cole Palmer \u25CF", "25  Moises Caicedo \u25AE \u25AE")));
        assertTrue(Screens.texts(detail.findViewById(R.id.lineupListHomeBench)).contains("7  Raheem Sterling"));
    }

    @Test
    public void theStatsPageShowsThePossessionInPercentAndTheShotsAsCounts() throws Exception {
        EventDetailActivity detail = open("e100");
        ViewPager pager = detail.findViewById(R.id.eventPagePager);
        Screens.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 5);
        // Page 3 is the stats page, following the match, details and lineups pages.
        pager.setCurrentItem(3);
        View stats = detail.findViewById(R.id.teamStatView);
        Screens.waitFor(() -> stats.isShown() && Screens.texts(stats).contains("Shots"));
        String shown = String.join(" ", Screens.texts(stats));
        // Neighbouring views join with single spaces, so the home value, label and away value read
        // as one phrase. The joined text doubles as the failure message.
        assertTrue(shown, shown.contains("61% Possession 39%"));
        assertTrue(shown, shown.contains("14 Shots 8"));
    }

    @Test
    public void aFirstStartsMatchHeaderTakesTheAppsMainColour() throws Exception {
        // no colours are stored yet: the first start chooses them, and white text reads on them
        EventDetailActivity detail = open("e100");
        // The cast assumes the header background is a plain ColorDrawable.
        int header = ((ColorDrawable) detail.findViewById(R.id.leaguetabRelPanel).getBackground()).getColor();
        assertEquals(detail.getColor(R.color.app_main_color), header);
    }

    @Test
    public void aPenaltyScoredInPlayShowsItsMinute() throws Exception {
        // Chelsea - Liverpool: Salah scored a penalty in the 55th minute
        EventDetailActivity detail = open("e090");
        ViewPager pager = detail.findViewById(R.id.eventPagePager);
        // This finished match has four pages, where e100 has five.
        Screens.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
        pager.setCurrentItem(1);
        Screens.waitFor(() -> detail.findViewById(R.id.actionEventsView).getVisibility() == View.VISIBLE);
        List<String> events = Screens.texts(detail.findViewById(R.id.actionEventsView));
        assertTrue(events.toString(), events.containsAll(Arrays.asList("55'", "Mohamed Salah 1:2 \u00B7 Penalty")));
        // The penalty is written out in the event line, and no bare "P" marker is shown.
        assertFalse(events.contains("P"));
    }

    @Test
    public void aStartedMatchWithoutLineupsShowsTheLineupsPagesEmptyView() throws Exception {
        // Chelsea - Liverpool is finished, but the stand-in holds no lineups for it
        EventDetailActivity detail = open("e090");
        ViewPager pager = detail.findViewById(R.id.eventPagePager);
        Screens.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
        pager.setCurrentItem(2);
        Screens.waitFor(() -> detail.findViewById(R.id.lineupEmpty).isShown());
        assertEquals(detail.getString(R.string.parts_no_data), text(detail, R.id.lineupEmpty));
        // With no lineups, the empty view replaces the scroll view rather than appearing above it.
        assertFalse(detail.findViewById(R.id.lineupScrollView).isShown());
    }

    @Test
    public void theOddsPageListsTheMarketsTheStandInHoldsForTheMatch() throws Exception {
        // the stand-in offers odds on the match, so its details mark it with odds
        EventDetailActivity detail = open("e100");

        // the match is being played, so the odds page (logical id 4) follows the details, events,
        // lineups and stats pages (ids 0 to 3)
        ViewPager pager = detail.findViewById(R.id.eventPagePager);
        Screens.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 5);
        assertEquals("Odds", pager.getAdapter().getPageTitle(4));
        pager.setCurrentItem(4);
        Screens.waitFor(() -> detail.findViewById(R.id.bookMarketView) != null);
        ListView markets = detail.findViewById(R.id.bookMarketView);
        // Two rows are expected, one per bookmaker, for the default 3-way market at position 0.
        Screens.waitFor(() -> markets.getAdapter() != null && markets.getAdapter().getCount() == 2);
        assertEquals(Arrays.asList("Bet365 1.45 4.50 7.00", "Unibet 1.50 4.20 6.50"), rows(markets));

        // the market list holds the six markets; over/under 2.5 is offered by both bookmakers
        Spinner types = detail.findViewById(R.id.betscat);
        // The six entries are the market choices. Position 2 is over/under 2.5, position 1 is
        // over/under 1.5, and position 5 is both teams to score.
        assertEquals(6, types.getAdapter().getCount());
        assertEquals("Over/Under 2.5", types.getAdapter().getItem(2).toString());
        types.setSelection(2);
        // The listener is called directly rather than relying on setSelection to fire it, so the
        // market switch happens at this point in the test.
        types.getOnItemSelectedListener().onItemSelected(types, null, 2, 2);
        // The wait ends when Bet365's over price of 1.30 heads the list.
        Screens.waitFor(() -> rows(markets).size() == 2 && rows(markets).get(0).contains("1.30"));
        assertEquals(Arrays.asList("Bet365 1.30 3.40", "Unibet 1.33 3.25"), rows(markets));
        // The over/under market relabels the first odds column as "Over 2.5".
        assertEquals("Over 2.5", text(detail, R.id.oddOneOther));

        // both teams to score: Bet365 and Unibet; over/under 1.5 only Bet365
        types.getOnItemSelectedListener().onItemSelected(types, null, 5, 5);
        // This is asserted without waiting, so the switch to position 5 must refill the list
        // within the listener call.
        assertEquals(Arrays.asList("Bet365 1.15 4.80", "Unibet 1.12 5.00"), rows(markets));
        types.getOnItemSelectedListener().onItemSelected(types, null, 1, 1);
        // Only one bookmaker offers over/under 1.5, so a single row remains.
        assertEquals(Arrays.asList("Bet365 1.05 9.00"), rows(markets));
    }

    @Test
    public void headToHeadShowsTheTwoTeamsPastMeetings() throws Exception {
        // an esoccer game as the scores list makes it from the day's esoccer games
        Event event = new Event();
        // The E- prefixed ids and "-" goals mirror how the scores list builds an esoccer game that
        // has not started.
        event.id = "9102";
        event.teamOneId = "E-812";
        event.teamTwoId = "E-811";
        event.teamOneName = "Barcelona (Nik)";
        event.teamTwoName = "Real Madrid (Lio)";
        event.teamOneGoalString = "-";
        event.teamTwoGoalString = "-";
        event.statusText = "15:30";
        event.startTime = "15:30";
        League league = new League();
        league.id = "E-502";
        league.name = "World.Esoccer.Battle";
        EventDetailActivity detail = open(event, league);
        waitForDetails(detail);

        // the details page counts the meetings from Barcelona's side: one win, one draw
        View record = detail.findViewById(R.id.Head2HeadView);
        assertEquals(View.VISIBLE, record.getVisibility());
        // From Barcelona's side the counts read one win, one draw and zero losses.
        assertTrue(Screens.texts(record).containsAll(Arrays.asList("Barcelona (Nik)", "Real Madrid (Lio)", "1", "1 draws", "0")));

        // its head-to-head button opens the meetings
        clickText(record, "\u21BB");
        // Tapping the refresh-arrow text starts the head-to-head screen, and its intent is
        // consumed here.
        EsoccerTeamH2HActivity h2h = started(detail, EsoccerTeamH2HActivity.class);
        ViewGroup table = h2h.findViewById(R.id.event_head2head_table);
        Screens.waitFor(() -> table.getVisibility() == View.VISIBLE);
        List<String> meetings = new ArrayList<>();
        for (int i = 0; i < table.getChildCount(); i++) {
            View row = table.getChildAt(i);
            TextView teams = row.findViewById(R.id.soccer_info_matchstring);
            // Only meeting rows have a matchstring view. Header rows of the table are skipped.
            if (teams != null) {
                meetings.add(teams.getText() + " " + ((TextView) row.findViewById(R.id.soccer_info_title)).getText()
                        + " " + ((TextView) row.findViewById(R.id.soccer_info_status)).getText());
            }
        }
        // Both meetings had Real Madrid at home. Barcelona won the first 2 - 4 away, and the
        // second was drawn 0 - 0.
        assertEquals(Arrays.asList("Real Madrid (Lio) - Barcelona (Nik) World.Esoccer.Battle 2 - 4",
                "Real Madrid (Lio) - Barcelona (Nik) World.Esoccer.Battle 0 - 0"), meetings);
        // the tally counts the wins from the match's sides: Barcelona won the away game
        assertEquals("1", ((TextView) table.findViewById(R.id.event_head2head_homeScore)).getText().toString());
        // The tally is counted from the match's sides: Barcelona is team one and has one win, and
        // Real Madrid has none.
        assertEquals("0", ((TextView) table.findViewById(R.id.event_head2head_awayScore)).getText().toString());
    }

    @Test
    public void withTheLightThemeTheMatchAndItsHeadToHeadShowDarkTextOnLightPagesUnderAWhiteToolbarTitle() throws Exception {
        // The light theme is set before the screen is built, so the activity starts with it.
        Screens.lightTheme();
        EventDetailActivity detail = open("e100");
        waitForDetails(detail);
        // Color.luminance runs from 0 for black to 1 for white. Below 0.3 counts as dark text
        // here, and above 0.7 counts as light text.
        assertTrue(Color.luminance(Screens.textView(detail.findViewById(R.id.LinearLayout01), "Odds").getCurrentTextColor()) < 0.3);
        Toolbar toolbar = detail.findViewById(R.id.event_tool_bar);
        assertTrue(Color.luminance(Screens.textView(toolbar, "Premier League").getCurrentTextColor()) > 0.7);
        // and so is its back arrow, drawn with the activity's context
        assertEquals(Color.WHITE, ((DrawerArrowDrawable) toolbar.getNavigationIcon()).getColor());

        clickText(detail.findViewById(R.id.Head2HeadView), "\u21BB");
        EsoccerTeamH2HActivity h2h = started(detail, EsoccerTeamH2HActivity.class);
        Screens.waitFor(() -> h2h.findViewById(R.id.event_head2head_table).getVisibility() == View.VISIBLE);
        // The head-to-head rows use dark text too. "Premier League" is the league shown in e100's
        // meetings.
        assertTrue(Color.luminance(Screens.textView(h2h.findViewById(R.id.event_head2head_table), "Premier League").getCurrentTextColor()) < 0.3);
    }

    /** The row of Arsenal's 1 : 2 against Chelsea (e040) in the head-to-head that e100's details page opens. */
    private static View meetingOfArsenalAndChelsea(EsoccerTeamH2HActivity[] h2h) throws Exception {
        EventDetailActivity detail = open("e100");
        waitForDetails(detail);
        clickText(detail.findViewById(R.id.Head2HeadView), "\u21BB");
        h2h[0] = started(detail, EsoccerTeamH2HActivity.class);
        ViewGroup table = h2h[0].findViewById(R.id.event_head2head_table);
        Screens.waitFor(() -> table.getVisibility() == View.VISIBLE);
        return (View) table.findViewById(R.id.soccer_info_matchstring).getParent().getParent();
    }

    @Test
    public void signedInAMeetingTappedInTheHeadToHeadOpensItsDetailInThatScreen() throws Exception {
        // Setting a user id makes the test run signed in. AppState is a process-wide instance, so
        // the finally block clears the session for later tests.
        AppState.getInstance().user.id = "u1";
        try {
            EsoccerTeamH2HActivity[] h2h = new EsoccerTeamH2HActivity[1];
            meetingOfArsenalAndChelsea(h2h).performClick();
            // Signed in, the tapped meeting's detail loads inside the head-to-head screen itself,
            // and the test reads its title there.
            Screens.waitFor(() -> h2h[0].findViewById(R.id.eventPageTitle) != null);
            assertEquals("1 : 2", text(h2h[0], R.id.eventPageTitle));
        } finally {
            AppState.getInstance().clearSession();
        }
    }

    @Test
    public void aFinishedMeetingOpenedFromTheHeadToHeadHasItsDetailsLineupsAndStatsPages() throws Exception {
        EsoccerTeamH2HActivity[] h2h = new EsoccerTeamH2HActivity[1];
        meetingOfArsenalAndChelsea(h2h).performClick();
        // Without a signed-in user, the tap starts a separate EventDetailActivity instead.
        EventDetailActivity meeting = started(h2h[0], EventDetailActivity.class);
        ViewPager pager = meeting.findViewById(R.id.eventPagePager);
        // At least four pages are required. The four titles show that a finished match keeps its
        // lineups and stats pages.
        Screens.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() >= 4);
        assertEquals(Arrays.asList("Match", "Details", "Line-ups", "Stats"), Arrays.asList(pager.getAdapter().getPageTitle(0),
                pager.getAdapter().getPageTitle(1), pager.getAdapter().getPageTitle(2), pager.getAdapter().getPageTitle(3)));
    }

    @Test
    public void anUnknownEventIdShowsTheLoadingError() throws Exception {
        LoadEventDetailActivity loader = load("e999");
        // For an unknown id, the loader starts nothing and reports the error through a toast.
        assertNull(shadowOf(loader).getNextStartedActivity());
        assertEquals(loader.getString(R.string.loadingError), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMatchTheBackendDoesNotKnowShowsTheDetailsPagesError() throws Exception {
        Event event = new Event();
        event.id = "e999";
        event.teamOneName = "Nobody";
        event.teamTwoName = "Noone";
        event.teamOneGoalString = "-";
        event.teamTwoGoalString = "-";
        League league = new League();
        league.id = "17";
        league.name = "Premier League";
        EventDetailActivity detail = open(event, league);
        // The null check covers polls made before the page is inflated.
        Screens.waitFor(() -> detail.findViewById(R.id.pager_error_view) != null
                && detail.findViewById(R.id.pager_error_view).getVisibility() == View.VISIBLE);
        assertEquals(detail.getString(R.string.error_view_loading), text(detail, R.id.pager_error_message));
        assertFalse(Screens.texts(detail.findViewById(R.id.LinearLayout01)).contains("Head to head"));
        // The failed match has only its details page.
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.eventPagePager)).getAdapter().getCount());
    }

    /**
     * The walk is depth-first. Each TextView whose whole text equals text is clicked. The return
     * only ends that branch, so matches in other branches are clicked as well.
     */
    private static void clickText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            root.performClick();
            return;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) clickText(((ViewGroup) root).getChildAt(i), text);
        }
    }
}
