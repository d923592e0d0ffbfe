/*
 * Fetches a list of recent entries for the given ids, period and limit in the background and
 * returns them to the callback as a NewsArticle array. doInBackground stores the parsed array in a
 * field, and onPostExecute hands it on when the success flag is set. Any exception in the request
 * or in parsing leads to onError(null).
 */
package com.soldavel.android.soccerlivescores.tasks;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;

import org.json.JSONObject;

import com.soldavel.android.soccerlivescores.models.NewsArticle;
import com.soldavel.android.soccerlivescores.network.ApiClient;
import com.google.gson.Gson;
import lib.sports.live.scores.core.AppState;

public class LastGamesTask extends AsyncTask<Void, Void, LastGamesTask.LastGamesResult> {
    private int period = 0;
    /**
     * The caller's list reference is kept, not copied, so changes made to it before the task runs
     * show up in the request.
     */
    private ArrayList<String> ids;
    private int limit = 0;
    private LastGamesCallback listener = null;
    private NewsArticle[] games;
    private String response = "";
    private Gson gson = new Gson();

    public LastGamesTask(Context context, LastGamesCallback listener, ArrayList<String> ids, int period, int limit) {
        this.listener = listener;
        this.ids = ids;
        this.period = period;
        this.limit = limit;
    }

    @Override
    protected LastGamesResult doInBackground(Void ... params) {
        LastGamesResult result = new LastGamesResult();

        try {
            AppState session = AppState.getInstance();
            response = ApiClient.getLatestNewsByCategory(session, period, ids, limit);


            JSONObject json = new JSONObject(response);
            // Entries come from the top-level "last" array, and Gson maps each element to a
            // NewsArticle. If the key is missing, the call throws before success is set.
            games = gson.fromJson(json.getJSONArray("last").toString(), NewsArticle[].class);


            result.success = true;

        } catch (Exception e) {
            e.printStackTrace();
            // The result already starts as false, so this only states the failure outcome
            // explicitly.
            result.success = false;
        }

        return result;
    }

    @Override
    protected void onPostExecute(LastGamesResult result) {
        if (listener != null) {
            if (result.success) {
                listener.onGamesLoaded(games);
            } else {
                listener.onError(null);
            }
        }
    }

    static class LastGamesResult {
        boolean success = false;
    }

    public interface LastGamesCallback {
        void onGamesLoaded(NewsArticle[] games);
        void onError(String message);
    }
}
