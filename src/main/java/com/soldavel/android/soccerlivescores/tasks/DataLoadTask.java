/*
 * Fetches the user's quiz statistics in the background and maps the "data" object of the JSON
 * reply to a UserQuizStatus with Gson. The result goes to the listener on the main thread, or
 * onError(null) is called if anything throws.
 */
package com.soldavel.android.soccerlivescores.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.soldavel.android.soccerlivescores.models.UserQuizStatus;
import com.soldavel.android.soccerlivescores.network.ApiClient;
import com.google.gson.Gson;

import org.json.JSONObject;

import lib.sports.live.scores.core.AppState;

public class DataLoadTask extends AsyncTask<Void, Void, DataLoadTask.Result> {
    private DataListener listener = null;
    private String responseJson = "";
    private UserQuizStatus data;
    private Gson gson = new Gson();

    public DataLoadTask(Context context, DataListener listener) {
        this.listener = listener;
    }

    public interface DataListener {
        void onDataLoaded(UserQuizStatus quizResponse);

        void onError(String error);
    }

    @Override
    protected Result doInBackground(Void... voids) {
        DataLoadTask.Result result = new Result();

        try {
            responseJson = ApiClient.getQuizStats(AppState.getInstance());
            // Throws if the reply is not a JSON object or has no "data" object, and the catch then
            // reports failure.
            JSONObject json = new JSONObject(responseJson);
            // The nested object is turned back into text because Gson parses strings, not org.json
            // objects.
            data = gson.fromJson(json.getJSONObject("data").toString(), UserQuizStatus.class);

            result.success = true;
        } catch (Exception ex) {
            ex.printStackTrace();
            result.success = false;
        }

        return result;
    }

    @Override
    protected void onPostExecute(DataLoadTask.Result result) {
        if (listener != null) {
            if (result.success) {
                // data is written in doInBackground and read here only after it has returned.
                listener.onDataLoaded(data);
            } else {
                listener.onError(null);
            }
        }
    }

    static class Result {
        boolean success = false;
    }
}
