/*
 * Runs the prediction feature end to end against the Backend rule's server. A match page's vote
 * view is opened and tapped, then the user's predictions page is loaded through PredictionsLoader
 * to see what was stored. Sign-in lives in the shared AppState singleton. The Before method fills
 * in the user, and the After method clears the session so the next test starts clean. Asynchronous
 * results are awaited by polling helpers rather than taken from the callbacks directly.
 */
package com.soldavel.android.soccerlivescores.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.example.gomakit.Screens;
import com.soldavel.android.soccerlivescores.Backend;
import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.activities.EventDetailActivity;
import com.soldavel.android.soccerlivescores.activities.EventDetailActivityTest;
import com.soldavel.android.soccerlivescores.manager.AppManager;
import com.soldavel.android.soccerlivescores.network.ApiClient;

import app.client.mobile.core.data.manager.usecase.PredictionsLoader;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.PredictionPage;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

/**
 * A prediction picked on a match page (predictionSubmit/1) and the user's predictions page (the
 * profile's predictions tab) that lists it.
 */
@RunWith(RobolectricTestRunner.class)
public class PredictionsTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * The app reads this same singleton, so setting its user fields is what signs the app in.
     */
    private final AppState appState = AppState.getInstance();

    @Before
    public void signedIn() {
        appState.user.id = "u1";
        appState.user.name = "kim";
    }

    @After
    public void signOut() {
        appState.clearSession();
    }

    /** The first page of userId's predictions as viewer sees them (the profile's predictions tab). */
    private PredictionPage predictions(String userId, String viewer) throws InterruptedException {
        // A one-element array lets the anonymous listener hand the page back, and the wait below
        // polls until it is set.
        final PredictionPage[] page = new PredictionPage[1];
        new PredictionsLoader().load(RuntimeEnvironment.getApplication(), userId, viewer, 0, new PredictionsLoader.PredictionsLoadListener() {
            @Override
            public void onLoaded(PredictionPage loaded, int count) {
                page[0] = loaded;
            }

            @Override
            public void onError() {
            }
        });
        Backend.waitFor(() -> page[0] != null);
        return page[0];
    }

    /** The overview page (the events page) of a match, with its prediction shown. */
    private static View prediction(String eventId) throws Exception {
        Screens.images();
        new ConfigSyncTask(RuntimeEnvironment.getApplication()).execute();
        // The match is opened only after the synced config reports odds as enabled.
        Screens.waitFor(() -> AppManager.getInstance().getConfig().events.odds.enabled);
        EventDetailActivity detail = EventDetailActivityTest.open(eventId);
        ViewPager pager = detail.findViewById(R.id.eventPagePager);
        // The pager must have more than one page before item 1, the page holding the vote view,
        // can be selected.
        Screens.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 1);
        pager.setCurrentItem(1);
        View prediction = detail.findViewById(R.id.voteView);
        Screens.waitFor(prediction::isShown);
        return prediction;
    }

    /** Taps the first view under root that shows the text. */
    private static boolean tap(View root, String text) {
        // A matching text view counts only if it is enabled and performClick reports a click.
        // Otherwise the children are searched depth first, and the first successful tap stops the
        // search.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return root.isEnabled() && root.performClick();
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (tap(((ViewGroup) root).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void aTipPickedOnTheMatchPageShowsInTheUsersPredictions() throws Exception {
        // signed out, the match page asks the user to log in and sends nothing
        appState.clearSession();
        // The session was cleared before the page opens, so the page is built for a signed-out
        // user.
        View prediction = prediction("e101");
        assertTrue(Screens.texts(prediction).containsAll(Arrays.asList("0", ":", "Predict")));
        tap(prediction, "Predict");
        AlertDialog login = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(login.isShowing());
        assertEquals("You need to log in to do that.", shadowOf(login).getMessage().toString());
        // The user's own predictions page is still empty, which shows that nothing was sent.
        assertTrue(predictions("u1", "u1").days.isEmpty());

        // signed in then, on the same page, Liverpool to win 1 : 0 goes to the backend as a home
        // win, and the page counts it
        signedIn();
        tap(prediction, "+");
        tap(prediction, "Predict");
        // Once the tip is stored, the page shows its share, which is 100% with a single tip, and
        // the Predict button disappears.
        Screens.waitFor(() -> Screens.texts(prediction).contains("100%"));
        assertFalse(Screens.texts(prediction).contains("Predict"));

        PredictionPage page = predictions("u1", "u1");
        assertEquals(1, page.days.size());
        assertEquals(1, page.pendingCount);
        PredictionPage.PredictionGroup group = page.days.get(0).groups.get(0);
        assertEquals("Premier League", group.league.name);
        PredictionPage.PredictionEntry entry = group.predictions.get(0);
        assertEquals("e101", entry.eventId);
        // A home win is stored as the value 1.
        assertEquals("1", entry.predict);
        assertEquals("Liverpool", entry.teamOne);
        assertEquals("Everton", entry.teamTwo);
        // The owner gets restriction 0 here. The next test shows that another viewer gets 1 and an
        // empty event id.
        assertEquals(0, entry.viewRestriction);
    }

    @Test
    public void othersSeeAPendingTipHiddenAndAStartedMatchTakesNoTip() throws Exception {
        // submitPrediction answers 1 for the first match and 0 for the second, and the page below
        // lists a single day, so only the first tip was kept.
        assertEquals("1", ApiClient.submitPrediction(appState, "e111", "X", ""));
        assertEquals("0", ApiClient.submitPrediction(appState, "e090", "2", ""));

        // The same user's page, loaded with a different user as viewer.
        PredictionPage seenByLee = predictions("u1", "u2");
        assertEquals(1, seenByLee.days.size());
        PredictionPage.PredictionEntry entry = seenByLee.days.get(0).groups.get(0).predictions.get(0);
        assertEquals(1, entry.viewRestriction);
        // A pending tip seen by someone else carries restriction 1 and an empty event id.
        assertTrue(entry.eventId.isEmpty());
    }
}
