/*
 * Loads details for one game in the background and delivers a MatchDetails to the callback on the
 * main thread. doInBackground works out the time zone offset, reduces the game id, calls
 * ApiClient.getEsportsDetail and parses the data.game object into a field. onPostExecute passes
 * that field on when the success flag is set, and otherwise reports an error with a null message.
 */
package com.soldavel.android.soccerlivescores.tasks;

import android.content.Context;
import android.os.AsyncTask;

import org.json.JSONObject;

import com.soldavel.android.soccerlivescores.network.ApiClient;
import com.soldavel.android.soccerlivescores.network.DateHelper;
import com.google.gson.Gson;
import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.MatchDetails;

public class GameDetailsTask extends AsyncTask<Void, Void, GameDetailsTask.GameDetailsResult> {
    private String gameId = "";
    private int zone = 0;
    private GameDetailsCallback listener = null;
    private MatchDetails game;
    private String response = "";
    private Gson gson = new Gson();

    public GameDetailsTask(Context context, GameDetailsCallback listener, String gameId) {
        this.listener = listener;
        this.gameId = gameId;
    }

    @Override
    protected GameDetailsResult doInBackground(Void ... params) {
        GameDetailsResult result = new GameDetailsResult();

        try {
            AppState session = AppState.getInstance();
            // The offset is 0 when the app state forces UTC; otherwise it is the device offset in
            // seconds from DateHelper, which is sent to the server as a string.
            zone = session.forceUtc ? 0 : DateHelper.getUtcOffsetSeconds();
            String id = "";
            // ids of the form "E-123" carry the id after the dash
            if (gameId.contains("E-")) {
                String[] splitId = gameId.split("-");
                if (splitId.length > 0) {
                    id = splitId[1];
                }
            } else {
                // Ids without the marker are sent exactly as given.
                id = gameId;
            }
            response = ApiClient.getEsportsDetail(session, id, String.valueOf(zone));

            JSONObject json = new JSONObject(response);
            // If the data or game object is missing, a JSONException is thrown and caught below,
            // so success stays false and onError runs.
            game = gson.fromJson(json.getJSONObject("data").getJSONObject("game").toString(), MatchDetails.class);


            result.success = true;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(GameDetailsResult result) {
        if (listener != null) {
            if (result.success) {
                listener.onGameLoaded(game);
            } else {
                // No error text is produced here; callers always get null.
                listener.onError(null);
            }
        }
    }

    static class GameDetailsResult {
        boolean success = false;
    }

    public interface GameDetailsCallback {
        void onGameLoaded(MatchDetails game);
        void onError(String message);
    }
}
