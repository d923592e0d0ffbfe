/*
 * Reloads the watchlist events from the server and applies them to the shared AppState.
 * doInBackground fetches the watchlist ids and has EventsLoader.parseEvents turn them into
 * leagues, keeping the first element of its result. On success, onPostExecute installs those
 * leagues in eventsPage, rebuilds and saves teamSubscriptions, schedules an alarm per event when
 * push is enabled, broadcasts success and calls onLoaded. On failure it broadcasts failure and
 * calls onError.
 */
package com.soldavel.android.soccerlivescores.tasks;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.soldavel.android.soccerlivescores.network.AlarmHelper;
import com.soldavel.android.soccerlivescores.network.ApiClient;
import com.soldavel.android.soccerlivescores.network.AppPreferences;
import com.soldavel.android.soccerlivescores.workers.EventsLoader;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.Event;
import lib.sports.live.scores.core.model.EventsPage;
import lib.sports.live.scores.core.model.League;

import java.util.ArrayList;

public class WatchlistUpdateTask extends AsyncTask<Void, Void, Integer> {

    private Context context;
    private AppState api;
    private WatchlistCallback callback;

    private ArrayList<League> leagues = new ArrayList<>();

    public WatchlistUpdateTask(Context context, WatchlistCallback callback) {
        this.context = context;
        this.api = AppState.getInstance();
        this.callback = callback;
    }

    /**
     * Makes teamSubscriptions match the event ids in eventsPage, so it must run after setEvents.
     * Example: subscriptions {a, b} with events a and c become {a, b, c} after the first loop,
     * then b is pruned, leaving {a, c}. Removals are gathered in pruneList first, since removing
     * while iterating the same standard collection throws ConcurrentModificationException.
     */
    private void pruneWatchlist() {
        for (League league : api.eventsPage.events) {
            for (Event event : league.events) {
                if (!api.teamSubscriptions.contains(event.id)) {
                    api.teamSubscriptions.add(event.id);
                }
            }
        }

        ArrayList<String> pruneList = new ArrayList<>();
        for (String watchlistId : api.teamSubscriptions) {
            if (!hasTeam(watchlistId)) {
                pruneList.add(watchlistId);
            }
        }
        for (String pruneId : pruneList) {
            api.teamSubscriptions.remove(pruneId);
        }
    }

    /**
     * Linear scan over every event of every league, so pruning costs subscriptions times events
     * comparisons.
     */
    private boolean hasTeam(String teamId) {
        for (League league : api.eventsPage.events) {
            for (Event event : league.events) {
                if (teamId.equals(event.id)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        Integer result;
        try {
            ArrayList<String> watchlistIds = ApiClient.getWatchList(api);
            // A result of another type makes the cast throw; the catch turns that into code 1 like
            // any network or parse error.
            leagues = (ArrayList<League>) EventsLoader.parseEvents(context, watchlistIds)[0];
            result = 0;
        }
        catch (Exception ex) {
            ex.printStackTrace();
            result = 1;
        }
        return result;
    }

    @Override
    protected void onPostExecute(Integer code) {
        if (code == 0) {
            // eventsPage is created on the first successful load if nothing set it before.
            if (api.eventsPage == null) {
                api.eventsPage = new EventsPage();
            }
            api.eventsPage.setEvents(leagues);

            pruneWatchlist();
            AppPreferences.saveTeamSubscriptions(context, api.teamSubscriptions);

            // api.pushSettings must already be set here, or reading enabled throws on the UI
            // thread.
            if (api.pushSettings.enabled) {
                AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
                for (final League league : api.eventsPage.events) {
                    for (Event event : league.events) {
                        AlarmHelper.scheduleEventAlarm(alarmManager, 0, event, null, context);
                    }
                }
            }

            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("BROADCAST_ACTION_WATCHLIST_UPDATE_SUCCESS"));

            // The broadcast above goes out whether or not a callback was supplied.
            if (callback != null) {
                callback.onLoaded(leagues);
            }
        }
        else {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("BROADCAST_ACTION_WATCHLIST_UPDATE_FAILED"));
            if (callback != null) {
                callback.onError();
            }
        }
    }

    public interface WatchlistCallback {
        void onLoaded(ArrayList<League> leagues);
        void onError();
    }
}
