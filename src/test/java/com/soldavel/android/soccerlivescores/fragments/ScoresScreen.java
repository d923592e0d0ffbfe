/*
 * Helpers shared by the scores and search tests: a polling wait that drives Robolectric's main
 * looper, and readers that turn a match list into visible text. byLeague walks a ListView's
 * adapter and groups rows under the league header above them, using texts and collect for each
 * row's strings. league and hasMatch then search that map by substring. Every check is based on
 * what is visible: hidden views add no text.
 */
package com.soldavel.android.soccerlivescores.fragments;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.soldavel.android.soccerlivescores.views.ScoreListLeagueItemViewImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** What the scores and search tests share: waiting for the screen and reading its lists. */
class ScoresScreen {

    /** Lets timers, frames and background loads run until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each pass advances the main looper's clock by 50 ms and then sleeps 20 ms of real time
        // so background threads can post results. After 400 passes, about 20 s of looper time, the
        // wait fails with an AssertionError.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /**
     * A match list as it shows: each league header's name (the header's texts joined) with the
     * rows under it (each row's texts joined).
     */
    static Map<String, List<String>> byLeague(ListView list) {
        // LinkedHashMap keeps the headers in screen order. A header repeated with the same text
        // replaces the earlier row list but keeps its original position.
        Map<String, List<String>> leagues = new LinkedHashMap<>();
        ListAdapter adapter = list.getAdapter();
        // Rows that come before the first header have no list yet and are dropped.
        List<String> current = null;
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // A null convertView makes the adapter build a fresh view for every position,
            // including positions that are off screen.
            View row = adapter.getView(i, null, list);
            String text = String.join(" ", texts(row));
            // A header is recognised only by its view class. Every other view counts as a match
            // row.
            if (row instanceof ScoreListLeagueItemViewImpl) {
                current = new ArrayList<>();
                leagues.put(text, current);
            } else if (current != null) {
                current.add(text);
            }
        }
        return leagues;
    }

    /** The shown texts under a view. */
    static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is GONE or INVISIBLE hides its whole subtree, so its children are never
        // read.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty TextViews are skipped. Buttons are TextViews, so their labels are collected too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** The header of the list's league whose header text holds the name, or null. */
    static String league(Map<String, List<String>> leagues, String name) {
        // The match is a case-sensitive substring test, and the first header in screen order wins.
        for (String header : leagues.keySet()) {
            if (header.contains(name)) return header;
        }
        return null;
    }

    /** Whether any row of the list holds both teams. */
    static boolean hasMatch(Map<String, List<String>> leagues, String home, String away) {
        for (List<String> rows : leagues.values()) {
            for (String row : rows) {
                // Both names must appear in the same row's joined text, so a home team in one row
                // and an away team in the next do not count.
                if (row.contains(home) && row.contains(away)) return true;
            }
        }
        return false;
    }
}
