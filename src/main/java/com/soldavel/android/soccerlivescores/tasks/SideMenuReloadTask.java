/*
 * Reloads the user's synced data in the background. On success it applies the data on the main
 * thread, tells side-menu listeners through a local broadcast, starts a LeagueOrderTask and calls
 * onCompleted. A null response, including one caused by an exception, calls onError instead.
 */
package com.soldavel.android.soccerlivescores.tasks;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.soldavel.android.soccerlivescores.workers.ResponseLoader;
import com.soldavel.android.soccerlivescores.network.AppPreferences;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.SyncResponse;

public class SideMenuReloadTask extends AsyncTask<Void, Void, SyncResponse> {
    private Context context;

    private AppState api;
    private ReloadListener callback;

    public interface ReloadListener {
        void onCompleted();

        void onError();
    }

    public SideMenuReloadTask(Context context, AppState api, ReloadListener callback) {
        this.context = context;
        this.api = api;
        this.callback = callback;
    }

    @Override
    protected SyncResponse doInBackground(Void... voids) {
        try {
            // Any exception is turned into null, so onPostExecute has a single failure signal.
            return ResponseLoader.load(context, api.user.id);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(SyncResponse response) {
        if (response == null) {
            if (callback != null) {
                callback.onError();
            }
        } else {
            // save sync settings
            AppPreferences.syncSettings(response, api, context);
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("BROADCAST_ACTION_RELOAD_SIDE_MENU"));

            // Started with no listener, so its outcome is not reported to this task's caller.
            new LeagueOrderTask(context, api, null).execute();

            if (callback != null) {
                callback.onCompleted();
            }
        }
    }
}
