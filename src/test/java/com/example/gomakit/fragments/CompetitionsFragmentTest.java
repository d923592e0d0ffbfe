/*
 * Attaches a CompetitionsFragment for one competition to a bare activity and waits until the
 * lazily loaded transfers card appears. It then checks that the cards shown belong to that
 * competition and not to another.
 */
package com.example.gomakit.fragments;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.example.gomakit.Screens;
import com.soldavel.android.soccerlivescores.Backend;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * A 411dp wide, 4000dp high screen gives the feed room to lay out far more of its cards than a
 * phone screen would, so Screens.texts can find them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h4000dp")
public class CompetitionsFragmentTest {
    @Rule
    public Backend backend = new Backend();

    @Before
    public void images() throws Exception {
        Screens.images();
        // The guest token has to be stored before the fragment starts its loads.
        Screens.guestLogin();
    }

    @Test
    public void theCompetitionFeedShowsTheCompetitionsNewsAndWidgetCards() throws Exception {
        List<String> calls = new ArrayList<>();
        // The proxied listener records any calls the fragment makes; none of them are asserted on.
        CompetitionsFragment fragment = new CompetitionsFragment(Screens.listener(CompetitionsFragment.CompetitionListener.class, calls));
        Bundle args = new Bundle();
        args.putString("id", "17");
        args.putString("name", "Premier League");
        fragment.setArguments(args);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so getView below does not return null.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // the lazily sent transfers card is loaded from the widget endpoint with the competition's id
        View root = fragment.getView();
        // The wait ends on the transfers card's player. The other cards are then read from the
        // same screen in one pass.
        Screens.waitFor(() -> Screens.texts(root).contains("Kai Havertz"));
        List<String> shown = Screens.texts(root);
        assertTrue(shown.toString(), shown.contains("Havertz: we believe in the title"));
        assertTrue(shown.contains("Standings"));
        assertTrue(shown.contains("Premier League"));
        assertTrue(shown.contains("Manchester City"));
        assertTrue(shown.contains("Top scorers"));
        assertTrue(shown.contains("Erling Haaland"));
        // nothing of another competition
        assertTrue(!shown.contains("Real Madrid") && !shown.contains("Kane bricht den Rekord"));
    }
}
