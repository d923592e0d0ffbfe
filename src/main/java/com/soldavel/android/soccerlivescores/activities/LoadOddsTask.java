/*
 * Fetches a game's odds groups off the main thread and reports them to Callback. doInBackground
 * calls ApiClient with the app state and game id and binds the reply's "data" array to
 * BookmakerGroup[] with Gson. On any exception it records the message in error and returns null,
 * and onPostExecute uses that null to choose onError.
 */
package com.soldavel.android.soccerlivescores.activities;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.soldavel.android.soccerlivescores.models.BookmakerGroup;
import com.soldavel.android.soccerlivescores.network.ApiClient;

import org.json.JSONObject;

import lib.sports.live.scores.core.AppState;

/**
 * Loads a game's odds markets (games/esports/detail/odds): the answer's "data" array holds one
 * group per market ("3Way Result", "Over/Under 2.5", ...), each with its bookmakers' odds.
 */
public class LoadOddsTask extends AsyncTask<Void, Void, BookmakerGroup[]> {
    private final Callback callback;
    private final String gameId;
    /**
     * Written only on failure in the background, and read in onPostExecute.
     */
    private String error = null;

    public LoadOddsTask(Context context, Callback callback, String gameId) {
        this.callback = callback;
        this.gameId = gameId;
    }

    @Override
    protected BookmakerGroup[] doInBackground(Void... params) {
        try {
            String response = ApiClient.getEsportsOdds(AppState.getInstance(), gameId);
            JSONObject json = new JSONObject(response);
            return new Gson().fromJson(json.getJSONArray("data").toString(), BookmakerGroup[].class);
        } catch (Exception e) {
            e.printStackTrace();
            // String.valueOf turns a null message into the text "null", so onError always gets a
            // non-null string.
            error = String.valueOf(e.getMessage());
            return null;
        }
    }

    @Override
    protected void onPostExecute(BookmakerGroup[] groups) {
        if (callback == null) {
            return;
        }
        // An empty "data" array gives a zero-length array, which still goes to onOddsLoaded.
        if (groups != null) {
            callback.onOddsLoaded(groups);
        } else {
            callback.onError(error);
        }
    }

    public interface Callback {
        void onOddsLoaded(BookmakerGroup[] groups);

        void onError(String error);
    }
}
