/*
 * Drives the news screen against the server held by the Backend rule. Tests wait for the list
 * fragment's texts to load, tap a row by walking up from its text to the nearest view with a click
 * listener, and build a new NewsDetailActivity from the intent that tap recorded. openTheDerby
 * covers that whole path and returns the detail's content view, which the tests then search for
 * texts or check for readability. Screens.images() runs before each activity is built, and a light
 * theme, where used, is set before that.
 */
package com.soldavel.android.soccerlivescores.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.gomakit.Screens;
import com.soldavel.android.soccerlivescores.Backend;
import com.soldavel.android.soccerlivescores.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h4000dp")
public class NewsAndUpdatesActivityTest {
    /**
     * A JUnit rule, so each test gets its own Backend, set up before the test and torn down after;
     * the screens' data is waited for from it.
     */
    @Rule
    public Backend backend = new Backend();

    /** The shown text view with this text. */
    private static TextView find(View view, String text) {
        // The walk starts at the root and stops at any view that is not VISIBLE. A text therefore
        // counts only if it and all its ancestors up to the root are VISIBLE; views scrolled away
        // or covered by others still match.
        if (view.getVisibility() != View.VISIBLE) return null;
        // This is a whole-text match on the characters after toString(), so styled text compares
        // by its content and a partial text never matches.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // The search is depth-first in child order, so if the same text shows twice, the
                // first view in that order is the one returned.
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the row that shows the text. */
    private static void tap(View root, String text) {
        View view = find(root, text);
        // The matched text view need not be the clickable one, so the walk climbs parents until
        // one has a click listener. A parent that is not a View, such as the view root, ends the
        // climb with null and the AssertionError below.
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view == null) throw new AssertionError("nothing to tap for " + text);
        // performClick runs the listener on the test thread. An activity it starts is only
        // recorded by Robolectric's shadow, not launched.
        view.performClick();
    }

    /** The list's first article, opened by a tap, once its text has loaded. */
    private static View openTheDerby() throws Exception {
        Screens.images();
        NewsAndUpdatesActivity news = Robolectric.buildActivity(NewsAndUpdatesActivity.class).setup().get();
        View list = news.findViewById(R.id.fragmentDetailFrameLayout);
        // Screens.waitFor polls until the list holds the article title; the second title is then
        // checked at once without another wait.
        Screens.waitFor(() -> Screens.texts(list).contains("Arsenal win the north London derby"));
        assertTrue(Screens.texts(list).contains("Havertz: we believe in the title"));

        tap(list, "Arsenal win the north London derby");
        // This takes the intent the tap recorded. Building the detail activity from it below
        // passes its component and extras as a real start would.
        Intent open = shadowOf(news).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), open.getComponent().getClassName());

        // This is a new activity built from the recorded intent, so NewsDetailActivity reads the
        // article it was opened for.
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, open).setup().get();
        View article = detail.findViewById(R.id.content_frame);
        // the related news come by a later answer than the article's text
        Screens.waitFor(() -> Screens.texts(article).containsAll(Arrays.asList("Saka scored twice as Arsenal beat Tottenham 3-2.",
                "Havertz: we believe in the title")));
        return article;
    }

    @Test
    public void aTurnedScreenShowsTheNewsListAgain() throws Exception {
        Screens.images();
        ActivityController<NewsAndUpdatesActivity> news = Robolectric.buildActivity(NewsAndUpdatesActivity.class).setup();
        Screens.waitFor(() -> Screens.texts(news.get().findViewById(R.id.fragmentDetailFrameLayout)).contains("Arsenal win the north London derby"));

        // the system makes the list's fragment anew
        news.recreate();
        // The view is looked up again because after recreate() the controller's get() returns the
        // new activity; the old view belongs to the destroyed one.
        View list = news.get().findViewById(R.id.fragmentDetailFrameLayout);
        Screens.waitFor(() -> Screens.texts(list).contains("Arsenal win the north London derby"));
    }

    @Test
    public void theNewsListShowsTheArticlesAndATapOpensTheDetail() throws Exception {
        View article = openTheDerby();
        List<String> shown = Screens.texts(article);
        assertTrue(shown.contains("Arsenal win the north London derby"));
        // the related news of the same teams, not the others
        assertTrue(shown.contains("Havertz: we believe in the title"));
        assertFalse(shown.contains("Kane bricht den Rekord"));
    }

    @Test
    public void withTheLightThemeTheArticleAndMoreNewsRead() throws Exception {
        // The theme is set before openTheDerby builds any activity, so both screens start with it.
        Screens.lightTheme();
        View article = openTheDerby();
        assertTrue(Screens.reads(find(article, "Saka scored twice as Arsenal beat Tottenham 3-2.")));
        assertTrue(Screens.reads(find(article, "Havertz: we believe in the title")));
    }
}
