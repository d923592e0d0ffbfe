/*
 * Removes events from the watchlist by id, taking either plain id strings or Event objects. The
 * background step sends the ids as one comma-separated string. On success, the main-thread step
 * drops each id from the shared subscription set, cancels its alarm, saves the set, refreshes
 * widgets, broadcasts the removed events and calls the listener.
 */
package com.soldavel.android.soccerlivescores.tasks;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.soldavel.android.soccerlivescores.broadcast.WidgetProvider;
import com.soldavel.android.soccerlivescores.network.AlarmHelper;
import com.soldavel.android.soccerlivescores.network.ApiClient;
import com.soldavel.android.soccerlivescores.network.AppPreferences;

import java.util.ArrayList;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.Event;

public class WatchlistRemoveTask extends AsyncTask<Void, Void, Boolean> {
    private Context context;
    /**
     * Raw list that holds either Strings or Events, as chosen by fromNames. The casts below depend
     * on that pairing.
     */
    private ArrayList items = null;
    private boolean fromNames = false;
    private RemoveListener callback = null;
    private AppState api = AppState.getInstance();

    public interface RemoveListener {
        void onRemoved(ArrayList<Event> items);

        void onError();
    }

    /**
     * The two constructors differ by argument order; this one takes ids and sets fromNames.
     */
    public WatchlistRemoveTask(Context context, ArrayList<String> items, RemoveListener callback) {
        this.context = context;
        this.callback = callback;
        this.items = items;
        this.fromNames = true;
    }

    public WatchlistRemoveTask(ArrayList<Event> events, RemoveListener callback, Context context) {
        this.context = context;
        this.items = events;
        this.callback = callback;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        try {
            String data = "";

            // Joins ids with commas and no trailing separator, so ["a","b"] becomes "a,b". An
            // empty list sends an empty string.
            for (int i = 0; i < items.size(); i++) {
                if (!data.isEmpty()) {
                    data += ",";
                }

                if (fromNames) {
                    data += ((String) items.get(i));
                } else {
                    data += ((Event) items.get(i)).id;
                }
            }

            // Any exception from the request makes the task report failure and leaves local
            // subscriptions unchanged.
            ApiClient.removeWatchlistEvents(api, data);

            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean success) {
        super.onPostExecute(success);

        if (success) {
            AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            ArrayList<Event> subscriptions = new ArrayList<>();

            if (fromNames) {
                for (String name : (ArrayList<String>) items) {
                    api.teamSubscriptions.remove(name);
                    AlarmHelper.cancelAlarm(mgr, name, context);

                    // For id strings, a bare Event with only its id set is built, so listeners
                    // always receive Event objects.
                    Event match = new Event();
                    match.id = name;
                    subscriptions.add(match);
                }
            } else {
                for (Event match : (ArrayList<Event>) items) {
                    api.teamSubscriptions.remove(match.id);
                    AlarmHelper.cancelAlarm(mgr, match.id, context);
                    subscriptions.add(match);
                }
            }

            // The set is saved once after all removals. Alarms were cancelled for each id whether
            // or not it was subscribed.
            AppPreferences.saveTeamSubscriptions(context, api.teamSubscriptions);
            WidgetProvider.Companion.updateWidgets(context);

            Intent intent = new Intent("BROADCAST_ACTION_REMOVE_FROM_WATCHLIST_SUCCESS");
            intent.putExtra("BROADCAST_DATA_WATCHLIST_EVENTS", subscriptions);
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

            if (callback != null) {
                callback.onRemoved(subscriptions);
            }
        } else {
            // On failure nothing local changes; only the failure broadcast and onError are sent.
            Intent intent = new Intent("BROADCAST_ACTION_REMOVE_FROM_WATCHLIST_FAILED");
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

            if (callback != null) {
                callback.onError();
            }
        }
    }
}
