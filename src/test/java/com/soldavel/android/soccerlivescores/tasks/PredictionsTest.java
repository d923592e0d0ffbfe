package com.soldavel.android.soccerlivescores.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.soldavel.android.soccerlivescores.Backend;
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

/** A prediction vote (predictionSubmit/1) and the user's predictions page that lists it. */
@RunWith(RobolectricTestRunner.class)
public class PredictionsTest {
    @Rule
    public Backend backend = new Backend();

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

    @Test
    public void aPredictionVoteShowsInTheUsersPredictions() throws Exception {
        assertEquals("1", ApiClient.submitPrediction(appState, "e101", "1", "Liverpool at home"));

        PredictionPage page = predictions("u1", "u1");
        assertEquals(1, page.days.size());
        assertEquals(1, page.pendingCount);
        PredictionPage.PredictionGroup group = page.days.get(0).groups.get(0);
        assertEquals("Premier League", group.league.name);
        PredictionPage.PredictionEntry entry = group.predictions.get(0);
        assertEquals("e101", entry.eventId);
        assertEquals("1", entry.predict);
        assertEquals("Liverpool at home", entry.message);
        assertEquals("Liverpool", entry.teamOne);
        assertEquals("Everton", entry.teamTwo);
        assertEquals(0, entry.viewRestriction);
    }

    @Test
    public void othersSeeAPendingTipHiddenAndAStartedMatchTakesNoTip() throws Exception {
        assertEquals("1", ApiClient.submitPrediction(appState, "e111", "X", ""));
        assertEquals("0", ApiClient.submitPrediction(appState, "e090", "2", ""));

        PredictionPage seenByLee = predictions("u1", "u2");
        assertEquals(1, seenByLee.days.size());
        PredictionPage.PredictionEntry entry = seenByLee.days.get(0).groups.get(0).predictions.get(0);
        assertEquals(1, entry.viewRestriction);
        assertTrue(entry.eventId.isEmpty());
    }
}
