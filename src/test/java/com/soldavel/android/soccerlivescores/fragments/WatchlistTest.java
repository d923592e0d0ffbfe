/*
 * Checks the watchlist end to end under Robolectric against the Backend rule's server data. A
 * scores-screen row's context menu adds or removes a match, and the test then checks that three
 * places agree: AppState's teamSubscriptions, user u2's record on the server, and the rows in
 * MainActivity's watchlist. The helpers imitate a long press by filling a ContextMenuBuilder
 * through the row itself and passing the chosen item to the screen. They read lists by inflating
 * each adapter position. AppState is one shared instance, so each test sets user.id itself and
 * signOut resets the session, subscriptions and eventsPage afterwards.
 */
package com.soldavel.android.soccerlivescores.fragments;

import static com.soldavel.android.soccerlivescores.fragments.ScoresScreen.texts;
import static com.soldavel.android.soccerlivescores.fragments.ScoresScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ContextMenu;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.android.internal.view.menu.ContextMenuBuilder;
import com.example.gomakit.Screens;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.soldavel.android.soccerlivescores.Backend;
import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.activities.MainActivity;
import com.soldavel.android.soccerlivescores.adapters.MatchPagerAdapter;
import com.soldavel.android.soccerlivescores.network.ContextMenuActions;
import com.soldavel.android.soccerlivescores.views.viewpager.ScoresViewPager;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.Event;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The watchlist: a match added from its row's menu on the scores screen shows in the "my football"
 * screen (WatchlistFragment, opened from the main screen's drawer), and removing it takes it away.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchlistTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * This is the same instance the screens read, so the tests set up users and subscriptions by
     * writing to it directly.
     */
    private final AppState appState = AppState.getInstance();
    /**
     * Only the tests that build ScoresHost assign this field, and row() and choose() dereference
     * it, so those helpers can run only after that assignment.
     */
    private ScoresHost host;

    @After
    public void signOut() {
        // Because getInstance() returns a shared object, anything left here would carry into the
        // next test, for example e101 still counted as watched or an old eventsPage.
        appState.clearSession();
        appState.teamSubscriptions.clear();
        appState.eventsPage = null;
    }

    /** The watchlist screen's rows, each row's texts joined. */
    private static List<String> shown(Activity watchlist) {
        ListView list = watchlist.findViewById(R.id.listView);
        List<String> rows = new ArrayList<>();
        // If the adapter is null the list reads as empty instead of throwing. Passing null as
        // convertView inflates a fresh row for each position, so the texts come from the bound
        // data rather than from a recycled view.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            rows.add(String.join(" ", texts(list.getAdapter().getView(i, null, list))));
        }
        return rows;
    }

    private static boolean shows(Activity watchlist, String home, String away) {
        // A hidden list counts as showing nothing, so once the empty layout takes over, leftover
        // adapter rows cannot make a match seem present.
        if (watchlist.findViewById(R.id.listView).getVisibility() != View.VISIBLE) return false;
        for (String row : shown(watchlist)) {
            // Both team names must appear in the same joined row, so a home team in one row and an
            // away team in another do not count as a match.
            if (row.contains(home) && row.contains(away)) return true;
        }
        return false;
    }

    /** Today's row of the match, as the scores screen shows it. */
    private View row(String home) throws InterruptedException {
        ScoresViewPager pager = host.findViewById(R.id.scores_pager);
        // Page 2 is the only page this helper searches.
        if (pager.getCurrentItem() != 2) pager.setCurrentItem(2);
        // Locals captured by a lambda must be effectively final, so the one-element array is how
        // the found row gets out of the wait.
        final View[] found = new View[1];
        waitFor(() -> {
            // Rows are matched by the Event stored under the match_detail_content_fragment_event
            // tag, not by the text they show.
            FrameLayout page = (FrameLayout) ((MatchPagerAdapter) pager.getAdapter()).instantiateItem(pager, 2);
            ListView list = page.findViewById(R.id.scoreListView);
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                View row = list.getAdapter().getView(i, null, list);
                Object event = row.getTag(R.id.match_detail_content_fragment_event);
                if (event instanceof Event && ((Event) event).teamOneName.equals(home)) {
                    found[0] = row;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Long press on the row: its menu, and the item with this id chosen from it. */
    private void choose(View row, int itemId) {
        // createContextMenu fills the builder through the row's own listener, so the items are the
        // ones the app itself would offer for that row.
        ContextMenu menu = new ContextMenuBuilder(host);
        row.createContextMenu(menu);
        // Asserting first means a missing entry fails with the row's texts instead of failing
        // inside onContextItemSelected.
        assertNotNull("no menu item " + itemId + " for " + texts(row), menu.findItem(itemId));
        // The item goes straight to the scores fragment and skips the activity's menu dispatch.
        host.scores().onContextItemSelected(menu.findItem(itemId));
    }

    private boolean onServer(String eventId) {
        // This walks the server's users array for u2 and substring-matches its teamSubscriptions
        // serialized to JSON, so any id that contains eventId also counts.
        for (JsonElement u : backend.server.data("users").getAsJsonArray()) {
            JsonObject user = u.getAsJsonObject();
            if (user.get("id").getAsString().equals("u2")) return user.getAsJsonArray("teamSubscriptions").toString().contains(eventId);
        }
        // If there is no u2 record, the match counts as not subscribed.
        return false;
    }

    @Test
    public void aMatchAddedShowsInTheWatchlistAndRemovingItTakesItAway() throws Exception {
        host = Robolectric.buildActivity(ScoresHost.class).setup().get();
        appState.user.id = "u2";

        choose(row("Liverpool"), ContextMenuActions.MENU_ADD_TO_WATCHLIST);
        // AppState's subscriptions update asynchronously, so the test waits for them before
        // reading the server.
        waitFor(() -> appState.teamSubscriptions.contains("e101"));
        assertTrue(onServer("e101"));

        // ScoresHost stays alive while this activity is built, and both read the same AppState,
        // which is how the later removal on the scores screen reaches this list.
        MainActivity watchlist = Robolectric.buildActivity(MainActivity.class).setup().get();
        watchlist.findViewById(R.id.drawer_watchlist).performClick();
        // Idling the main looper runs the work the drawer click posted, so the watchlist screen
        // exists before the test starts waiting.
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> shows(watchlist, "Liverpool", "Everton"));
        // This match was never added, so its absence shows the list holds the watched match rather
        // than all of today's matches.
        assertFalse(shows(watchlist, "Arsenal", "Chelsea"));

        // row() inflates a fresh view, so its menu is built from the current subscriptions and now
        // has to offer removal.
        choose(row("Liverpool"), ContextMenuActions.MENU_REMOVE_FROM_WATCHLIST);
        waitFor(() -> !appState.teamSubscriptions.contains("e101"));
        assertFalse(onServer("e101"));
        // The empty layout, not just a missing row, confirms that the screen reloaded after the
        // removal.
        waitFor(() -> watchlist.findViewById(R.id.layoutEmpty).getVisibility() == View.VISIBLE);
        assertFalse(shows(watchlist, "Liverpool", "Everton"));
        assertEquals("No matches found.", ((TextView) watchlist.findViewById(R.id.textEmpty)).getText().toString());
    }

    /** The watchlist screen's row of the match whose home team is home. */
    private static View watchlistRow(Activity watchlist, String home) {
        ListView list = watchlist.findViewById(R.id.listView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            Object event = row.getTag(R.id.match_detail_content_fragment_event);
            if (event instanceof Event && ((Event) event).teamOneName.equals(home)) return row;
        }
        throw new AssertionError("no row of " + home);
    }

    @Test
    public void aTagSearchNarrowsMyFootballAndAMatchIsRemovedFromItsRow() throws Exception {
        // lee watches Liverpool - Everton and Real Madrid - Barcelona
        for (JsonElement u : backend.server.data("users").getAsJsonArray()) {
            // u2's server record is seeded before any screen loads, so the watchlist's first load
            // already contains e101 and e102.
            if (u.getAsJsonObject().get("id").getAsString().equals("u2")) {
                JsonArray watched = new JsonArray();
                watched.add("e101");
                watched.add("e102");
                u.getAsJsonObject().add("teamSubscriptions", watched);
            }
        }
        appState.user.id = "u2";
        // landscape, where a toolbar shows a word beside an icon
        RuntimeEnvironment.setQualifiers("+land");
        // setQualifiers only affects activities built after it, so it has to come before
        // buildActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.drawer_watchlist).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> shows(main, "Liverpool", "Everton") && shows(main, "Real Madrid", "Barcelona"));

        // in filter mode one match is ticked and searched by its tag
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        assertTrue(Screens.texts(toolbar).contains("Filter"));
        // The item is selected through the options-panel feature, as the toolbar would do it, and
        // the next line checks that this makes item 5 visible.
        main.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, toolbar.getMenu().findItem(2));
        assertTrue(toolbar.getMenu().findItem(5).isVisible());
        // The checkbox belongs to a freshly inflated row for that position, and clicking it ticks
        // that match before item 5 is chosen.
        Screens.first(watchlistRow(main, "Liverpool"), CheckBox.class).performClick();
        main.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, toolbar.getMenu().findItem(5));
        waitFor(() -> shows(main, "Liverpool", "Everton") && !shows(main, "Real Madrid", "Barcelona"));

        // the row's own menu takes the match off the watchlist
        waitFor(() -> appState.teamSubscriptions.contains("e101"));
        // The wait above ensures the menu is built with e101 already in AppState's subscriptions,
        // and the assert then requires the removal entry to be there.
        ContextMenu menu = new ContextMenuBuilder(main);
        watchlistRow(main, "Liverpool").createContextMenu(menu);
        assertNotNull(menu.findItem(ContextMenuActions.MENU_REMOVE_FROM_WATCHLIST));
        // Unlike choose(), this dispatches the item through the activity's context-menu feature
        // instead of calling the fragment directly.
        main.onMenuItemSelected(Window.FEATURE_CONTEXT_MENU, menu.findItem(ContextMenuActions.MENU_REMOVE_FROM_WATCHLIST));
        // reloaded, the watchlist is the server's again: without the match removed
        waitFor(() -> shows(main, "Real Madrid", "Barcelona") && !shows(main, "Liverpool", "Everton"));
        assertFalse(onServer("e101"));
    }

    @Test
    public void aFinishedMatchOffersNoWatchlistEntry() throws Exception {
        host = Robolectric.buildActivity(ScoresHost.class).setup().get();
        ScoresViewPager pager = host.findViewById(R.id.scores_pager);
        // The finished match is looked for on page 1.
        pager.setCurrentItem(1);
        ContextMenu menu = new ContextMenuBuilder(host);
        final View[] finished = new View[1];
        waitFor(() -> {
            FrameLayout page = (FrameLayout) ((MatchPagerAdapter) pager.getAdapter()).instantiateItem(pager, 1);
            ListView list = page.findViewById(R.id.scoreListView);
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                View row = list.getAdapter().getView(i, null, list);
                Object event = row.getTag(R.id.match_detail_content_fragment_event);
                // Unlike row(), the loop does not stop at the first hit, so the last matching row
                // on the page is kept.
                if (event instanceof Event && ((Event) event).teamOneName.equals("Leeds United")) finished[0] = row;
            }
            return finished[0] != null;
        });
        finished[0].createContextMenu(menu);
        // The share entry is present while the add entry is absent, which shows the menu was built
        // but left out the watchlist choice.
        assertEquals(null, menu.findItem(ContextMenuActions.MENU_ADD_TO_WATCHLIST));
        assertNotNull(menu.findItem(ContextMenuActions.MENU_SHARE));
    }
}
