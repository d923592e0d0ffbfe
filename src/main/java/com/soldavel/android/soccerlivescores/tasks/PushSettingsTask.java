/*
 * Fetches the user's push settings and reports them through SettingsCallback. doInBackground
 * requests the settings. parseSettings requires the response and items objects, then readSettings
 * fills the two watchlist flags from push_settings. onPostExecute calls onError when the request
 * or the outer structure failed and onLoaded otherwise.
 */
package com.soldavel.android.soccerlivescores.tasks;

import android.os.AsyncTask;

import com.soldavel.android.soccerlivescores.network.ApiClient;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.PushSettings;

import org.json.JSONException;
import org.json.JSONObject;

public class PushSettingsTask extends AsyncTask<Void, Void, PushSettings> {

    private AppState api;

    public interface SettingsCallback {
        void onLoaded(PushSettings settings);
        void onError();
    }

    public PushSettingsTask(SettingsCallback callback) {
        this.api = AppState.getInstance();
        this.callback = callback;
    }

    private PushSettings parseSettings(String data) throws JSONException {
        // Starting from PushSettings(false) means any flag missing from the reply keeps that
        // constructor's default.
        PushSettings settings = new PushSettings(false);

        JSONObject root = new JSONObject(data);
        JSONObject response = root.getJSONObject("response");
        JSONObject items = response.getJSONObject("items");

        // A missing push_settings object is swallowed here, so a reply with items but no settings
        // still counts as loaded, with defaults.
        try {
            readSettings(items, settings.flags);
        }
        catch (JSONException ex) {}

        return settings;
    }
    private void readSettings(JSONObject parent, PushSettings.PushFlags flags) throws JSONException {
        JSONObject settings = parent.getJSONObject("push_settings");

        // Each flag has its own try, so a missing or non-boolean value for one does not stop the
        // other from being read; org.json also accepts the strings "true" and "false".
        try {
            flags.addLeaguesToWatchlist = settings.getBoolean("addLeaguesToWatchlist");
        }
        catch (JSONException ex) {}

        try {
            flags.addTeamsToWatchList = settings.getBoolean("addTeamsToWatchList");
        }
        catch (JSONException ex) {}
    }
    @Override
    protected PushSettings doInBackground(Void... voids) {
        PushSettings settings = null;
        try {
            String data = ApiClient.getSettings(api);
            settings = parseSettings(data);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return settings;
    }

    /**
     * Assigned in the constructor and may be null.
     */
    private SettingsCallback callback;

    @Override
    protected void onPostExecute(PushSettings pushSettings) {
        // Without a callback the result is dropped and no error is reported.
        if (callback == null) return;

        if (pushSettings == null) {
            callback.onError();
        }
        else {
            callback.onLoaded(pushSettings);
        }
    }
}
