/*
 * Loads MatchValueOdds entries for one lookup key away from the UI thread and passes them to a
 * Listener. Unlike the filtered tasks, doInBackground makes a single FeedClient call with apiKey,
 * season, pageSize and lookupKey, with no branching. It converts the top-level "data" array with
 * Gson, and onPostExecute then reports the results or an error.
 */
package com.example.gomakit.tasks;

import android.os.AsyncTask;

import com.example.gomakit.helpers.FeedClient;
import com.example.gomakit.model.MatchValueOdds;

import com.google.gson.Gson;

import org.json.JSONObject;

public class LookupTask extends AsyncTask<Void, Void, LookupTask.Result> {
    public interface Listener {
        void onLoaded(MatchValueOdds[] data);
        void onError(String message);
    }

    /**
     * Success flag read by onPostExecute. It stays false unless the call, the JSON parse and the
     * Gson conversion all complete.
     */
    static class Result {
        boolean succeeded = false;
    }

    private Listener listener = null;
    private String response = "";
    private Gson converter = new Gson();
    private MatchValueOdds[] results;
    private String apiKey;
    private int season;
    private int pageSize;
    private String lookupKey;

    public LookupTask(Listener l, String apiKey, int season, int pageSize,
                      String unused, String lookupKey) {
        this.listener = l;
        this.apiKey = apiKey;
        this.season = season;
        this.pageSize = pageSize;

        this.lookupKey = lookupKey;
    }

    @Override
    protected Result doInBackground(Void... voids) {
        Result result = new Result();
        try {
                this.response = FeedClient.getOddOfValueWidget(apiKey, season, pageSize, this.lookupKey);

            // A missing or non-array "data" value throws into the catch. In that case results
            // stays null and the listener gets onError with a null message instead of an empty
            // array.
            JSONObject json = new JSONObject(this.response);
            String jsonData = json.getJSONArray("data").toString();
            this.results = converter.fromJson(jsonData, MatchValueOdds[].class);

            result.succeeded = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(Result result) {
        // entrega os dados do modelo, que já foram convertidos
        // na Thread de segundo plano
        if(listener!=null)
            if(result.succeeded)
                listener.onLoaded(results);
            else
                listener.onError(null);
    }
}
