/*
 * Drives the calendar day screen against the Backend rule. The first test picks a day on the
 * scores screen, follows the intent it starts into CalendarActivity, and reads that screen's list
 * grouped by league. The second test starts CalendarActivity directly with a date far enough ahead
 * to have no matches, and checks the empty notice. Both tests wait on ScoresScreen.waitFor because
 * the list fills asynchronously after setup.
 */
package com.soldavel.android.soccerlivescores.fragments;

import static com.soldavel.android.soccerlivescores.fragments.ScoresScreen.byLeague;
import static com.soldavel.android.soccerlivescores.fragments.ScoresScreen.hasMatch;
import static com.soldavel.android.soccerlivescores.fragments.ScoresScreen.league;
import static com.soldavel.android.soccerlivescores.fragments.ScoresScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.soldavel.android.soccerlivescores.Backend;
import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.activities.CalendarActivity;
import com.soldavel.android.soccerlivescores.util.IntentKeys;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DayGamesFragmentTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Builds a CalendarDay relative to the current date so the tests never depend on a fixed
     * calendar: -1 gives yesterday and 30 gives a day thirty days ahead. Calendar.add rolls the
     * month and year over, so the end of a month is handled.
     */
    private static CalendarDay daysFromToday(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, days);
        return CalendarDay.from(calendar);
    }

    @Test
    public void aDayPickedOnTheScoresScreenOpensWithItsMatchesByLeague() throws Exception {
        ScoresHost host = Robolectric.buildActivity(ScoresHost.class).setup().get();
        host.scores().openDay(daysFromToday(-1));
        // openDay is expected to start an activity rather than swap a fragment. The next started
        // intent both proves the target and carries the extras that the CalendarActivity built
        // below needs.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(CalendarActivity.class.getName(), intent.getComponent().getClassName());

        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class, intent).setup().get();
        ListView list = calendar.findViewById(R.id.scoreListView);
        // Polls until the grouped rows include one known match, because an early byLeague read may
        // come before the response arrives. The map is then read again for the assertions.
        waitFor(() -> hasMatch(byLeague(list), "Leeds United", "Sunderland"));
        Map<String, List<String>> day = byLeague(list);
        // The day has exactly two league groups. The first row of each group is checked, and a
        // match from another day must be absent.
        assertEquals(2, day.size());
        assertTrue(day.get(league(day, "Premier League")).get(0).contains("Chelsea"));
        assertTrue(day.get(league(day, "Championship")).get(0).contains("Leeds United"));
        assertFalse(hasMatch(day, "Arsenal", "Chelsea"));
    }

    @Test
    public void aDayWithoutMatchesSaysSo() throws Exception {
        // Built by hand with only the picked-date extra, which shows that this extra alone is
        // enough for the screen to load a day.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), CalendarActivity.class);
        intent.putExtra(IntentKeys.pickedDateExtra, daysFromToday(30));
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class, intent).setup().get();
        View empty = calendar.findViewById(R.id.score_notification_layout);
        // The notice layout turns visible only once the load has finished, so waiting on it puts
        // the next checks after the result, when the list is already hidden.
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(calendar.getString(R.string.no_games), ((TextView) calendar.findViewById(R.id.notification_text)).getText().toString());
        assertEquals(View.GONE, calendar.findViewById(R.id.scoreListView).getVisibility());
    }
}
