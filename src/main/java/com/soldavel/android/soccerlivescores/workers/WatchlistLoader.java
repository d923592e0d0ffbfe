/*
 * Fetches the events for a user's watchlist and favourite teams on a background thread and posts
 * them wrapped in a Result with what 0, or an empty what 1 message on failure. Result returns the
 * watchlist and favourite-team strings this loader was built with, and its Context, alongside the
 * parsed events, so the receiver gets them back with the reply.
 */
package com.soldavel.android.soccerlivescores.workers;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.soldavel.android.soccerlivescores.network.ApiClient;
import com.soldavel.android.soccerlivescores.network.ModelParser;

import kotlin.jvm.internal.Intrinsics;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.Event;

import java.util.ArrayList;

public final class WatchlistLoader extends Thread {
    private final Context context;
    private final AppState model;
    private final String favoriteTeamsString;
    private final Handler handler;
    private final String userId;
    private final String watchlistString;

    public static final class Result {
        private final Context context;
        private final ArrayList<Event> events;
        private final String favoriteTeamsString;
        private final String watchlistString;

        public Result(Context context, ArrayList<Event> events, String watchlistString, String favoriteTeamsString) {
            this.context = context;
            this.events = events;
            this.watchlistString = watchlistString;
            this.favoriteTeamsString = favoriteTeamsString;
        }

        public final Context getContext() {
            return this.context;
        }

        public final ArrayList<Event> getEvents() {
            return this.events;
        }

        public final String getFavoriteTeams() {
            return this.favoriteTeamsString;
        }

        public final String getWatchlistString() {
            return this.watchlistString;
        }
    }

    public WatchlistLoader(Context context, Handler handler, AppState appState, String userId, String watchlistString, String favoriteTeamsString) {
        this.context = context;
        this.handler = handler;
        this.model = appState;
        this.userId = userId;
        this.watchlistString = watchlistString;
        this.favoriteTeamsString = favoriteTeamsString;
    }

    public void run() {
        try {
            ArrayList<String> rows = ApiClient.getWatchlistWidget(this.model, this.userId, this.watchlistString, this.favoriteTeamsString);
            ArrayList<Event> events = new ArrayList();
            int n_rows = rows.size();
            Event l = null;
            int count = 0;
            while (count < n_rows) {
                String row = (String) rows.get(count);
                // Rows that do not start with E are skipped.
                if (row.startsWith("E")) {
                    // l is the latest earlier event whose leagueName differed from "", or null
                    // before any such event. Intrinsics.areEqual is null-safe, so an event whose
                    // leagueName is null also becomes l.
                    Event event = ModelParser.parseWatchlistEvent(this.context, row, l);
                    // the last event carrying a league name is passed on to the following lines
                    if (!Intrinsics.areEqual(event.leagueName, ""))
                        l = event;
                    events.add(event);
                }
                count++;
            }
            if (this.handler != null) {
                Message msg = new Message();
                msg.obj = new Result(this.context, events, this.watchlistString, this.favoriteTeamsString);
                msg.what = 0;
                this.handler.sendMessage(msg);
            }
        } catch (Exception e) {
            // Unlike the other loaders, the exception is not printed; only the what 1 message
            // reports it.
            if (this.handler != null) {
                this.handler.sendEmptyMessage(1);
            }
        }
    }
}
