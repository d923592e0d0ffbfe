/*
 * Tests LiveScoresFragment's TV schedule pager and TvScheduleTask against the Backend rule. The
 * local waitFor alternates idling the main looper for 20 ms with sleeping for 20 ms, then fails
 * describing what was shown. page() finds a day's page among the pager's children by its title
 * tag. rows() turns that page's list into strings, reading each match row's bound EventItem by
 * reflection to get the channel logo. The tests check today's and tomorrow's content, a direct
 * task load, and the empty page when the backend cannot be reached.
 */
package com.soldavel.android.soccerlivescores.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.soldavel.android.soccerlivescores.Backend;
import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.network.DateHelper;
import com.soldavel.android.soccerlivescores.tasks.TvScheduleTask;
import com.soldavel.android.soccerlivescores.views.MatchItemView;

import lib.sports.live.scores.core.model.EventItem;
import lib.sports.live.scores.core.model.TvSchedule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h4000dp")
public class LiveScoresFragmentTest {
    @Rule
    public Backend backend = new Backend();

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The one-argument form fails with an empty description.
        waitFor(condition, () -> "");
    }

    /**
     * At 300 rounds of 20 ms idling and 20 ms sleep, the wait gives up after roughly twelve
     * seconds plus the time the checks take. The shown supplier is called only on timeout, so
     * building its message costs nothing when the wait succeeds.
     */
    private static void waitFor(BooleanSupplier condition, java.util.function.Supplier<Object> shown) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            // Idling the looper runs callbacks posted by background loads. The sleep gives worker
            // threads time between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out; shown: " + shown.get());
    }

    /** One line per row of a day page: a league header's name, or a match as "home - away @ channel logo". */
    /** The pager's page of the day (0 today), as its title names it; null before it is built. */
    private static View page(ViewPager pager, int day) {
        // The label asked for is the page index plus 2, so today's page 0 uses label 2. Pages are
        // matched on the tag stored under R.id.homeTab, so a page not yet created yields null.
        String title = DateHelper.getDayLabel(day + 2, pager.getContext());
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (title.equals(pager.getChildAt(i).getTag(R.id.homeTab))) return pager.getChildAt(i);
        }
        return null;
    }

    private static List<String> rows(View page) {
        List<String> rows = new ArrayList<>();
        // A missing page or a hidden list reads as no rows, which lets the waits poll before
        // anything has loaded.
        if (page == null) return rows;
        RecyclerView list = page.findViewById(R.id.fragment_tv_list);
        if (list.getVisibility() != View.VISIBLE) return rows;
        Field bound;
        try {
            // The channel logo is not shown as text, so the private item field of MatchItemView is
            // read for the bound EventItem. If that field is renamed, the test fails with an
            // AssertionError.
            bound = MatchItemView.class.getDeclaredField("item");
        } catch (NoSuchFieldException e) {
            throw new AssertionError(e);
        }
        bound.setAccessible(true);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row instanceof MatchItemView) {
                TextView home = row.findViewById(R.id.home_team_name);
                TextView away = row.findViewById(R.id.away_team_name);
                EventItem item;
                try {
                    item = (EventItem) bound.get(row);
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
                rows.add(home.getText() + " - " + away.getText() + " @ " + item.event.channelLogo);
            } else {
                // A row that is not a MatchItemView, such as a league header, reads as the list of
                // its visible texts.
                rows.add(texts(row).toString());
            }
        }
        return rows;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Only visible TextViews count, so hidden labels never show up in a header's row.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    @Test
    public void theTvScheduleShowsTheChosenDaysChannelsAndMatches() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LiveScoresFragment tv = new LiveScoresFragment();
        // commitNow attaches the fragment synchronously, so getView() is non-null on the next
        // line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tv).commitNow();
        ViewPager pager = tv.getView().findViewById(R.id.mainContentFrame);

        // Today's page holds seven rows, made up of league headers and matches. The timeout
        // message shows the rows found and how many pages exist.
        waitFor(() -> rows(page(pager, 0)).size() == 7, () -> rows(page(pager, 0)) + " of " + pager.getChildCount() + " pages");
        List<String> shown = rows(page(pager, 0));
        // by league, each match with the channel that shows it
        assertTrue(shown.toString(), shown.get(0).contains("Premier League"));
        assertTrue(shown.contains("Arsenal - Chelsea @ sky_sports_pl.png"));
        assertTrue(shown.contains("Liverpool - Everton @ bt_sport_1.png"));
        assertTrue(shown.contains("Real Madrid - Barcelona @ movistar_laliga.png"));
        // A match from another day must not appear on today's page.
        assertFalse(shown.toString().contains("Everton - Arsenal"));

        // tomorrow's page loads when it is chosen
        pager.setCurrentItem(1);
        // Selecting page 1 triggers tomorrow's load, which yields four rows.
        waitFor(() -> rows(page(pager, 1)).size() == 4, () -> rows(page(pager, 1)));
        shown = rows(page(pager, 1));
        assertTrue(shown.contains("Everton - Arsenal @ sky_sports_pl.png"));
        assertFalse(shown.toString().contains("Arsenal - Chelsea"));
    }

    @Test
    public void aDayWithoutMatchesOnTvShowsTheEmptyPage() throws Exception {
        TvSchedule[] loaded = new TvSchedule[1];
        boolean[] failed = new boolean[1];
        // the schedule of the day after tomorrow has only the Bundesliga match
        new TvScheduleTask(new TvScheduleTask.TvScheduleCallback() {
            @Override
            public void onScheduleLoaded(TvSchedule schedule, int day) {
                loaded[0] = schedule;
            }

            @Override
            public void onError(int day) {
                failed[0] = true;
            }
        }, 2, RuntimeEnvironment.getApplication()).execute();
        // Waits for either callback. Failure is asserted false before the schedule is read.
        waitFor(() -> loaded[0] != null || failed[0]);
        assertFalse(failed[0]);
        assertEquals(1, loaded[0].days.get(0).leagues.size());
        assertEquals("Bundesliga", loaded[0].days.get(0).leagues.get(0).league.name);
        assertEquals("sky_sport_bundesliga.png", loaded[0].days.get(0).leagues.get(0).events.get(0).event.channelLogo);

        // without the backend the page says there is nothing to show
        System.setProperty("soccer.server.url", "http://127.0.0.1:1/");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LiveScoresFragment tv = new LiveScoresFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tv).commitNow();
        ViewPager pager = tv.getView().findViewById(R.id.mainContentFrame);
        // The page only exists once the pager builds it, so the wait checks that it exists before
        // reading its empty view. The list on that page is then expected to be gone.
        waitFor(() -> page(pager, 0) != null && page(pager, 0).findViewById(R.id.fragment_tv_empty_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page(pager, 0).findViewById(R.id.fragment_tv_list).getVisibility());
    }
}
