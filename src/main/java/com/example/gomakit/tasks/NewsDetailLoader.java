/*
 * Fetches a news item's detail off the main thread and reports the item and its related news
 * through NewsLoadCallback. doInBackground reads the reply's "data" object. It binds "item" to
 * NewsRecord and the "related" array to NewsCard[] with one Gson instance, then stores both in
 * fields that onPostExecute passes on. Both keys must be present, because a missing one throws and
 * becomes onError(null).
 */
package com.example.gomakit.tasks;

import android.os.AsyncTask;

import com.example.gomakit.helpers.FeedClient;
import com.example.gomakit.model.NewsCard;
import com.example.gomakit.model.NewsRecord;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * Loads one news item and the news related to it ({"data": {"item": {...}, "related": [...]}}).
 */
public class NewsDetailLoader extends AsyncTask<Void, Void, NewsDetailLoader.Result> {
    public interface NewsLoadCallback {
        void onNewsLoaded(NewsRecord item, NewsCard[] related);
        void onError(String message);
    }

    static class Result {
        boolean succeeded = false;
    }

    private NewsLoadCallback listener;
    private String token;
    private String newsId;
    /**
     * Both fields are written in the background and passed on only after succeeded is set.
     */
    private NewsRecord item;
    private NewsCard[] related;

    public NewsDetailLoader(NewsLoadCallback listener, String token, String newsId) {
        this.listener = listener;
        this.token = token;
        this.newsId = newsId;
    }

    @Override
    protected Result doInBackground(Void... voids) {
        Result result = new Result();
        try {
            JSONObject data = new JSONObject(FeedClient.getFeedDetail(token, newsId)).getJSONObject("data");
            Gson gson = new Gson();
            item = gson.fromJson(data.getJSONObject("item").toString(), NewsRecord.class);
            // An empty related array gives a zero-length array, not a failure.
            related = gson.fromJson(data.getJSONArray("related").toString(), NewsCard[].class);
            // Reached only when both parses went through, so onNewsLoaded gets the item and the
            // related list from the same reply.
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
                listener.onNewsLoaded(item, related);
            else
                listener.onError(null);
        }
    }
}
