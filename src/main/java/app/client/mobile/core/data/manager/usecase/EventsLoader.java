/*
 * Starts a WatchlistUpdateTask and brackets it with the listener's onStart and onFinished. Success
 * and error end the same way, so the listener only tracks the loading state and the screens learn
 * the outcome from the broadcasts. The listener may be null.
 */
package app.client.mobile.core.data.manager.usecase;

import android.content.Context;

import com.soldavel.android.soccerlivescores.tasks.WatchlistUpdateTask;

import java.util.ArrayList;

import lib.sports.live.scores.core.model.League;

/**
 * Reloads the watchlist's events into AppState.eventsPage. The result reaches the screens through
 * WatchlistUpdateTask's broadcasts (BROADCAST_ACTION_WATCHLIST_UPDATE_SUCCESS / _FAILED); the
 * listener only learns when the load starts and ends.
 */
public class EventsLoader {

    public interface EventsLoadListener {
        void onStart();

        void onFinished();
    }

    /**
     * @param date the day asked for; the watchlist holds every day, so 0 (all) is what the
     *             screens pass
     */
    public void load(Context context, long date, final EventsLoadListener listener) {
        // onStart runs on the calling thread before the task is created, so a loading indicator is
        // up before any work begins.
        if (listener != null) {
            listener.onStart();
        }
        new WatchlistUpdateTask(context, new WatchlistUpdateTask.WatchlistCallback() {
            @Override
            public void onLoaded(ArrayList<League> leagues) {
                // The leagues passed to onLoaded are not forwarded; success only ends the loading
                // state.
                if (listener != null) {
                    listener.onFinished();
                }
            }

            @Override
            public void onError() {
                // An error also just ends the loading state, exactly like success.
                if (listener != null) {
                    listener.onFinished();
                }
            }
        }).execute();
    }
}
