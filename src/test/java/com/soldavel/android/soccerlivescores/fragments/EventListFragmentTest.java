package com.soldavel.android.soccerlivescores.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.android.billingclient.api.BillingClient;
import com.soldavel.android.soccerlivescores.Backend;
import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.activities.BettingActivity;
import com.soldavel.android.soccerlivescores.activities.LeagueDetailActivity;
import com.soldavel.android.soccerlivescores.activities.MainActivity;
import com.soldavel.android.soccerlivescores.views.renlelin.EventListRenleLin;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.League;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EventListFragmentTest {
    @Rule
    public Backend backend = new Backend();

    private MainActivity activity;
    private EventListFragment fragment;

    @After
    public void tearDown() {
        AppState.getInstance().user.leagues.clear();
        AppState.getInstance().subscribed = false;
        BillingClient.setPurchasedForTest(null);
    }

    /**
     * The event list in the main screen's content (R.id.content of MainActivity, the host its
     * getActivity() cast asks for; no drawer section places it yet), for a user with a favourite league.
     */
    private EventListRenleLin open(League favourite) throws InterruptedException {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppState.getInstance().user.leagues.add(favourite);
        fragment = new EventListFragment();
        activity.getFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
        activity.getFragmentManager().executePendingTransactions();
        ScoresScreen.waitFor(() -> fragment.loaded);
        return fragment.getView().findViewById(R.id.eventListRenleLin);
    }

    /** The side menu's row that carries the tag, or null. */
    private static View row(View root, Object tag) {
        if (tag.equals(root.getTag()) && root.hasOnClickListeners()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = row(((ViewGroup) root).getChildAt(i), tag);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void theSideMenuOpensAndPicksAFavouriteLeague() throws Exception {
        League favourite = new League();
        favourite.id = "17";
        favourite.name = "Premier League";
        favourite.country = "England";

        EventListRenleLin menu = open(favourite);
        // today's matches are loaded for the pages
        assertTrue(AppState.getInstance().leagues.size() > 0);
        assertFalse(menu.isOpened());

        // the toolbar's menu button opens the side menu with the favourite league
        assertTrue(fragment.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(menu.isOpened());
        // closed and opened again while the dimming behind it still fades out, the dimming shows
        // and a tap on it closes the menu
        View dimming = fragment.getView().findViewById(R.id.eventListRenleLinBackgroundView);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dimming.isLaidOut());
        fragment.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        fragment.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, dimming.getVisibility());
        dimming.performClick();
        assertFalse(menu.isOpened());
        fragment.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        View league = row(menu, "England - Premier League");
        assertNotNull(league);

        // picking it closes the menu and opens the league, today's Premier League
        league.performClick();
        assertFalse(menu.isOpened());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LeagueDetailActivity.class.getName(), started.getComponent().getClassName());
        League opened = (League) started.getSerializableExtra("INTENT_EXTRA_LEAGUE");
        assertEquals("17", opened.id);
        assertTrue(opened.events.size() > 0);
    }

    /** Whether a shown text of the view tree reads the text. */
    @Test
    public void theBettingTabIsASubscribersAndOpensTheBettingScreen() throws Exception {
        League favourite = new League();
        favourite.id = "17";
        favourite.name = "Premier League";
        favourite.country = "England";
        // a subscriber: the store holds the user's subscription, which the main screen notices
        BillingClient.setPurchasedForTest("ag.noad.sub.3m");

        EventListRenleLin menu = open(favourite);
        ScoresScreen.waitFor(() -> AppState.getInstance().subscribed);
        fragment.uiHandler.sendEmptyMessage(EventListUiHandler.REDRAW_SIDE_MENU);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragment.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        View betting = row(menu, 1);
        assertEquals(View.VISIBLE, betting.getVisibility());

        betting.performClick();
        assertFalse(menu.isOpened());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BettingActivity.class.getName(), started.getComponent().getClassName());
        // no match is chosen for betting: the screen says there is no data
        BettingActivity screen = Robolectric.buildActivity(BettingActivity.class, started).setup().get();
        assertTrue(ScoresScreen.texts(screen.findViewById(R.id.fragmentDetailFrameLayout)).contains(screen.getString(R.string.parts_no_data)));

        // without a subscription the tab is hidden
        AppState.getInstance().subscribed = false;
        fragment.uiHandler.sendEmptyMessage(EventListUiHandler.REDRAW_SIDE_MENU);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, betting.getVisibility());
    }

    @Test
    public void aFailedLoadIsReportedAndLeavesTheListToLoadAgain() throws Exception {
        // a server that does not answer
        backend.server.stop();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        fragment = new EventListFragment();
        activity.getFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
        activity.getFragmentManager().executePendingTransactions();
        ScoresScreen.waitFor(() -> activity.getString(R.string.error_occurred).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(fragment.loaded);
    }
}
