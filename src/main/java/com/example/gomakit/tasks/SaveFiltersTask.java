/*
 * Sends the user's chosen language ids to the feed server off the main thread and reports only
 * success or failure to Listener. doInBackground treats the call as done once the reply parses as
 * a JSON object. Any exception, whether from the network or from a reply that is not a JSON
 * object, is logged and ends as onError(null) in onPostExecute.
 */
package com.example.gomakit.tasks;

import android.os.AsyncTask;

import com.example.gomakit.helpers.FeedClient;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Saves the languages the user's feeds are filtered by.
 */
public class SaveFiltersTask extends AsyncTask<Void, Void, SaveFiltersTask.Result> {
    public interface Listener {
        void onSuccess();
        void onError(String message);
    }

    static class Result {
        boolean succeeded = false;
    }

    private Listener listener;
    private String token;
    /**
     * The list is held by reference, not copied here, so changing it before doInBackground runs
     * changes what is sent.
     */
    private ArrayList<Integer> languageIds;

    public SaveFiltersTask(Listener listener, String token, ArrayList<Integer> languageIds) {
        this.listener = listener;
        this.token = token;
        this.languageIds = languageIds;
    }

    @Override
    protected Result doInBackground(Void... voids) {
        Result result = new Result();
        try {
            // Any reply that is a JSON object counts as accepted; a failed status throws.
            new JSONObject(FeedClient.setUserLanguages(token, languageIds));
            result.succeeded = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(Result result) {
        if (listener != null) {
            if (result.succeeded)
                listener.onSuccess();
            else
                listener.onError(null);
        }
    }
}
