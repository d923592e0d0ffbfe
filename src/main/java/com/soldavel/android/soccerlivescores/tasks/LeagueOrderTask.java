/*
 * Downloads the user's league order and favorite-league order, stores them in AppState and shared
 * preferences, and broadcasts that the lists changed. doInBackground splits both comma-separated
 * strings into lists and signals the Handler with 0 on success or 1 on failure. onPostExecute
 * then, only on success, builds index maps, saves both lists and sends two local broadcasts. The
 * Handler's message 0 is sent before doInBackground returns, and so before onPostExecute updates
 * AppState and preferences.
 */
package com.soldavel.android.soccerlivescores.tasks;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.soldavel.android.soccerlivescores.theme.PrefKeys;
import com.soldavel.android.soccerlivescores.network.AppPreferences;
import com.soldavel.android.soccerlivescores.network.ApiClient;

import lib.sports.live.scores.core.AppState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class LeagueOrderTask extends AsyncTask<Void, Void, LeagueOrderTask.LeagueOrderResult> {
    private Context context;
    private AppState app;
    private Handler handler;

    public LeagueOrderTask(Context context, AppState app, Handler handler) {
        this.context = context;
        this.app = app;
        this.handler = handler;
    }

    @Override
    protected LeagueOrderResult doInBackground(Void... params) {
        LeagueOrderResult result = new LeagueOrderResult();
        try {
            // Load and parse response

            String response = ApiClient.loadUserData(app);
            JSONObject responseObject = new JSONObject(response);
            JSONObject data = responseObject.getJSONObject("response").getJSONObject("items").getJSONObject("user_data");

            // getString throws when either key is missing, which takes the failure path; an empty
            // string is accepted.
            String leaguesOrderString = data.getString("leagues_order");
            String favoriteLeaguesOrderString = data.getString("favorite_leagues_order");

            // An empty string keeps the default empty list instead of splitting, since splitting
            // "" would give one empty element. The pattern also trims spaces around commas: "12, 7
            // ,3" becomes [12, 7, 3].
            if (!leaguesOrderString.isEmpty()) {
                // Arrays.asList gives a fixed-size list backed by the array, so adding or removing
                // elements throws.
                result.leagueOrder = Arrays.asList(leaguesOrderString.split("\\s*,\\s*"));
            }

            if (!favoriteLeaguesOrderString.isEmpty()) {
                result.favoriteLeagueOrder = Arrays.asList(favoriteLeaguesOrderString.split("\\s*,\\s*"));
            }

            // Set result success
            result.success = true;

            if (handler != null) handler.sendEmptyMessage(0);
        } catch (Exception e) {
            e.printStackTrace();

            if (handler != null) handler.sendEmptyMessage(1);
        }

        return result;
    }

    @Override
    protected void onPostExecute(LeagueOrderResult result) {
        if (result.success) {
            // Save local preferences and update list orders data
            app.leaguesOrderIndex = AppPreferences.toIndexMap(result.leagueOrder);
            app.favoriteLeaguesOrderIndex = AppPreferences.toIndexMap(result.favoriteLeagueOrder);
            AppPreferences.saveStringList(context, PrefKeys.LEAGUES_ORDER, result.leagueOrder);
            AppPreferences.saveStringList(context, PrefKeys.FAVORITE_LEAGUES_ORDER, result.favoriteLeagueOrder);

            // Broadcast the favorite leagues change
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("BROADCAST_ACTION_FAVORITE_LEAGUE"));

            // Request a redraw of the scores
            Intent intent = new Intent("BROADCAST_ACTION_REDRAW_SCORES");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    /**
     * Carries the parsed lists from the background thread to onPostExecute; the lists start empty,
     * so an empty server string still yields a non-null list.
     */
    static class LeagueOrderResult {
        public boolean success = false;
        List<String> leagueOrder = new ArrayList<>();
        List<String> favoriteLeagueOrder = new ArrayList<>();
    }
}
