/*
 * Opens league pages from MainActivity under Robolectric against the Backend rule's server, on a
 * 411dp by 4000dp screen. startApp builds MainActivity and waits for the five leagues to load into
 * AppState; a test then starts LeagueDetailActivity from the main screen, through the drawer's
 * leagues list or LeagueDetailActivity.start, and started builds the activity from the recorded
 * intent. table, collect, collectRows and rowOf walk the view tree for visible standings and table
 * rows, while the tests check tabs, text contrast under each theme, favourites, signed-in taps and
 * feed paging. Tests that sign in clear the session in a finally block.
 */
package com.soldavel.android.soccerlivescores.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.example.gomakit.Screens;
import com.example.gomakit.helpers.UserSession;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.soldavel.android.soccerlivescores.Backend;
import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.fragments.LeaguesListFragment;
import com.soldavel.android.soccerlivescores.views.renlelin.WikipediaRenleLin;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.League;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A league's page, opened from the leagues list: its standings first. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h4000dp")
public class LeagueDetailActivityTest {
    @Rule
    public Backend backend = new Backend();

    private MainActivity startApp() throws Exception {
        Screens.images();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Five is the server's league count; get(0) is the Premier League, get(3) the Bundesliga
        // and get(4) the DFB Pokal in the tests below.
        Screens.waitFor(() -> AppState.getInstance().leagueData.leagues.size() == 5);
        return main;
    }

    private static LeagueDetailActivity started(Activity from) {
        // Takes the next recorded start, so each started call must follow exactly one start from
        // that activity.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(LeagueDetailActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LeagueDetailActivity.class, intent).setup().get();
    }

    /** Each shown row of the standings tables: position, team, points. */
    private static List<String> table(View root) {
        List<String> rows = new ArrayList<>();
        collect(root, rows);
        return rows;
    }

    private static void collect(View view, List<String> rows) {
        // A hidden view ends the walk of its subtree, so rows on hidden tabs are not counted.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view.getId() == R.id.standingsLayout) {
            // A row reads position, team and points joined by spaces, e.g. "1 Arsenal 7"; the walk
            // stops at the row, so nested views are not collected twice.
            rows.add(text(view, R.id.standingsPositionView) + " " + text(view, R.id.standingsNameView) + " " + text(view, R.id.standingsPointsView));
            return;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), rows);
        }
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Opens the leagues list from the drawer (section 3) and taps the Premier League. */
    private static void tapPremierLeague(MainActivity main) throws Exception {
        // Section 3 of the drawer is the leagues list.
        main.onItemSelected(3);
        Screens.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof LeaguesListFragment);
        LeaguesListFragment list = (LeaguesListFragment) main.getSupportFragmentManager().findFragmentById(R.id.content);
        RecyclerView rows = list.getView().findViewById(R.id.leagues_simple_list);
        Screens.waitFor(() -> Screens.texts(rows).contains("Premier League"));
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Only laid-out children of the list are searched, and each one holding "Premier
            // League" is clicked.
            if (Screens.texts(rows.getChildAt(i)).contains("Premier League")) rows.getChildAt(i).performClick();
        }
    }

    @Test
    public void aLeaguesStandingsListItsTeamsInTheStandInsOrderWithTheirPoints() throws Exception {
        MainActivity main = startApp();
        tapPremierLeague(main);

        LeagueDetailActivity league = started(main);
        View page = league.getWindow().getDecorView();
        // Waiting on four rows avoids reading a half-built table.
        Screens.waitFor(() -> table(page).size() == 4);
        assertEquals(Arrays.asList("1 Arsenal 7", "2 Chelsea 7", "3 Liverpool 4", "4 Everton 1"), table(page));
        // the league plays now: the tables show the live score of the teams that play
        assertTrue(Screens.texts(page).contains("2-1"));
        // the zones of the table are named below it
        assertTrue(Screens.texts(page).containsAll(Arrays.asList("Champions League", "Europa League", "Relegation")));
    }

    @Test
    public void withTheLightThemeTheStandingsShowDarkTextOnTheLightPageUnderAWhiteToolbarTitle() throws Exception {
        Screens.lightTheme();
        MainActivity main = startApp();
        // Started directly rather than through the drawer, which the first test covers.
        LeagueDetailActivity.start(main, AppState.getInstance().leagueData.leagues.get(0));
        LeagueDetailActivity league = started(main);
        View page = league.getWindow().getDecorView();
        Screens.waitFor(() -> table(page).size() == 4);
        // Below 0.3 counts as dark and above 0.7 as light, white being 1.0.
        assertTrue(Color.luminance(((TextView) rowOf(page, "Arsenal").findViewById(R.id.standingsNameView)).getCurrentTextColor()) < 0.3);
        assertTrue(Color.luminance(Screens.textView(page.findViewById(R.id.pagertabstrip_league), "STANDINGS").getCurrentTextColor()) < 0.3);
        assertTrue(Color.luminance(Screens.textView(page.findViewById(R.id.toolbar_actionbar), "Premier League").getCurrentTextColor()) > 0.7);
        // the positions read on their zones' colours; the played games' column has its title and
        // the recent results (landscape only) no empty squares
        assertTrue(Screens.reads(Screens.textView(rowOf(page, "Arsenal"), "1")));
        // The played games' column header is the parts_standings_played string.
        assertTrue(Screens.texts(page.findViewById(R.id.standing_header)).contains(league.getString(R.string.parts_standings_played)));
        // winDrawLostView1 is looked up in the row's parent, as it sits beside the standings row
        // rather than inside it.
        assertFalse(((View) rowOf(page, "Arsenal").getParent()).findViewById(R.id.winDrawLostView1).isShown());
    }

    /** The Trends page's standings card after a screen with the light theme's module colours (a team's profile). */
    @Test
    public void withTheLightThemeTheTrendsPagesStandingsCardAndNewsRead() throws Exception {
        Screens.lightTheme();
        MainActivity main = startApp();
        TeamProfileActivity.start(main, "42", "Arsenal");
        Activity team = Robolectric.buildActivity(TeamProfileActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Waits until the profile's content is visible, so its loading is done before the league
        // opens.
        Screens.waitFor(() -> team.findViewById(R.id.contentLayout).getVisibility() == View.VISIBLE);
        LeagueDetailActivity.start(main, AppState.getInstance().leagueData.leagues.get(0));
        // The league screen is built from the recorded start, and only its pager is kept.
        ViewPager pager = started(main).findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        View summary = (View) pager.getAdapter().instantiateItem(pager, 1);
        // Both the standings card and the news list must have loaded.
        Screens.waitFor(() -> Screens.textView(summary, "Manchester City") != null && Screens.textView(summary, "Goal News") != null);

        // the card's gradient is light under its dark names and points, the season line keeps its space
        View card = Screens.inCard(summary, "Manchester City", com.example.gomakit.R.id.standings_card_linear_layout);
        for (int color : ((GradientDrawable) card.getBackground()).getColors()) {
            // Each gradient stop must differ from the points text's luminance by more than 0.4;
            // e.g. a stop at 0.9 against text at 0.2 passes with 0.7.
            assertTrue(Math.abs(Color.luminance(color) - Color.luminance(Screens.textView(card, "76").getCurrentTextColor())) > 0.4);
        }
        assertTrue(Screens.texts(card).contains("Season 2023/2024"));
        // it takes the page's width; a news row's source reads and its headline has no empty line above
        assertEquals(((View) card.getParent().getParent()).getWidth(), ((View) card.getParent()).getWidth());
        assertTrue(Screens.reads(Screens.textView(summary, "Goal News")));
        View row = (View) Screens.textView(summary, "Havertz: we believe in the title").getParent();
        assertFalse(row.findViewById(com.example.gomakit.R.id.title_text_view).isShown());
    }

    @Test
    public void itsOtherTabsShowTheTopScorersAndTheFixturesAndItsMenuTheArticleAndTheFavourite() throws Exception {
        MainActivity main = startApp();
        LeagueDetailActivity.start(main, AppState.getInstance().leagueData.leagues.get(0));
        LeagueDetailActivity league = started(main);
        View page = league.getWindow().getDecorView();
        ViewPager pager = page.findViewById(R.id.viewpager);
        Screens.waitFor(() -> table(page).size() == 4);

        // standings, summary, top scorers, fixtures (the league has no playoffs)
        assertEquals(4, pager.getAdapter().getCount());
        // Index 2 is the top scorers tab.
        pager.setCurrentItem(2);
        List<String> scorers = new ArrayList<>();
        // Rows are collected anew on each poll, so a partly loaded table is never carried into the
        // next check.
        Screens.waitFor(() -> {
            scorers.clear();
            // Rows are table rows holding the rank view; two players share rank 2 on four goals,
            // so Odegaard comes fourth, not third.
            collectRows(page, R.id.txt_rank, scorers);
            return !scorers.isEmpty();
        });
        // rank, player, team, goals, assists: most goals first, level players share a rank
        assertEquals(Arrays.asList("1 Cole Palmer Chelsea 6 0", "2 Kai Havertz Arsenal 4 0", "2 Mohamed Salah Liverpool 4 0",
                "4 Martin Odegaard Arsenal 2 3", "5 Virgil van Dijk Liverpool 1 1"), scorers);

        // Index 3 is the fixtures tab.
        pager.setCurrentItem(3);
        Screens.waitFor(() -> Screens.texts(page).contains("Arsenal - Chelsea"));
        List<String> shown = Screens.texts(page);
        // Covers a round heading, a played score, a live score with its minute, and the referee
        // line with its label.
        assertTrue(shown.containsAll(Arrays.asList("Round 1", "Round 5", "Liverpool - Arsenal", "0 - 2", "2 - 1 (67')",
                league.getString(R.string.referee) + " Simon Hooper")));

        // the menu: the league's article in the side layer, and the favourite star
        Toolbar toolbar = page.findViewById(R.id.toolbar_actionbar);
        WikipediaRenleLin article = page.findViewById(R.id.renleLin);
        // The article text loads into the side layer before it is ever opened.
        Screens.waitFor(() -> Screens.texts(article).stream().anyMatch(t -> t.startsWith("The Premier League is the highest level")));
        assertFalse(article.isOpened());
        // performIdentifierAction runs the menu item's action as a tap on it would.
        toolbar.getMenu().performIdentifierAction(R.id.action_wikipedia, 0);
        assertTrue(article.isOpened());
        // Back first closes the open side layer, so the screen does not finish.
        league.onBackPressed();
        assertFalse(article.isOpened());
        assertFalse(league.isFinishing());

        toolbar.getMenu().performIdentifierAction(R.id.action_favorite, 0);
        // The favourite action's title switches to remove_from_favorites once the league is
        // stored.
        Screens.waitFor(() -> league.getString(R.string.remove_from_favorites).equals(toolbar.getMenu().findItem(R.id.action_favorite).getTitle().toString()));
        // 17 is the Premier League's id, now the first of the user's leagues.
        assertEquals("17", AppState.getInstance().user.leagues.get(0).id);
    }

    @Test
    public void aCupsPageShowsItsKnockoutTiesAndATeamOfThemOpensItsProfile() throws Exception {
        MainActivity main = startApp();
        // Index 4 holds the cup.
        League cup = AppState.getInstance().leagueData.leagues.get(4);
        assertEquals("DFB Pokal", cup.name);
        LeagueDetailActivity.start(main, cup);
        LeagueDetailActivity league = started(main);
        View page = league.getWindow().getDecorView();
        ViewPager pager = page.findViewById(R.id.viewpager);

        // standings, the playoff page, summary, top scorers, fixtures: each tab named by its page
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) titles.add(String.valueOf(pager.getAdapter().getPageTitle(i)));
        // A cup has the Playoff page right after Standings: five tabs against a league's four.
        assertEquals(Arrays.asList("Standings", "Playoff", "Trends", "Top scorers", "Fixtures"), titles);
        pager.setCurrentItem(1);
        Screens.waitFor(() -> Screens.texts(page).contains("Bayern München"));
        assertTrue(Screens.texts(page).contains("Borussia Dortmund"));
        // the bracket stands at its round page's height from its first measure
        assertTrue(page.findViewById(com.example.gomakit.R.id.viewPagerPlayoffs).getHeight() > 0);
        // the feed's next page comes empty: its loading row goes, and no empty view shows under the ties
        View playoff = (View) pager.getAdapter().instantiateItem(pager, 1);
        RecyclerView ties = playoff.findViewById(R.id.recyclerview);
        // The progress row is a child of the list while the next page loads; it goes once the
        // empty page arrives.
        Screens.waitFor(() -> ties.findViewById(com.example.gomakit.R.id.widgets_progress_bar) == null);
        // The empty layout stays GONE because ties are already shown.
        assertEquals(View.GONE, playoff.findViewById(R.id.empty_layout).getVisibility());
        // a column per leg, the home side's score over the away side's: 2-1, then 0-0 with the aggregate
        View firstLeg = Screens.inCard(page, "Bayern München", com.example.gomakit.R.id.two_hands_firts_game_linear_layout);
        View secondLeg = Screens.inCard(page, "Bayern München", com.example.gomakit.R.id.two_hands_second_game_linear_layout);
        // The first leg's column: home 2 over away 1.
        assertEquals(Arrays.asList("2", "1"), Screens.texts(firstLeg).subList(0, 2));
        // The second leg is 0 - 0, each side with its aggregate in brackets: Bayern 2 + 0 = 2, the
        // other side 1 + 0 = 1.
        assertEquals(Arrays.asList("0 (2)", "0 (1)"), Screens.texts(secondLeg).subList(0, 2));
        // the default (dark) theme draws the ties light on dark
        assertTrue(Color.luminance(Screens.textView(firstLeg, "2").getCurrentTextColor()) > 0.7);
        // Tapping the home team starts TeamProfileActivity with the team's name in the intent.
        Screens.inCard(page, "Bayern München", com.example.gomakit.R.id.two_hands_home_team_linear_layout).performClick();
        Intent team = shadowOf(league).getNextStartedActivity();
        assertEquals(TeamProfileActivity.class.getName(), team.getComponent().getClassName());
        assertEquals("Bayern München", team.getStringExtra("INTENT_EXTRA_TEAM_NAME"));
        // the bracket's team is the app's own Bayern: its profile loads
        Activity profile = Robolectric.buildActivity(TeamProfileActivity.class, team).setup().get();
        // Waits for the profile's content to show before checking its country and league.
        Screens.waitFor(() -> profile.findViewById(R.id.contentLayout).getVisibility() == View.VISIBLE);
        assertTrue(Screens.texts(profile.getWindow().getDecorView()).containsAll(Arrays.asList("Germany", "Bundesliga")));
    }

    /** Each shown table row that holds the view of this id: its texts joined. */
    private static void collectRows(View view, int id, List<String> rows) {
        if (view.getVisibility() != View.VISIBLE) return;
        // A TableRow holding the id is taken whole and trimmed, and its children are not searched.
        if (view instanceof TableRow && view.findViewById(id) != null) {
            rows.add(String.join(" ", Screens.texts(view)).trim());
            return;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectRows(((ViewGroup) view).getChildAt(i), id, rows);
        }
    }

    @Test
    public void aLeagueTheBackendDoesNotKnowShowsTheConnectionError() throws Exception {
        MainActivity main = startApp();
        League unknown = new League();
        // 999 is an id the server does not know, so the league's load fails.
        unknown.id = "999";
        unknown.name = "Unknown League";
        LeagueDetailActivity.start(main, unknown);

        LeagueDetailActivity league = started(main);
        View page = league.getWindow().getDecorView();
        String error = league.getString(R.string.five_connection_error);
        // Waits for the connection error text; no standings rows show with it.
        Screens.waitFor(() -> Screens.texts(page).contains(error));
        assertTrue(table(page).isEmpty());
    }

    @Test
    public void signedInATeamTappedInTheStandingsOpensItsProfileInThePage() throws Exception {
        MainActivity main = startApp();
        // The user id is set after start-up and before the league opens; the finally block clears
        // it.
        AppState.getInstance().user.id = "u1";
        try {
            LeagueDetailActivity.start(main, AppState.getInstance().leagueData.leagues.get(0));
            LeagueDetailActivity league = started(main);
            View page = league.getWindow().getDecorView();
            Screens.waitFor(() -> table(page).size() == 4);
            ((View) rowOf(page, "Arsenal").getParent().getParent()).performClick();
            // the team's profile takes the league's place in the same screen; Back brings the league back
            Screens.waitFor(() -> Screens.texts(page).containsAll(Arrays.asList(league.getString(R.string.page_title_teamprofile), "18K followers")));
            // The profile replaces the standings in the same window, so no table rows are left.
            assertTrue(table(page).isEmpty());
            // Back restores the league page instead of finishing the screen.
            league.onBackPressed();
            Screens.waitFor(() -> table(page).size() == 4);
            assertFalse(league.isFinishing());
        } finally {
            AppState.getInstance().clearSession();
        }
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void onALargeScreenSignedInATeamTappedInTheStandingsOpensItsProfileInTheMainScreen() throws Exception {
        // the app starts afresh on the large screen (the start-up reads the screen's size once)
        AppState.getInstance().initialized = false;
        MainActivity main = startApp();
        AppState.getInstance().user.id = "u1";
        try {
            tapPremierLeague(main);
            // On the large screen the league shows inside MainActivity's content_frame; no
            // LeagueDetailActivity is started.
            View page = main.findViewById(R.id.content_frame);
            Screens.waitFor(() -> table(page).size() == 4);
            ((View) rowOf(page, "Arsenal").getParent().getParent()).performClick();
            // The profile's follower count shows in the main window.
            Screens.waitFor(() -> Screens.texts(main.getWindow().getDecorView()).contains("18K followers"));
        } finally {
            AppState.getInstance().clearSession();
            // largeScreen is reset as well, since the start-up on this screen size set it and
            // AppState would keep it for later tests.
            AppState.getInstance().largeScreen = false;
        }
    }

    private static View rowOf(View view, String team) {
        // Depth-first search; the first standings row whose name matches is returned, null when
        // none does.
        if (view.getId() == R.id.standingsLayout && team.equals(text(view, R.id.standingsNameView))) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View row = rowOf(((ViewGroup) view).getChildAt(i), team);
                if (row != null) return row;
            }
        }
        return null;
    }

    @Test
    public void aPulledRefreshOfTheTopScorersEndsOnceTheyHaveLoaded() throws Exception {
        MainActivity main = startApp();
        LeagueDetailActivity.start(main, AppState.getInstance().leagueData.leagues.get(0));
        LeagueDetailActivity league = started(main);
        Screens.waitFor(() -> table(league.getWindow().getDecorView()).size() == 4);
        ((ViewPager) league.findViewById(R.id.viewpager)).setCurrentItem(2);

        // a pull spins the layout, and its listener reloads the page through the league's broadcast
        SwipeRefreshLayout refresh = league.findViewById(R.id.swipe_refresh);
        // The spinner is turned on by hand, as a pull would, and the reload broadcast is sent; the
        // test passes once loading turns it off.
        refresh.setRefreshing(true);
        LocalBroadcastManager.getInstance(league).sendBroadcast(new Intent("BROADCAST_ACTION_RELOAD_LEAGUE"));
        Screens.waitFor(() -> !refresh.isRefreshing());
    }

    @Test
    public void aSummaryWhoseFeedFailsStopsTryingAndSaysSo() throws Exception {
        MainActivity main = startApp();
        // Every request on the feeds route now throws on the server, so the summary's feed fails.
        backend.server.route("feeds", request -> {
            throw new IllegalStateException("the feed server fails");
        });
        LeagueDetailActivity.start(main, AppState.getInstance().leagueData.leagues.get(0));
        ViewPager pager = started(main).findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        View summary = (View) pager.getAdapter().instantiateItem(pager, 1);
        // The empty view shows and the refresh spinner has stopped, so the page is not still
        // trying.
        Screens.waitFor(() -> summary.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertFalse(((SwipeRefreshLayout) summary.findViewById(R.id.refresh_layout)).isRefreshing());
    }

    @Test
    public void theSummarysStandingsCardPagesOnlyTheLeaguesTables() throws Exception {
        // a fourth league table in the feed's data, so that the unfiltered tables fill a second page
        JsonObject feed = backend.server.data("feed_catalog").getAsJsonObject();
        // The data is changed before the app starts, so every later request sees the added rows.
        feed.getAsJsonArray("competitions").add(JsonParser.parseString("{\"id\": 18, \"name\": \"Championship\", \"country\": \"gb\"}"));
        feed.getAsJsonArray("teams").add(JsonParser.parseString("{\"id\": 30, \"name\": \"Leeds United\", \"country\": \"gb\", \"competition\": 18, \"points\": 90}"));
        // and twenty older Bundesliga news, so that the summary's feed runs to a third page
        for (int i = 1; i <= 20; i++) {
            // Ids 301 to 320, all in competition 35, which the summary's feed holds as Bundesliga
            // news.
            backend.server.data("feed_news").getAsJsonArray().add(JsonParser.parseString("{\"id\": " + (300 + i) + ", \"kind\": \"rss\", \"title\": \"Bundesliga note " + i
                    + "\", \"description\": \"\", \"language\": 1, \"date\": \"2024-01-" + (10 + i) + " 10:00:00\", \"source\": \"Goal News\", \"teams\": [], \"competitions\": [35], \"players\": []}"));
        }
        MainActivity main = startApp();
        League bundesliga = AppState.getInstance().leagueData.leagues.get(3);
        assertEquals("Bundesliga", bundesliga.name);
        LeagueDetailActivity.start(main, bundesliga);
        LeagueDetailActivity league = started(main);
        ViewPager pager = league.findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        View summary = (View) pager.getAdapter().instantiateItem(pager, 1);
        // Waits for the summary's Standings section to appear.
        Screens.waitFor(() -> Screens.texts(summary).contains("Standings"));
        // its section titles are light on the module's dark page
        assertTrue(Color.luminance(Screens.textView(summary, "Standings").getCurrentTextColor()) > 0.7);
        // the standings card asks for its next page at once: the league's tables have no second page
        RecyclerView tables = (RecyclerView) Screens.inCard(summary, "Season 2023/2024", com.example.gomakit.R.id.recycler_view);
        // Lets the card's next-page request finish before the count is read.
        Screens.waitForTasks();
        // One item: the card keeps one page of league tables, and the added Championship table
        // adds no second page.
        assertEquals(1, tables.getAdapter().getItemCount());
        // and the summary's feed, three pages long, pages as its end is reached, then ends: its
        // loading row goes and no empty view shows
        RecyclerView news = summary.findViewById(R.id.games_recycler_view);
        Screens.waitFor(() -> {
            // Scrolls to the last item on each poll so the list asks for its next page, until the
            // oldest note shows and no progress row remains.
            news.scrollToPosition(news.getAdapter().getItemCount() - 1);
            return Screens.texts(news).contains("Bundesliga note 1") && news.findViewById(com.example.gomakit.R.id.widgets_progress_bar) == null;
        });
        assertEquals(View.GONE, summary.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void aSignedInUsersPickOfAnUpcomingGameReachesTheFeedServer() throws Exception {
        MainActivity main = startApp();
        AppState.getInstance().user.id = "u1";
        // Both AppState's user and UserSession are signed in; the finally block signs both out.
        UserSession.getInstance().setLoggedIn(true);
        UserSession.getInstance().setUserId("u1");
        try {
            LeagueDetailActivity.start(main, AppState.getInstance().leagueData.leagues.get(0));
            ViewPager pager = started(main).findViewById(R.id.viewpager);
            pager.setCurrentItem(1);
            View summary = (View) pager.getAdapter().instantiateItem(pager, 1);
            // the feed server takes the module's calls with the token of its own login: the summary shows
            Screens.waitFor(() -> Screens.texts(summary).contains("1.80"));
            // Tapping the first odd picks "1" for that game.
            Screens.inCard(summary, "1.80", com.example.gomakit.R.id.first_odd_text_view).performClick();
            // the pick of Arsenal - Chelsea's "1" reaches the feed server
            JsonObject game = backend.server.data("feed_games").getAsJsonArray().get(0).getAsJsonObject();
            // The test waits on the same JSON object the server holds, until the pick has been
            // written into it as user_vote.
            Screens.waitFor(() -> game.has("user_vote"));
            assertEquals("1", game.get("user_vote").getAsString());
        } finally {
            AppState.getInstance().clearSession();
            UserSession.getInstance().setLoggedIn(false);
        }
    }
}
