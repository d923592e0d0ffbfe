/*
 * Downloads the list of available languages in the background and maps the "languages" JSON array
 * to Country[] with Gson. The array goes to the listener on the main thread, or onError(null) is
 * called on any exception.
 */
package com.soldavel.android.soccerlivescores.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.soldavel.android.soccerlivescores.models.Country;
import com.soldavel.android.soccerlivescores.network.ApiClient;
import com.google.gson.Gson;

import org.json.JSONObject;

import lib.sports.live.scores.core.AppState;

public class LanguageLoadTask extends AsyncTask<Void, Void, LanguageLoadTask.Result> {
    private LanguageListener callback = null;
    private String response = "";
    private Country[] languages;
    private Gson gson = new Gson();

    public LanguageLoadTask(Context context, LanguageListener callback) {
        this.callback = callback;
    }

    public interface LanguageListener {
        void onLanguagesLoaded(Country[] response);

        void onError(String error);
    }

    @Override
    protected Result doInBackground(Void... voids) {
        Result result = new Result();

        try {
            response = ApiClient.getLanguages(AppState.getInstance());

            JSONObject json = new JSONObject(response);
            // Throws when "languages" is missing or not an array, and the catch turns that into
            // failure. An empty array gives a zero-length Country[] and still counts as success.
            languages = gson.fromJson(json.getJSONArray("languages").toString(), Country[].class);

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
                // languages is written in doInBackground and read here after it ends.
                callback.onLanguagesLoaded(languages);
            } else {
                callback.onError(null);
            }
        }
    }

    static class Result {
        boolean success = false;
    }
}
