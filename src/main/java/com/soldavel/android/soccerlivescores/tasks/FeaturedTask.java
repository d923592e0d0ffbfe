/*
 * Loads one page of featured news for a set of league ids in the background and reports it to a
 * FeaturedCallback. The page number and league ids go to ApiClient.getFeaturedNews. The "featured"
 * array of the reply is mapped by Gson into NewsArticle objects kept in a field. onPostExecute
 * delivers them through onLoaded, or calls onError with null when fetching, parsing or mapping
 * threw.
 */
package com.soldavel.android.soccerlivescores.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.soldavel.android.soccerlivescores.models.NewsArticle;
import com.soldavel.android.soccerlivescores.network.ApiClient;
import com.google.gson.Gson;

import lib.sports.live.scores.core.AppState;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeaturedTask extends AsyncTask<Void, Void, FeaturedTask.Result> {

    private FeaturedCallback listener = null;
    private ArrayList<String> leagueIds;
    private String json = "";
    private NewsArticle[] featured;
    private int page;
    private Gson gson = new Gson();

    public interface FeaturedCallback {
        void onLoaded(NewsArticle[] featured);
        void onError(String message);
    }
    public FeaturedTask(Context context, FeaturedCallback listener, ArrayList<String> leagueIds, int page) {
        this.listener = listener;
        this.leagueIds = leagueIds;
        this.page = page;
    }
    static class Result {
        boolean success = false;
    }
    @Override
    protected Result doInBackground(Void... voids) {
        Result result = new Result();
        try {
            AppState api = AppState.getInstance();
            // The page number and league list are passed on unchanged; nothing here checks the
            // page range or an empty or null list.
            json = ApiClient.getFeaturedNews(api, page, leagueIds);
            JSONObject root = new JSONObject(json);
            JSONArray arr = root.getJSONArray("featured");

            featured = gson.fromJson(arr.toString(),
                    NewsArticle[].class);

            result.success = true;
        }
        catch (Exception e) {
            e.printStackTrace();
            result.success = false;
        }

        return result;
    }

    @Override
    protected void onPostExecute(Result result) {
        // Without a listener the loaded articles are discarded and no error is reported.
        if (listener == null) return;

        if (result.success) {
            listener.onLoaded(featured);
        }
        else {
            listener.onError(null);
        }
    }
}
