/*
 * Callers check shouldExecute, then build and execute a task. The static lastSync is shared by
 * every instance and is set in the constructor, before the load runs, so a second check within ten
 * minutes fails even while the first load is still running. A failed load resets it to 0, so the
 * next check passes. A successful one broadcasts from the main thread once the config is updated.
 */
package com.soldavel.android.soccerlivescores.tasks;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.soldavel.android.soccerlivescores.manager.AppManager;
import com.soldavel.android.soccerlivescores.network.ApiClient;

import lib.sports.live.scores.core.AppState;

import org.json.JSONObject;

/**
 * Loads the app config from the server (at most every ten minutes) and tells the screens that the
 * maintenance state may have changed.
 */
public class ConfigSyncTask extends AsyncTask<Void, Void, Boolean> {
    /**
     * 10 × 60 × 1000 = 600000 ms.
     */
    static final long SYNC_PERIOD = 10 * 60 * 1000L;
    private static long lastSync;

    private final Context context;

    public ConfigSyncTask(Context context) {
        // Holds the application context, so a finished or pending task keeps no activity alive.
        this.context = context.getApplicationContext();
        lastSync = System.currentTimeMillis();
    }

    public static boolean shouldExecute() {
        // With lastSync 0 this is true at once. After a sync at time t, it is false at t + 599999
        // and true at t + 600000.
        return lastSync == 0 || System.currentTimeMillis() - lastSync >= SYNC_PERIOD;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        try {
            JSONObject config = new JSONObject(ApiClient.getAppSettings(AppState.getInstance()));
            AppManager.getInstance().getConfig().update(config);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // retried on the next resume
            lastSync = 0;
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean loaded) {
        if (loaded) {
            // A local broadcast with no extras; only receivers registered with
            // LocalBroadcastManager in this process get it.
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("BROADCAST_ACTION_MAINTENANCE"));
        }
    }
}
