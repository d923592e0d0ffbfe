/*
 * Loads the games of one league, named by the id given at construction, in the background. The
 * parsed LeagueGames goes to the listener on the main thread, and a failure of any kind ends in
 * onError().
 */
package com.soldavel.android.soccerlivescores.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.soldavel.android.soccerlivescores.network.ApiClient;
import com.soldavel.android.soccerlivescores.network.DateHelper;
import com.google.gson.Gson;

import org.json.JSONObject;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.LeagueGames;

public class DetailLoadTask extends AsyncTask<Void, Void, DetailLoadTask.Result> {
    private LeagueGames detail;
    private String response = "";
    private Gson gson = new Gson();
    private DetailListener callback = null;
    private String id;

    public interface DetailListener {
        void onDetailLoaded(LeagueGames response);

        void onError();
    }

    public DetailLoadTask(Context context, String id, DetailListener callback) {
        this.callback = callback;
        this.id = id;
    }

    @Override
    protected DetailLoadTask.Result doInBackground(Void... voids) {
        DetailLoadTask.Result result = new Result();

        try {
            AppState client = AppState.getInstance();
            // Offset in seconds sent with the request: 0 when the app forces UTC, otherwise the
            // device's current UTC offset, so a device at UTC+2 would send 7200.
            int offset = client.forceUtc ? 0 : DateHelper.getUtcOffsetSeconds();

            response = ApiClient.getEsports(client, id, offset);
            JSONObject json = new JSONObject(response);
            // The "data" member is read with getString, and that text is parsed by Gson into
            // LeagueGames. A missing member throws and becomes a failure.
            detail = gson.fromJson(json.getString("data"), LeagueGames.class);

            result.success = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(DetailLoadTask.Result result) {
        if (callback != null) {
            if (result.success) {
                // detail is set in the background step and read here after it finishes.
                callback.onDetailLoaded(detail);
            } else {
                callback.onError();
            }
        }
    }

    static class Result {
        boolean success = false;
    }
}
