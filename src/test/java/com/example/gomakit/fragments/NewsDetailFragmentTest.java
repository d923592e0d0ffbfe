/*
 * Robolectric tests of NewsDetailFragment against the Backend rule. Each test signs in as a guest,
 * loads one feed page through a real feed task, and picks a widget from it. The widget is shown in
 * a bare FragmentActivity, and the tests check the visible texts, the colours, and what a tap
 * does. The very tall screen qualifier (4000dp) gives the whole page room to lay out at once.
 */
package com.example.gomakit.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.example.gomakit.R;
import com.example.gomakit.Screens;
import com.example.gomakit.helpers.AppConfig;
import com.example.gomakit.model.PagedResponse;
import com.example.gomakit.model.Widget;
import com.example.gomakit.tasks.FirstFeedTask;
import com.example.gomakit.tasks.LatestFeedTask;
import com.soldavel.android.soccerlivescores.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h4000dp")
public class NewsDetailFragmentTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Static so the static Reader can record into it without a test instance. It is never cleared,
     * and only the first test checks it.
     */
    static final List<String> clicked = new ArrayList<>();

    /** The app's news screen: it opens the related item the reader taps. */
    static class Reader implements NewsDetailFragment.NewsClickListener, Serializable {
        @Override
        public void onNewsItemClicked(Widget widget, int position) {
            clicked.add(widget.genericItems[position].title);
        }
    }

    @Test
    public void aNewsItemShowsInFullWithTheNewsRelatedToIt() throws Exception {
        // Images and the guest login are set up first; the feed tasks use the token that the login
        // leaves in AppConfig.
        Screens.images();
        Screens.guestLogin();
        // A one-element array lets the anonymous listener hand the loaded page back to the test.
        PagedResponse[] latest = new PagedResponse[1];
        new LatestFeedTask(new LatestFeedTask.Listener() {
            @Override
            public void onLoaded(PagedResponse page) {
                latest[0] = page;
            }

            @Override
            public void onError(String message) {
            }
        }, AppConfig.getInstance().getToken(), 1).execute();
        // Polls until the page arrives. onError does nothing, so a failed load leaves latest[0]
        // null and the wait never succeeds.
        Screens.waitFor(() -> latest[0] != null);
        Widget news = null;
        for (Widget item : latest[0].items) {
            // The last widget whose first rss item has this exact title is used; if none matches,
            // news stays null.
            if (item.rssItems != null && item.rssItems[0].title.equals("Arsenal win the north London derby")) news = item;
        }

        NewsDetailFragment fragment = NewsDetailFragment.newInstance(news, 0, new Reader());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View root = fragment.getView();
        // The test reads the texts only once the "More news" heading shows, so the related section
        // is present.
        Screens.waitFor(() -> Screens.texts(root).contains("More news"));
        List<String> shown = Screens.texts(root);
        assertTrue(shown.toString(), shown.contains("Arsenal win the north London derby"));
        assertTrue(shown.contains("Saka scored twice as Arsenal beat Tottenham 3-2."));
        // related: the other news about Arsenal or Tottenham
        assertTrue(shown.contains("Havertz: we believe in the title"));
        // An unrelated item in the feed must not appear among the related news.
        assertTrue(!shown.contains("Kane bricht den Rekord"));
        // back and share say what they do, on colours apart from the page's
        assertTrue(shown.containsAll(Arrays.asList("Back", "Share")));
        // The casts assume plain colour backgrounds; any other drawable type fails the test with a
        // ClassCastException.
        int page = ((ColorDrawable) root.getBackground()).getColor();
        assertNotEquals(page, ((ColorDrawable) root.findViewById(R.id.arrow_image_view).getBackground()).getColor());
        assertNotEquals(page, ((ColorDrawable) root.findViewById(R.id.share_button_image_view).getBackground()).getColor());

        // Clicks the card, inside the more-news layout, that holds this title. Reader then records
        // exactly that one title.
        Screens.inCard(root, "Havertz: we believe in the title", R.id.more_news_detail_linear_layout).performClick();
        assertEquals("[Havertz: we believe in the title]", clicked.toString());
    }

    @Test
    public void readMoreOnAHotNewsItemOpensItsArticle() throws Exception {
        Screens.images();
        Screens.guestLogin();
        PagedResponse[] home = new PagedResponse[1];
        new FirstFeedTask(new FirstFeedTask.Listener() {
            @Override
            public void onLoaded(PagedResponse page) {
                home[0] = page;
            }

            @Override
            public void onError(String message) {
            }
        }, AppConfig.getInstance().getToken(), 1).execute();
        Screens.waitFor(() -> home[0] != null);
        Widget hot = null;
        for (Widget item : home[0].items) {
            // The last widget in the home page that has hot items is used.
            if (item.hotItems != null) hot = item;
        }

        NewsDetailFragment fragment = NewsDetailFragment.newInstance(hot, 0, new Reader());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View readMore = fragment.getView().findViewById(R.id.read_more_text_view);
        assertEquals(View.VISIBLE, readMore.getVisibility());
        readMore.performClick();
        // Robolectric's shadow returns the activity that the read-more tap started, and its "url"
        // extra must be the first media url of the first hot item.
        android.content.Intent article = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(hot.hotItems[0].media[0].url, article.getStringExtra("url"));
    }
}
