/*
 * Fetches the language list off the UI thread and hands it to a listener on the UI thread. The
 * array is kept in a field between doInBackground and onPostExecute, and Result only says whether
 * it was filled.
 */
package com.example.gomakit.tasks;

import android.os.AsyncTask;

import com.example.gomakit.helpers.FeedClient;
import com.example.gomakit.model.LanguagesHolder;
import com.example.gomakit.model.TeamInfo;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * Loads the languages the feed can be filtered by ({"data": {"languages": [{id, name}]}}).
 */
public class CategoriesTask extends AsyncTask<Void, Void, CategoriesTask.Result> {
    public interface Listener {
        void onLoaded(TeamInfo[] languages);
        void onError(String message);
    }

    static class Result {
        boolean succeeded = false;
    }

    private Listener listener;
    private String token;
    private TeamInfo[] languages;

    public CategoriesTask(Listener listener, String token) {
        this.listener = listener;
        this.token = token;
    }

    @Override
    protected Result doInBackground(Void... voids) {
        Result result = new Result();
        try {
            String response = FeedClient.getLanguages(token);
            JSONObject json = new JSONObject(response);
            // Gson maps the inner data object onto LanguagesHolder. A reply without a languages
            // array leaves the field null, and that counts as a failure below.
            languages = new Gson().fromJson(json.getJSONObject("data").toString(), LanguagesHolder.class).languages;
            result.succeeded = languages != null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(Result result) {
        if (listener != null) {
            if (result.succeeded)
                listener.onLoaded(languages);
            else
                listener.onError(null);
        }
    }
}
