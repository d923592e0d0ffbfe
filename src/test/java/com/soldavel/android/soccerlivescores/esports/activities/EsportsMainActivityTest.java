/*
 * Opens the esports mode, directly or through the main screen's drawer, and checks its three-page
 * pager. The checks cover today's scores list, back handling, the More page's actions and tearing
 * down while data is still loading. `esports` stores the theme preference as "false" before
 * building the activity, matching how the app enters esports. `today` renders position 2 of the
 * scores pager into one line of visible texts per row. `waitFor` advances the main looper until a
 * condition holds.
 */
package com.soldavel.android.soccerlivescores.esports.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.example.gomakit.Screens;
import com.soldavel.android.soccerlivescores.Backend;
import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.activities.MainActivity;
import com.soldavel.android.soccerlivescores.adapters.MatchPagerAdapter;
import com.soldavel.android.soccerlivescores.menu.TrendsFragment;
import com.soldavel.android.soccerlivescores.views.viewpager.ScoresViewPager;

import lib.sports.live.scores.core.AppState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class EsportsMainActivityTest {
    @Rule
    public Backend backend = new Backend();

    /** As "More" and the drawer open the esports mode: the theme preference, then the screen. */
    private EsportsMainActivity openEsports() {
        // This returns the activity after `setup()` has already run it through resume.
        return esports().get();
    }

    private ActivityController<EsportsMainActivity> esports() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("EsportsSharedPreferences", Context.MODE_PRIVATE);
        // The preference is a string, and "false" means the football theme is off.
        prefs.edit().putString("isThemeFootballOn", "false").commit();
        return Robolectric.buildActivity(EsportsMainActivity.class, new Intent(context, EsportsMainActivity.class)).setup();
    }

    /**
     * Each of up to 400 rounds advances the looper by 50 ms and then sleeps 20 ms of real time.
     * That allows 20 s of looper time and roughly 8 s of real time before the test fails.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /** The texts today's page of the scores shows, one string a row. */
    private static String today(EsportsMainActivity activity) {
        ScoresViewPager pager = activity.findViewById(R.id.scores_pager);
        // An empty string keeps the wait condition false until the pager and its adapter exist.
        if (pager == null || pager.getAdapter() == null) return "";
        // Position 2 is taken as today's page. `instantiateItem` returns its view so the list can
        // be read.
        View page = (View) ((MatchPagerAdapter) pager.getAdapter()).instantiateItem(pager, 2);
        ListView list = page.findViewById(R.id.scoreListView);
        ListAdapter adapter = list == null ? null : list.getAdapter();
        StringBuilder rows = new StringBuilder();
        // Rows are separated by newlines, and each row's texts by spaces, for example "Real Madrid
        // (Lio) Barcelona (Nik) 2 4".
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            collect(adapter.getView(i, null, list), rows);
            rows.append('\n');
        }
        return rows.toString();
    }

    private static void collect(View view, StringBuilder into) {
        // A hidden view and all its children are skipped, so hidden labels never match.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) into.append(((TextView) view).getText()).append(' ');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), into);
        }
    }

    @Test
    public void opensOnTheScoresWithTheDaysEsportsGames() throws Exception {
        EsportsMainActivity activity = openEsports();
        ViewPager pages = activity.findViewById(R.id.esports_view_pager);
        assertEquals(3, pages.getAdapter().getCount());
        // The screen opens on the first page.
        assertEquals(0, pages.getCurrentItem());

        // the stand-in's esports games of today join the day's list under their groups; the
        // other days' games (Chelsea (Ken)'s, the Battle's return legs) stay on their pages
        // the esports games and the day's football matches come by separate answers
        waitFor(() -> today(activity).contains("Esoccer") && today(activity).contains("Bayern Munich"));
        String today = today(activity);
        assertTrue(today, today.contains("GT Leagues") && today.contains("Battle"));
        assertTrue(today, today.contains("Liverpool (Boss) Everton (Mike) 1 1") && today.contains("Arsenal (Kray) Liverpool (Boss)"));
        assertTrue(today, today.contains("Real Madrid (Lio) Barcelona (Nik) 2 4"));
        // The first and last positions being equal means the Everton (Mike) game appears in
        // exactly one row.
        assertEquals(today, today.indexOf("Everton (Mike)"), today.lastIndexOf("Everton (Mike)"));
        // The excluded strings are games that belong on other days' pages.
        assertFalse(today, today.contains("Chelsea (Ken)") || today.contains("Barcelona (Nik) Real Madrid (Lio)") || today.contains("Barcelona (Nik) 0 0"));
        // beside the day's football matches
        assertTrue(today, today.contains("Bayern Munich"));
    }

    @Test
    public void leavingBeforeTheTrendsHaveLoadedEndsNothing() throws Exception {
        // The controller is kept so the test can drive the activity's lifecycle after it opens.
        ActivityController<EsportsMainActivity> esports = esports();
        // The test waits until the trends page is attached, which starts its news requests.
        waitFor(() -> esports.get().getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof TrendsFragment));
        esports.get().onBackPressed();
        // The test passes if the pending requests answer after destroy without throwing.
        esports.pause().stop().destroy();
        // the news the trends page asked for answer after the page has gone
        Screens.waitForTasks();
    }

    @Test
    public void theMainScreensDrawerRowOpensEsports() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // Passing false opens the drawer without animation, so the click below takes effect at
        // once.
        drawer.openDrawer(GravityCompat.START, false);
        main.findViewById(R.id.drawer_esports).performClick();
        drawer.closeDrawer(GravityCompat.START, false);

        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(EsportsMainActivity.class.getName(), started.getComponent().getClassName());
        // The main screen finishes after handing over to esports.
        assertTrue(main.isFinishing());
        SharedPreferences prefs = main.getSharedPreferences("EsportsSharedPreferences", Context.MODE_PRIVATE);
        assertEquals("false", prefs.getString("isThemeFootballOn", ""));
    }

    @Test
    public void anUnpaidUserReachesTheRemoveAdsPurchaseFromTheMoreMenu() throws Exception {
        // the main screen's start loads the server's config, which offers removing the ads
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The subscriptions flag comes from the server config that the main screen loads on start.
        Backend.waitFor(() -> AppState.getInstance().features.subscriptionsEnabled);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        main.findViewById(R.id.drawer_esports).performClick();
        drawer.closeDrawer(GravityCompat.START, false);
        // The esports screen is built from the intent the drawer click started, as the platform
        // would do.
        EsportsMainActivity activity = Robolectric.buildActivity(EsportsMainActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((ViewPager) activity.findViewById(R.id.esports_view_pager)).setCurrentItem(2, false);
        // Idling lets the More page lay out its rows before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();

        View removeAds = activity.findViewById(R.id.listitem_action_removead);
        // For an unpaid user with subscriptions enabled, the remove-ads row is shown.
        assertEquals(View.VISIBLE, removeAds.getVisibility());
        removeAds.performClick();
        // A tap opens the subscriptions dialog, checked here by its title.
        assertEquals(activity.getString(R.string.res_0x7f1105cf_subscriptions_controldialogtitle),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
    }

    @Test
    public void theMoreMenuSwitchesBackToFootball() throws Exception {
        EsportsMainActivity activity = openEsports();
        ViewPager pages = activity.findViewById(R.id.esports_view_pager);
        // Page 2 holds the More menu's rows.
        pages.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();

        View football = activity.findViewById(R.id.listitem_switch_to_football);
        assertNotNull(football);
        football.performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The flag tells `MainActivity` that the start came from esports.
        assertTrue(started.getBooleanExtra("INTENT_FROM_ESPORTS", false));
        assertTrue(activity.isFinishing());
        SharedPreferences prefs = activity.getSharedPreferences("EsportsSharedPreferences", Context.MODE_PRIVATE);
        // Switching back stores the football theme as "true".
        assertEquals("true", prefs.getString("isThemeFootballOn", ""));
    }

    @Test
    public void backFromAnotherPageReturnsToTheScores() throws Exception {
        EsportsMainActivity activity = openEsports();
        ViewPager pages = activity.findViewById(R.id.esports_view_pager);
        // The test moves off the scores page before pressing back.
        pages.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();

        activity.onBackPressed();
        // The first back returns to page 0 without finishing.
        assertEquals(0, pages.getCurrentItem());
        assertTrue(!activity.isFinishing());
        activity.onBackPressed();
        // A second back on the scores page finishes the activity.
        assertTrue(activity.isFinishing());
    }
}
