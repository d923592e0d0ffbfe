/*
 * Tests the scores screen in ScoresHost, with its five-page day pager, toolbar menu and day
 * spinner, and in MainActivity for large screens and the light theme. start builds the host, moves
 * to the middle page, which is today, and waits until that page's list shows a known match. page
 * reads a day's list through ScoresScreen.byLeague into a map from league to row texts. Menu
 * actions, dialogs and the spinner are driven directly, and waitFor polls until the pages reflect
 * the change. AppState and the screen's day persist between tests, so tearDown restores the flags
 * and returns the pager to today.
 */
package com.soldavel.android.soccerlivescores.fragments;

import static com.soldavel.android.soccerlivescores.fragments.ScoresScreen.byLeague;
import static com.soldavel.android.soccerlivescores.fragments.ScoresScreen.hasMatch;
import static com.soldavel.android.soccerlivescores.fragments.ScoresScreen.league;
import static com.soldavel.android.soccerlivescores.fragments.ScoresScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import com.example.gomakit.Screens;
import com.google.gson.JsonElement;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.soldavel.android.soccerlivescores.Backend;
import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.activities.EventDetailActivity;
import com.soldavel.android.soccerlivescores.activities.MainActivity;
import com.soldavel.android.soccerlivescores.adapters.MatchPagerAdapter;
import com.soldavel.android.soccerlivescores.views.viewpager.ScoresViewPager;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.Event;
import lib.sports.live.scores.core.model.FavoriteTeam;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ScoresFragmentTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * start assigns this field. It stays null in tests that build only MainActivity, which is why
     * tearDown checks it.
     */
    private ScoresHost host;

    @After
    public void tearDown() {
        // Each reset undoes a change some test here makes: the favourites toggle, the live filter,
        // the followed teams, the spinner's selectedDay of 1, and largeScreen under the sw600dp
        // tests.
        AppState.getInstance().favoritesOnly = false;
        AppState.getInstance().selectedDay = 3;
        AppState.getInstance().filterLive = false;
        AppState.getInstance().user.favoriteTeams.clear();
        AppState.getInstance().largeScreen = false;
        // the screen keeps its day across instances: the next test's screen opens on today again
        if (host != null) ((ScoresViewPager) host.findViewById(R.id.scores_pager)).setCurrentItem(2);
    }

    /** The match list of a day page (0..4 are the days -2..+2), by league. */
    private Map<String, List<String>> page(int position) {
        ScoresViewPager pager = host.findViewById(R.id.scores_pager);
        // The adapter returns the page's FrameLayout, which holds that day's match list.
        FrameLayout page = (FrameLayout) ((MatchPagerAdapter) pager.getAdapter()).instantiateItem(pager, position);
        return byLeague((ListView) page.findViewById(R.id.scoreListView));
    }

    private ScoresViewPager start() throws InterruptedException {
        host = Robolectric.buildActivity(ScoresHost.class).setup().get();
        ScoresViewPager pager = host.findViewById(R.id.scores_pager);
        // The move happens only when the pager is not already on today, since the day carries over
        // between instances.
        if (pager.getCurrentItem() != 2) pager.setCurrentItem(2);
        // Waiting for a known match on today's page means every test begins with the day's data
        // loaded.
        waitFor(() -> hasMatch(page(2), "Arsenal", "Chelsea"));
        return pager;
    }

    @Test
    public void showsTheDaysMatchesByLeagueAndAnotherDaysWhenThePageChanges() throws Exception {
        ScoresViewPager pager = start();

        Map<String, List<String>> today = page(2);
        // Today has three leagues, and the first has two matches.
        assertEquals(3, today.size());
        List<String> premierLeague = today.get(league(today, "Premier League"));
        assertEquals(2, premierLeague.size());
        assertTrue(hasMatch(today, "Arsenal", "Chelsea"));
        // The order of the two matches inside a league is not fixed, so either row may hold the
        // expected team.
        assertTrue(premierLeague.get(0).contains("Arsenal") || premierLeague.get(1).contains("Arsenal"));
        assertTrue(String.join(" ", premierLeague).contains("Liverpool"));
        assertTrue(today.get(league(today, "LaLiga")).get(0).contains("Real Madrid"));
        assertTrue(today.get(league(today, "Bundesliga")).get(0).contains("Bayern Munich"));
        assertFalse(hasMatch(today, "Leeds United", "Sunderland"));

        // Position 1 is the day before today.
        pager.setCurrentItem(1);
        waitFor(() -> hasMatch(page(1), "Leeds United", "Sunderland"));
        Map<String, List<String>> yesterday = page(1);
        assertEquals(2, yesterday.size());
        assertTrue(yesterday.get(league(yesterday, "Championship")).get(0).contains("Leeds United"));
        assertTrue(yesterday.get(league(yesterday, "Premier League")).get(0).contains("Chelsea"));
        assertFalse(hasMatch(yesterday, "Arsenal", "Chelsea"));
    }

    @Test
    public void liveAndFinishedRowsShowTheirScoreAndUpcomingOnesNone() throws Exception {
        ScoresViewPager pager = start();
        String rows = String.join("\n", page(2).get(league(page(2), "Premier League")));
        // A live row shows the minute, the teams, a marker and the score, with each row's texts
        // joined by spaces.
        assertTrue(rows, rows.contains("67' Arsenal Chelsea \u25AE 2 1"));
        // (?s) lets . cross the newlines between rows; the upcoming match must not be followed by
        // two numbers.
        assertFalse(rows, rows.matches("(?s).*Liverpool Everton \\d+ \\d+.*"));

        pager.setCurrentItem(1);
        waitFor(() -> hasMatch(page(1), "Leeds United", "Sunderland"));
        // A finished match shows FT followed by its final score, and it is that league's only row
        // on that day.
        assertEquals("[FT Chelsea Liverpool 1 3]", page(1).get(league(page(1), "Premier League")).toString());
    }

    @Test
    public void aDayWithMatchesShowsNoEmptyTextAndADayWithoutShowsItsPagesOwn() throws Exception {
        // two days ahead has no match
        backend.server.data("matches").getAsJsonArray().asList().removeIf(m -> m.getAsJsonObject().get("day").getAsInt() == 2);
        ScoresViewPager pager = start();
        View emptyText = host.findViewById(R.id.empty_calendar_container);
        // The screen-level empty container stays gone on a day that has matches.
        assertEquals(View.GONE, emptyText.getVisibility());

        pager.setCurrentItem(4);
        FrameLayout page = (FrameLayout) ((MatchPagerAdapter) pager.getAdapter()).instantiateItem(pager, 4);
        // An empty day uses its page's own notification layout instead of the screen-level
        // container.
        waitFor(() -> page.findViewById(R.id.score_notification_layout).getVisibility() == View.VISIBLE);
        assertEquals("[" + host.getString(R.string.string_selected_filter_no_games) + "]", ScoresScreen.texts(page).toString());
        // The screen-level container stays gone on the empty day as well.
        assertEquals(View.GONE, emptyText.getVisibility());
    }

    @Test
    public void favouritesOnlyLeavesTheMatchesOfFollowedTeams() throws Exception {
        start();
        AppState.getInstance().user.favoriteTeams.add(new FavoriteTeam("11", "Liverpool", "LIV", 0, "England", "England", "gb"));
        Toolbar toolbar = host.findViewById(R.id.toolbar);

        // performIdentifierAction runs the item as if the user had chosen it; the second call
        // below switches it off again.
        toolbar.getMenu().performIdentifierAction(R.id.menu_scores_favorites, 0);
        // One followed team leaves a single league on today's page.
        waitFor(() -> page(2).size() == 1);
        Map<String, List<String>> favourites = page(2);
        assertNotNull(league(favourites, "Premier League"));
        assertEquals(1, favourites.get(league(favourites, "Premier League")).size());
        assertTrue(hasMatch(favourites, "Liverpool", "Everton"));
        assertFalse(hasMatch(favourites, "Arsenal", "Chelsea"));
        assertTrue(AppState.getInstance().favoritesOnly);

        // unchecking it shows every match again
        toolbar.getMenu().performIdentifierAction(R.id.menu_scores_favorites, 0);
        waitFor(() -> page(2).size() == 3);
        assertTrue(hasMatch(page(2), "Arsenal", "Chelsea"));
    }

    @Test
    public void theFilterDialogsLiveChoiceLeavesTheLiveMatchesAndMarksTheFilterIcon() throws Exception {
        start();
        Toolbar toolbar = host.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.menu_scores_filter, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.scoreFilterGoalsHolder).performClick();
        // The chosen holder only takes effect once the positive button applies it.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // Two leagues remain, the first keeping one live match.
        waitFor(() -> page(2).size() == 2);
        Map<String, List<String>> live = page(2);
        assertEquals(1, live.get(league(live, "Premier League")).size());
        assertTrue(hasMatch(live, "Arsenal", "Chelsea"));
        assertTrue(hasMatch(live, "Bayern Munich", "Borussia Dortmund"));
        // The icon is checked by the resource id the shadow recorded when the drawable was
        // created.
        assertEquals(R.drawable.ic_action_filter_active, shadowOf(toolbar.getMenu().findItem(R.id.menu_scores_filter).getIcon()).getCreatedFromResId());
    }

    @Test
    public void theCalendarsArrowsAreWhiteInTheDarkTheme() throws Exception {
        start();
        ((Toolbar) host.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.calendar, 0);
        MaterialCalendarView calendar = ShadowDialog.getLatestDialog().findViewById(R.id.calendarView);
        // The calendar dialog is the latest one shown, read through ShadowDialog.
        assertEquals(Color.WHITE, calendar.getArrowColor());
    }

    @Test
    public void theToolbarsSearchShowsItsWord() throws Exception {
        start();
        assertTrue(ScoresScreen.texts(host.findViewById(R.id.toolbar)).contains("Search"));
    }

    @Test
    public void collapseAllFoldsEveryLeagueOfThePageAndExpandAllUnfoldsThem() throws Exception {
        start();
        Toolbar toolbar = host.findViewById(R.id.toolbar);
        // The ids and titles are swapped, so the test goes by title: menu_sort_za collapses and
        // menu_sort_az expands.
        assertEquals("Collapse all", toolbar.getMenu().findItem(R.id.menu_sort_za).getTitle().toString());
        assertEquals("Expand all", toolbar.getMenu().findItem(R.id.menu_sort_az).getTitle().toString());

        toolbar.getMenu().performIdentifierAction(R.id.menu_sort_za, 0);
        waitFor(() -> !hasMatch(page(2), "Arsenal", "Chelsea"));
        assertEquals(3, page(2).size());
        // Collapsing keeps all three league headers but empties their row lists.
        assertEquals("[[], [], []]", page(2).values().toString());

        toolbar.getMenu().performIdentifierAction(R.id.menu_sort_az, 0);
        waitFor(() -> hasMatch(page(2), "Arsenal", "Chelsea"));
        assertTrue(hasMatch(page(2), "Real Madrid", "Barcelona"));
    }

    @Test
    public void theDaySpinnersFavouritesListsTheMatchesOfFollowedTeams() throws Exception {
        start();
        // The id comes from the backend data rather than a literal, so the favourite matches that
        // team's actual id.
        AppState.getInstance().user.favoriteTeams.add(new FavoriteTeam(teamId("Liverpool"), "Liverpool", "LIV", 0, "England", "England", "gb"));

        ((Spinner) host.findViewById(R.id.day_spinner)).setSelection(1);
        waitFor(() -> page(2).size() == 1);
        Map<String, List<String>> favourites = page(2);
        assertEquals(1, favourites.get(league(favourites, "Premier League")).size());
        assertTrue(hasMatch(favourites, "Liverpool", "Everton"));
        assertEquals(1, AppState.getInstance().selectedDay);
    }

    /** The stand-in's id of the team of that name. */
    private String teamId(String name) {
        // The name is searched through the backend's teams; an unknown name fails with that name.
        for (JsonElement team : backend.server.data("teams").getAsJsonArray()) {
            if (team.getAsJsonObject().get("name").getAsString().equals(name)) return team.getAsJsonObject().get("id").getAsString();
        }
        throw new AssertionError(name);
    }

    /** Taps the row of the match of today's page. */
    private static void tapMatch(ScoresViewPager pager, String eventId) {
        FrameLayout page = (FrameLayout) ((MatchPagerAdapter) pager.getAdapter()).instantiateItem(pager, 2);
        ListView list = page.findViewById(R.id.scoreListView);
        // getView with a null convertView builds a fresh row, which carries its Event in the tag
        // under R.id.match_detail_content_fragment_event. Rows whose tag is not an Event, such as
        // league headers, are skipped. If no row matches, the method returns silently and the
        // caller's next step fails.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            Object event = row.getTag(R.id.match_detail_content_fragment_event);
            if (event instanceof Event && ((Event) event).id.equals(eventId)) {
                row.performClick();
                return;
            }
        }
    }

    @Test
    public void aTapOnAMatchRowOpensTheMatchDetail() throws Exception {
        tapMatch(start(), "e100");
        // No wait is used here, so the click must start the detail activity synchronously.
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(EventDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The event travels serialized under the "INTENT_EXTRA_EVENT" extra.
        assertEquals("e100", ((Event) detail.getSerializableExtra("INTENT_EXTRA_EVENT")).id);
    }

    /** On a large screen, the main screen with e100's detail opened by a tap on its row. */
    private static MainActivity largeScreenDetail() throws Exception {
        // the app starts afresh on the large screen (the start-up reads the screen's size once)
        AppState.getInstance().initialized = false;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Under the sw600dp qualifier, start-up sets largeScreen.
        assertTrue(AppState.getInstance().largeScreen);
        // The pager may appear only after start-up has finished, so the test waits for it.
        waitFor(() -> main.findViewById(R.id.scores_pager) != null);
        ScoresViewPager pager = main.findViewById(R.id.scores_pager);
        waitFor(() -> hasMatch(byLeague((ListView) ((FrameLayout) ((MatchPagerAdapter) pager.getAdapter())
                .instantiateItem(pager, 2)).findViewById(R.id.scoreListView)), "Arsenal", "Chelsea"));

        tapMatch(pager, "e100");
        // On a large screen, the detail replaces content_frame inside the main screen instead of
        // starting a new activity.
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof EventDetailFragment2);
        return main;
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void onALargeScreenATapOnAMatchRowOpensTheMatchDetailInTheMainScreen() throws Exception {
        MainActivity main = largeScreenDetail();
        // The title shows the live match's 2 1 score as "2 : 1".
        assertEquals("2 : 1", ((TextView) main.findViewById(R.id.eventPageTitle)).getText().toString());
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void onALargeScreenTheHeadToHeadOpensWhereTheDetailStandsAndBackReturnsToIt() throws Exception {
        MainActivity main = largeScreenDetail();
        View record = main.findViewById(R.id.Head2HeadView);
        waitFor(() -> record.getVisibility() == View.VISIBLE);
        // The view in the record with that text is clicked to open the head-to-head.
        Screens.textView(record, "\u21BB").performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof HeadToHeadFragment);
        waitFor(() -> main.findViewById(R.id.event_head2head_table).getVisibility() == View.VISIBLE);

        // Back pops the head-to-head and returns to the detail without finishing the activity.
        main.onBackPressed();
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof EventDetailFragment2);
        assertFalse(main.isFinishing());
    }

    @Test
    public void theDayStripSitsRightUnderTheDaySpinner() throws Exception {
        start();
        // The strip's top equals the spinner's bottom, so there is no gap between them.
        assertEquals(host.findViewById(R.id.day_spinner).getBottom(), host.findViewById(R.id.tabs_strip).getTop());
    }

    @Test
    public void withTheLightThemeTheDayStripIsDarkOnTheLightPageAndTheToolbarTitleWhite() throws Exception {
        // The light theme is set before MainActivity is built, so it applies from creation.
        Screens.lightTheme();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.findViewById(R.id.tabs_strip) != null && Screens.textView(main.findViewById(R.id.tabs_strip), "TODAY") != null);
        // Color.luminance returns 0..1; below 0.3 means dark text on the light page.
        assertTrue(Color.luminance(Screens.textView(main.findViewById(R.id.tabs_strip), "TODAY").getCurrentTextColor()) < 0.3);
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // Above 0.7 means the toolbar title is near white.
        assertTrue(Color.luminance(Screens.textView(toolbar, toolbar.getTitle().toString()).getCurrentTextColor()) > 0.7);
    }
}
