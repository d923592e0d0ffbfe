/*
 * Loads odds promotions in the background and maps the "games_promotions" JSON array to
 * ThreeWayOdds[] with Gson. The array goes to the listener on the main thread, and onError() is
 * called, with no message, when anything throws.
 */
package com.soldavel.android.soccerlivescores.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.soldavel.android.soccerlivescores.models.ThreeWayOdds;
import com.soldavel.android.soccerlivescores.network.ApiClient;
import com.google.gson.Gson;

import org.json.JSONObject;

import lib.sports.live.scores.core.AppState;

public class PromotionsLoadTask extends AsyncTask<Void, Void, PromotionsLoadTask.Result> {
    private PromotionsListener callback = null;
    private String response = "";
    private ThreeWayOdds[] promotions;
    private Gson gson = new Gson();

    public PromotionsLoadTask(Context context, PromotionsListener callback) {
        this.callback = callback;
    }

    public interface PromotionsListener {
        void onPromotionsLoaded(ThreeWayOdds[] response);

        void onError();
    }

    @Override
    protected Result doInBackground(Void... voids) {
        Result result = new Result();

        try {
            response = ApiClient.getOddPromotions(AppState.getInstance());
            JSONObject json = new JSONObject(response);
            // A missing or non-array "games_promotions" member throws and so ends in failure. An
            // empty array succeeds with a zero-length result.
            promotions = gson.fromJson(json.getJSONArray("games_promotions").toString(), ThreeWayOdds[].class);

            result.success = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(Result result) {
        if (callback != null) {
            if (result.success) {
                // promotions is written in the background step and only read here, after it has
                // finished.
                callback.onPromotionsLoaded(promotions);
            } else {
                callback.onError();
            }
        }
    }

    static class Result {
        boolean success = false;
    }
}
