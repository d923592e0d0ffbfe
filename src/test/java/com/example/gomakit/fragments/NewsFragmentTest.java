/*
 * Opens the news feed and checks that stories in several languages are shown. It then uses the
 * filter dialog to keep English only, and checks that the Spanish and German stories disappear
 * while the English ones stay.
 */
package com.example.gomakit.fragments;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.example.gomakit.R;
import com.example.gomakit.Screens;
import com.soldavel.android.soccerlivescores.Backend;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h4000dp")
public class NewsFragmentTest {
    @Rule
    public Backend backend = new Backend();

    @Before
    public void images() {
        Screens.images();
    }

    @Test
    public void theLanguageFilterNarrowsTheFeed() throws Exception {
        List<String> calls = new ArrayList<>();
        // The proxied listener only records calls; none of them are asserted on.
        NewsFragment fragment = new NewsFragment(Screens.listener(NewsFragment.NewsListener.class, calls));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View root = fragment.getView();
        Screens.waitFor(() -> Screens.texts(root).contains("El Arsenal gana el derbi del norte de Londres"));
        assertTrue(Screens.texts(root).contains("Arsenal gegen Chelsea: die Vorschau"));

        // keep English only: untick Español and Deutsch in the filter dialog
        Screens.inCard(root, "El Arsenal gana el derbi del norte de Londres", R.id.filter_text_view).performClick();
        // The dialog may appear after a posted step, so the test waits until ShadowDialog has
        // recorded it.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView languages = dialog.findViewById(R.id.dialogFilterLanguagesListView);
        // Rows 1 and 2 are built fresh by the adapter and then clicked; these are the two
        // languages named above. Row 0 stays as it was.
        languages.getAdapter().getView(1, null, languages).performClick();
        languages.getAdapter().getView(2, null, languages).performClick();
        // The positive button applies the changed choice to the feed.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // Requiring both the Spanish headline gone and the English one present avoids reading the
        // list halfway through its reload.
        Screens.waitFor(() -> !Screens.texts(root).contains("El Arsenal gana el derbi del norte de Londres")
                && Screens.texts(root).contains("Arsenal win the north London derby"));
        List<String> shown = Screens.texts(root);
        assertFalse(shown.contains("Arsenal gegen Chelsea: die Vorschau"));
        assertTrue(shown.contains("Havertz: we believe in the title"));
        assertFalse(shown.contains("Bellingham, elegido mejor jugador del mes"));
    }
}
