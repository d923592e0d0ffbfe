/*
 * Robolectric tests put TrendsFragment into a bare AppCompatActivity and read what its trends
 * RecyclerView shows through titles(), against the data the Backend rule serves. opened() attaches
 * the fragment and returns only once the newest English headline is listed, so each test starts
 * from a loaded list. The tests then act through the options menu and the language AlertDialog,
 * the main looper's clock, the activity's pause and resume, or a tap on a row. They check the
 * listed titles, whether the adapter instance changed, and the Intent that was started.
 */
package com.soldavel.android.soccerlivescores.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.gomakit.Screens;
import com.soldavel.android.soccerlivescores.Backend;
import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.esports.activities.EsportsNewsDetailActivity;
import com.soldavel.android.soccerlivescores.models.NewsArticle;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The 4000dp height lets every article row be laid out as a child, since titles() reads only
 * attached children and rows below a short screen would be left out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h4000dp")
public class TrendsFragmentTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets its own Backend.
     */
    @Rule
    public Backend backend = new Backend();

    /** The titles the trends list shows. */
    private static List<String> titles(View root) {
        List<String> titles = new ArrayList<>();
        RecyclerView list = root.findViewById(R.id.trends_list);
        // A hidden list gives an empty result, so the callers' contains checks keep waiting or
        // fail instead of reading rows that are not shown.
        if (list.getVisibility() != View.VISIBLE) return titles;
        // RecyclerView children are only the rows laid out now, in screen order, so index 0 is the
        // top row.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.newsDetailAdapterTitleTextView);
            titles.add(title.getText().toString());
        }
        return titles;
    }

    /** Ticks or unticks a language in the open filter dialog. */
    private static void toggle(ListView languages, int position) {
        // Passing a null convertView builds a fresh row bound to this position, which works even
        // when the dialog's ListView has not laid out its own rows.
        View row = languages.getAdapter().getView(position, null, languages);
        row.findViewById(R.id.multiselect_listitem_relativelayout_main).performClick();
    }

    /** The trends page on a screen of its own, once its first news have shown. */
    private static TrendsFragment opened() throws InterruptedException {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TrendsFragment trends = new TrendsFragment();
        // commitNow attaches the fragment at once, so getView() is non-null for the wait below.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, trends).commitNow();
        // The newest English headline marks the end of the first load.
        Screens.waitFor(() -> titles(trends.getView()).contains("Havertz: we believe in the title"));
        return trends;
    }

    @Test
    public void theLanguageFilterNarrowsTheTrendsFeed() throws Exception {
        TrendsFragment trends = opened();
        AppCompatActivity activity = (AppCompatActivity) trends.getActivity();
        View root = trends.getView();

        // the first open shows the English news, newest first
        List<String> shown = titles(root);
        assertEquals("Havertz: we believe in the title", shown.get(0));
        assertTrue(shown.contains("Salah back in training"));
        assertFalse(shown.contains("Kane bricht den Rekord"));
        assertFalse(shown.contains("El Arsenal gana el derbi del norte de Londres"));

        // keep German only: untick English, tick Deutsch
        shadowOf(activity).clickMenuItem(R.id.filter_item);
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView languages = dialog.findViewById(R.id.countryFilterList);
        // Three languages; the steps below treat position 0 as English and position 2 as German.
        assertEquals(3, languages.getAdapter().getCount());
        toggle(languages, 0);
        toggle(languages, 2);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // The German headline shows up only after the filtered reload ends.
        Screens.waitFor(() -> titles(root).contains("Kane bricht den Rekord"));
        shown = titles(root);
        // Only the two German articles remain once English is unticked.
        assertEquals(2, shown.size());
        assertEquals("Kane bricht den Rekord", shown.get(0));
        assertTrue(shown.contains("Arsenal gegen Chelsea: die Vorschau"));
        assertFalse(shown.contains("Havertz: we believe in the title"));

        // a tap opens the article with the others of the list
        RecyclerView list = root.findViewById(R.id.trends_list);
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(EsportsNewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Kane bricht den Rekord", ((NewsArticle) detail.getSerializableExtra("newsSelected")).title);
        // The list shows 2 articles, and the extra carries 1: the list minus the tapped article.
        assertEquals(1, ((ArrayList<?>) detail.getSerializableExtra("newsInformationArray")).size());
    }

    /** Lets the clock run on by this long, then the loads it started end. */
    private static void timePasses(java.time.Duration duration) throws InterruptedException {
        // idleFor moves the looper clock forward and runs the tasks that fall due; waitForTasks
        // then lets the loads they started finish.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(duration);
        Screens.waitForTasks();
    }

    @Test
    public void theNewsReloadEveryTwoMinutesWhileTheScreenIsShown() throws Exception {
        org.robolectric.android.controller.ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        TrendsFragment trends = new TrendsFragment();
        screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, trends).commitNow();
        RecyclerView list = trends.getView().findViewById(R.id.trends_list);
        Screens.waitFor(() -> titles(trends.getView()).contains("Havertz: we believe in the title"));
        // Any work still pending from the first load ends here, so the adapter read below is the
        // settled one.
        Screens.waitForTasks();

        // two minutes on, the news reload once, and not again before the next two minutes
        RecyclerView.Adapter<?> first = list.getAdapter();
        timePasses(java.time.Duration.ofMinutes(2));
        RecyclerView.Adapter<?> reloaded = list.getAdapter();
        assertTrue(reloaded != first);
        // Five seconds after the reload is far short of a new two-minute period, so the adapter
        // must stay the same.
        timePasses(java.time.Duration.ofSeconds(5));
        assertTrue(list.getAdapter() == reloaded);

        // a paused screen reloads nothing; resumed, it reloads again
        screen.pause();
        // Three minutes is longer than one period, so a timer that kept running while paused would
        // have swapped the adapter.
        timePasses(java.time.Duration.ofMinutes(3));
        assertTrue(list.getAdapter() == reloaded);
        screen.resume();
        timePasses(java.time.Duration.ofMinutes(2));
        assertTrue(list.getAdapter() != reloaded);
        assertTrue(titles(trends.getView()).contains("Havertz: we believe in the title"));
    }

    @Test
    public void theToolbarsRefreshAndFilterShowTheirWords() throws Exception {
        // landscape, where a toolbar shows a word beside an icon
        RuntimeEnvironment.setQualifiers("+land");
        View toolbar = opened().getView().findViewById(R.id.trend_toolbar);
        // the filter keeps its icon, which the chosen languages switch, and shows its word beside it
        assertTrue(Screens.texts(toolbar).containsAll(Arrays.asList("Refresh", "Filter")));
    }

    @Test
    public void theChosenLanguagesStayWithTheUserOnTheServer() throws Exception {
        // The first open leaves the saved languages at English; the second open builds a new
        // activity and fragment, and its list must still have no German headline.
        opened();

        // a later open pages from the server, which keeps the languages chosen before (English)
        assertFalse(titles(opened().getView()).contains("Kane bricht den Rekord"));
    }

    @Test
    public void onAPhoneTheListTakesTheWholeWidth() throws Exception {
        View root = opened().getView();
        // Both widths are read after layout; equal widths mean no other pane shares the row.
        assertEquals(root.getWidth(), root.findViewById(R.id.trends_list).getWidth());
    }
}
