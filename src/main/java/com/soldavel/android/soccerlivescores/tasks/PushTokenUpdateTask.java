/*
 * Sends the push token to the server in the background and reports the outcome through
 * ResultCallback. A stored preference makes only the first successful run ask the server to be
 * notified, and only when push was enabled at construction.
 */
package com.soldavel.android.soccerlivescores.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.soldavel.android.soccerlivescores.config.AppConfig;
import com.soldavel.android.soccerlivescores.helpers.ResultCallback;
import com.soldavel.android.soccerlivescores.network.ApiClient;
import com.soldavel.android.soccerlivescores.network.AppPreferences;

import lib.sports.live.scores.core.AppState;

public class PushTokenUpdateTask extends AsyncTask<Void, Void, Boolean> {
    private final Context context;
    private final ResultCallback callback;
    private boolean enabled = false;

    public PushTokenUpdateTask(Context context, ResultCallback callback) {
        this.context = context;
        this.callback = callback;

        // Read once on the calling thread, so later changes to the push setting do not affect this
        // task.
        this.enabled = AppState.getInstance().pushSettings.enabled;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        try {
            boolean notifyServer = AppPreferences.getBoolean2(context, "FIRST_UPDATE_PUSH_TOKEN", true);
            ApiClient.renewToken(AppState.getInstance(), notifyServer && enabled);
            // Written only after renewToken returns. If it throws, the flag stays true, so the
            // next run retries with it.
            AppPreferences.saveBoolean(context, "FIRST_UPDATE_PUSH_TOKEN", false);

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
