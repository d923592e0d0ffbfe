/*
 * Callers check shouldExecute, then build a task, which stamps lastRefresh, and execute it.
 * onPostExecute then sends a local reload broadcast on the main thread. lastRefresh is static, so
 * all instances share one period.
 */
package com.soldavel.android.soccerlivescores.tasks;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Asks the score screens to reload when their data is older than the refresh period.
 */
public class RefreshTask extends AsyncTask<Void, Void, Void> {
    /**
     * 60 × 1000 = 60000 ms.
     */
    public static final long REFRESH_PERIOD = 60 * 1000L;
    private static long lastRefresh;

    private final Context context;

    public RefreshTask(Context context) {
        this.context = context.getApplicationContext();
        lastRefresh = System.currentTimeMillis();
    }

    public static boolean shouldExecute() {
        // lastRefresh starts at 0, so the first check passes. After a refresh at time t, it fails
        // at t + 59999 and passes at t + 60000.
        return System.currentTimeMillis() - lastRefresh >= REFRESH_PERIOD;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // Nothing is done in the background; the result only leads on to onPostExecute.
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("BROADCAST_ACTION_RELOAD_SCORES"));
    }
}
