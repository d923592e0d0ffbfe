/*
 * Runs ApiClient.searchTeams for one endpoint off the main thread, parses the response with
 * StatLineParser, and gives the result to the callback on the main thread. doInBackground stores
 * the parsed data in a field and returns a Result whose success flag tells onPostExecute whether
 * to call onLoaded or onError.
 */
package com.soldavel.android.soccerlivescores.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.soldavel.android.soccerlivescores.models.StatLineParser;
import com.soldavel.android.soccerlivescores.network.ApiClient;

import lib.sports.live.scores.core.AppState;

public class ContentTask extends AsyncTask<Void, Void, ContentTask.Result> {

    public interface Callback {
        public void onLoaded(StatLineParser data);
        public void onError(String response);
    }

    private Callback callback = null;
    private StatLineParser data;
    private String endpoint = "";
    private String response = "";

    public ContentTask(Context context, Callback callback, final String endpoint) {
        new com.google.gson.Gson();
        this.callback = callback;
        this.endpoint = endpoint;
    }

    @Override
    protected ContentTask.Result doInBackground(Void... params) {
        Result result = new Result();
        try {
            response = ApiClient.searchTeams(AppState.getInstance(), endpoint);
            data = new StatLineParser(response);
            // success becomes true only if both the request and the parse finish without throwing.
            // Otherwise the Result keeps false.
            result.success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(ContentTask.Result result) {
        // With a null callback the outcome is dropped silently.
        if (callback != null) {
            if (result.success) {
                callback.onLoaded(data);
            } else {
                // onError always receives null here, not the response text.
                callback.onError(null);
            }
        }
    }

    static class Result {
        boolean success = false;
    }
}
