/*
 * Receives the result of the event list's load on the main looper and turns it into shared state.
 * Message 0 with a JSONObject is parsed into leagues, and the running events are picked out. Both
 * go into AppState, the fragment is marked loaded and two redraws are queued on uiHandler. Any
 * other message, or a parse failure, ends in an error toast.
 */
package com.soldavel.android.soccerlivescores.fragments;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.network.ModelParser;

import org.json.JSONObject;

import java.util.ArrayList;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.Event;
import lib.sports.live.scores.core.model.League;

/**
 * Takes the event list's load (EventDetailLoader) on the main thread: message 0 carries the
 * overview, whose leagues become the loaded leagues (and their running matches the live ones), and
 * the list and its side menu are drawn again; message 1 is a failed load, which the user is told
 * about. Either way the progress shown by reloadScores ends.
 */
public final class EventListRefreshHandler extends Handler {
    public final EventListFragment owner;

    public EventListRefreshHandler(EventListFragment owner) {
        // Bound to the main looper, so a load that finishes on another thread still reaches the
        // views on the UI thread.
        super(Looper.getMainLooper());
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        // A result that arrives after the fragment lost its activity or was removed is dropped
        // before the progress is touched.
        if (owner.activity == null || !owner.isAdded()) {
            return;
        }
        owner.activity.showProgress(false);
        // Both tests must hold; a what of 0 whose obj is not a JSONObject falls through to the
        // toast.
        if (msg.what == 0 && msg.obj instanceof JSONObject) {
            try {
                ArrayList<League> leagues = ModelParser.parseLeagues(owner.activity, ((JSONObject) msg.obj).getJSONArray("leagues"));
                ArrayList<Event> live = new ArrayList<>();
                for (League league : leagues) {
                    for (Event event : league.events) {
                        // Live events are collected in league order, then in event order within
                        // each league.
                        if (event.isLive()) {
                            live.add(event);
                        }
                    }
                }
                AppState appState = AppState.getInstance();
                // Leagues and the live list are replaced whole, not merged with what was loaded
                // before.
                appState.leagues = leagues;
                appState.liveMatches = live;
                owner.loaded = true;
                owner.uiHandler.sendEmptyMessage(EventListUiHandler.REDRAW_PAGES);
                owner.uiHandler.sendEmptyMessage(EventListUiHandler.REDRAW_SIDE_MENU);
                // Returning here is the only path that skips the error toast.
                return;
            } catch (Exception e) {
                // A missing "leagues" array or a parse error lands here and then falls through to
                // the toast.
                e.printStackTrace();
            }
        }
        Toast.makeText(owner.activity, R.string.error_occurred, Toast.LENGTH_SHORT).show();
    }
}
