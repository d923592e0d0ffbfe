/*
 * Adds events to the watchlist. The background step serializes every not-started or live event
 * into one semicolon-delimited string, sends it to the server and works out which events are newly
 * added. The main-thread step then adds those ids to the shared subscription set, saves it,
 * refreshes widgets, broadcasts the result and calls the listener. AppState.teamSubscriptions is
 * read in the background and written only after that step finishes.
 */
package com.soldavel.android.soccerlivescores.tasks;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.soldavel.android.soccerlivescores.broadcast.WidgetProvider;
import com.soldavel.android.soccerlivescores.network.ApiClient;
import com.soldavel.android.soccerlivescores.network.AppPreferences;
import com.soldavel.android.soccerlivescores.network.ModelParser;

import java.util.ArrayList;
import java.util.Iterator;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.Event;

public class WatchlistAddTask extends AsyncTask<Void, Void, WatchlistAddTask.Result> {
    private Context context;
    private ArrayList<Event> items = null;
    /**
     * Bit mask that chooses which fields carry "0" or a count rather than "-1". Bits 2, 4, 8, 16,
     * 32, 64 and 128 are tested below.
     */
    private int flags = 0;
    /**
     * Written as given into one field of every record; null leaves that field empty.
     */
    private String extra = "";
    private AddListener callback = null;

    private AppState api;

    public interface AddListener {
        void onAdded(ArrayList<Event> matches);

        void onError();
    }

    public WatchlistAddTask(Context context, ArrayList<Event> items, int syncFlags, String extraData, AddListener callback) {
        this.context = context;
        this.api = AppState.getInstance();
        this.items = items;
        this.flags = syncFlags;
        this.extra = extraData;
        this.callback = callback;
    }

    @Override
    protected WatchlistAddTask.Result doInBackground(Void... voids) {
        WatchlistAddTask.Result result = new WatchlistAddTask.Result();

        try {
            StringBuilder dataBuilder = new StringBuilder();

            for (Event item : items) {
                // Events that are neither not-started nor live are skipped entirely and never
                // reach added.
                if ((item.notStarted || item.live)) {
                    dataBuilder.append(item.id).append(";");
                    dataBuilder.append(System.currentTimeMillis()).append(";");
                    // i is true for unfinished events. When it is false, every flag-dependent
                    // field except the bit 8 one is forced to "-1".
                    boolean i = !item.finished;

                    // With bit 16 set, the field holds the current total goals; for example,
                    // scores of 2 and 1 give "3".
                    if (i && (flags & 16) == 16) {
                        dataBuilder.append(item.teamOneGoals + item.teamTwoGoals);
                    } else {
                        dataBuilder.append("-1");
                    }

                    dataBuilder.append(";");

                    if (i && (flags & 4) == 4) {
                        dataBuilder.append("0");
                    } else {
                        dataBuilder.append("-1");
                    }

                    dataBuilder.append(";");

                    if (i && (flags & 32) == 32) {
                        dataBuilder.append(item.teamOneRedCards + item.teamTwoRedCards);
                    } else {
                        dataBuilder.append("-1");
                    }

                    dataBuilder.append(";");

                    // This field ignores i and depends on bit 8 alone.
                    if ((flags & 8) == 8) {
                        dataBuilder.append("0");
                    } else {
                        dataBuilder.append("-1");
                    }

                    dataBuilder.append(";");

                    if (i && (flags & 2) == 2) {
                        dataBuilder.append("0");
                    } else {
                        dataBuilder.append("-1");
                    }

                    dataBuilder.append(";");

                    if (i && (flags & 64) == 64) {
                        dataBuilder.append("0");
                    } else {
                        dataBuilder.append("-1");
                    }

                    dataBuilder.append(";");

                    if (extra != null) {
                        dataBuilder.append(extra);
                    }

                    dataBuilder.append(";");

                    if (i && (flags & 128) == 128) {
                        dataBuilder.append("0");
                    } else {
                        dataBuilder.append("-1");
                    }

                    dataBuilder.append(";");

                    // Bit 2 is tested a second time here, so it sets two fields.
                    if (i && (flags & 2) == 2) {
                        dataBuilder.append("0");
                    } else {
                        dataBuilder.append("-1");
                    }

                    dataBuilder.append(";");

                    // Eight trailing "-1" fields end each record, giving 19 fields in all, each
                    // closed by ";", so records join with no other separator. For example, flags
                    // 20 (16|4) on an unfinished 2-1 event with empty extra gives
                    // "id;time;3;0;-1;-1;-1;-1;;-1;-1;" followed by eight "-1;".
                    for (int j = 0; j < 8; j++) {
                        dataBuilder.append("-1").append(";");
                    }

                    // Events already subscribed are still sent to the server but are not reported
                    // as added.
                    if (!api.teamSubscriptions.contains(item.id)) {
                        result.added.add(item);
                    }
                }
            }

            // only contact the server when at least one event was serialized
            if (dataBuilder.length() > 0) {
                ArrayList<String> response = ApiClient.setWatchList(api, dataBuilder.toString());
                // filterEventIds reduces the reply to a list of event ids.
                ArrayList<String> filtered = ModelParser.filterEventIds(response);

                // drop the events whose ids the server returned
                Iterator<Event> iterator = result.added.iterator();

                while (iterator.hasNext()) {
                    if (filtered.contains(iterator.next().id)) {
                        iterator.remove();
                    }
                }
            }

            // Also reached when no event qualified. success is then true, added is empty and no
            // request is made.
            result.success = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(WatchlistAddTask.Result result) {
        super.onPostExecute(result);

        if (result.success) {
            for (Event item : result.added) {
                // Runs on the main thread, after doInBackground has finished reading the set.
                api.teamSubscriptions.add(item.id);
            }

            AppPreferences.saveTeamSubscriptions(context, api.teamSubscriptions);
            WidgetProvider.Companion.updateWidgets(context);

            Intent intent = new Intent("BROADCAST_ACTION_ADD_TO_WATCHLIST_SUCCESS");
            intent.putExtra("BROADCAST_DATA_WATCHLIST_EVENTS", result.added);
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

            if (callback != null) {
                callback.onAdded(result.added);
            }
        } else {
            // A failure adds nothing to the set and sends no events with the broadcast.
            Intent intent = new Intent("BROADCAST_ACTION_ADD_TO_WATCHLIST_FAILED");
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

            if (callback != null) {
                callback.onError();
            }
        }
    }

    static class Result {
        boolean success = false;
        ArrayList<Event> added = new ArrayList<>();
    }
}
