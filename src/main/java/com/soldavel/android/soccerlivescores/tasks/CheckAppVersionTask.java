/*
 * Fetches app version information in the background, copies the supported, outdated, update URL,
 * message and GDPR-country values into the shared AppState singleton, and then records the outcome
 * in a static FlagState on the main thread. The constructor sets FlagState.running and
 * onPostExecute clears it, so canCheck reports on that shared state between tasks. gdprChecked is
 * set whether parsing succeeds or fails, but done is set only on success. A local broadcast is
 * sent after every run.
 */
package com.soldavel.android.soccerlivescores.tasks;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.soldavel.android.soccerlivescores.network.ApiClient;
import com.soldavel.android.soccerlivescores.util.Logger2;

import lib.sports.live.scores.core.AppState;

import org.json.JSONObject;

public class CheckAppVersionTask extends AsyncTask<Void, Void, Integer> {

    private Context context;
    private AppState api;
    /**
     * Static, so every instance shares one state; canCheck reads it across tasks.
     */
    private static final FlagState state = new FlagState();

    public CheckAppVersionTask(Context context) {
        // Only the application context is kept, and onPostExecute uses it to send the local
        // broadcast.
        this.context = context.getApplicationContext();
        this.api = AppState.getInstance();
        // running is set when the task is built, before execute is called, and only onPostExecute
        // clears it.
        state.running = true;
    }

    public static boolean canCheck() {
        return state.isAvailable();
    }

    @Override
    protected Integer doInBackground(Void... params) {
        try {
            String json = ApiClient.getVersionInfo(api);

            Logger2.log("GDPR ", "CheckAppVersionAsyncTask.doInBackground  json=" + json);

            JSONObject obj = new JSONObject(json);
            // getBoolean and getString throw if a key is missing. The catch is then reached, and
            // any fields not yet assigned keep their earlier AppState values.
            api.supported = obj.getBoolean("supported");
            api.outdated = obj.getBoolean("outdated");
            api.updateUrl = obj.getString("url");

            if (obj.has("message")) {
                api.updateMessage = obj.getString("message");
            }

            // optBoolean falls back to true when GDPRCountry is absent or not a boolean.
            api.gdprCountry.set(obj.optBoolean("GDPRCountry", true));

            Logger2.log("GDPR ", "CheckAppVersionAsyncTask.doInBackground isGDPRCountry=" + api.gdprCountry);

            api.gdprChecked.set(true);
            return 0;

        } catch (Exception e) {
            e.printStackTrace();
            Logger2.log("GDPR ", "CheckAppVersionAsyncTask.doInBackground  e=" + e);
        }
        // This is reached only after an exception, so gdprChecked still ends true and the result
        // is 1.
        api.gdprChecked.set(true);
        return 1;
    }

    @Override
    protected void onPostExecute(Integer result) {
        // Only result 0, a fully parsed response, marks the check done. A failure just clears
        // running.
        if (result == 0) {
            state.done = true;
        }
        state.running = false;
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context)
                .sendBroadcast(new Intent("BROADCAST_ACTION_REFRESH_BANNER"));
    }

}
