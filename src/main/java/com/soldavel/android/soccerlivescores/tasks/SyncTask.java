/*
 * Saves the user's settings to the server in the background, then calls onSuccess or onError on
 * the listener depending on whether the call threw.
 */
package com.soldavel.android.soccerlivescores.tasks;

import android.os.AsyncTask;

import com.soldavel.android.soccerlivescores.network.ApiClient;

import lib.sports.live.scores.core.AppState;

public class SyncTask extends AsyncTask<Void, Void, Boolean> {
    private SyncListener callback;
    /**
     * The singleton is captured when the task is constructed, not when it runs.
     */
    private AppState api = AppState.getInstance();

    public interface SyncListener {
        void onSuccess();

        void onError();
    }

    public SyncTask(SyncListener callback) {
        this.callback = callback;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        try {
            // Any exception, not only a network one, counts as failure.
            ApiClient.saveUserSettings(api);
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean success) {
        if (callback != null) {
            if (success) {
                callback.onSuccess();
            } else {
                callback.onError();
            }
        }
    }
}
