/*
 * Checks that the pre-match news list keeps loading pages until the oldest of 25 added feed items
 * appears, even when two pages hold the same number of items. The test adds the items to the
 * Backend rule's "feed_news" data before any screen exists, prepares images and a guest login
 * through Screens, and attaches the fragment to a bare activity. It then polls: each poll scrolls
 * the RecyclerView to its current last row and checks for the last note's title.
 */
package com.example.gomakit.fragments;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.gomakit.R;
import com.example.gomakit.Screens;
import com.google.gson.JsonParser;
import com.soldavel.android.soccerlivescores.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreMatchesFragmentTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void theGamesFeedPagesToItsEndThoughItsPagesAreAlike() throws Exception {
        // twenty-five older news about the game's home side: the feed runs to three pages, the
        // first two of the same length
        for (int i = 1; i <= 25; i++) {
            // Ids run from 301 to 325 and all items name team 42. The day of the month falls from
            // 29 for i = 1 to 05 for i = 25, so each later note is older and note 25 is the
            // oldest.
            backend.server.data("feed_news").getAsJsonArray().add(JsonParser.parseString("{\"id\": " + (300 + i) + ", \"kind\": \"rss\", \"title\": \"Pre-match note " + i
                    + "\", \"description\": \"\", \"language\": 1, \"date\": \"2024-01-" + String.format("%02d", 30 - i) + " 10:00:00\", \"source\": \"Goal News\", \"teams\": [42], \"competitions\": [], \"players\": []}"));
        }
        Screens.images();
        Screens.guestLogin();
        // The click callback does nothing because no row is tapped here.
        PreMatchesFragment fragment = PreMatchesFragment.newInstance("9001", (id, name) -> { });
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so getView() below already returns its
        // inflated view.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
        Screens.waitFor(() -> {
            // The null check covers polls that run before the adapter is set. Scrolling to the row
            // that is last at that moment lets the list reach its end, so it can ask for the next
            // page on each poll.
            if (list.getAdapter() != null) list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            // The wait ends only once the oldest note's title is among the list's texts.
            return Screens.texts(list).contains("Pre-match note 25");
        });
    }
}
