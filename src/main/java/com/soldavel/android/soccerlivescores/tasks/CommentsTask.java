/*
 * Fetches the comments for one match off the UI thread and hands them to a callback.
 * doInBackground asks ApiClient for the match's comment JSON, takes its "comments" array and lets
 * Gson map it onto MatchEvent objects held in a field. onPostExecute then reports that array
 * through onLoaded, or calls onError if any step threw. The Context argument is not kept.
 */
package com.soldavel.android.soccerlivescores.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.soldavel.android.soccerlivescores.models.MatchEvent;
import com.soldavel.android.soccerlivescores.network.ApiClient;
import com.google.gson.Gson;

import lib.sports.live.scores.core.AppState;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommentsTask extends AsyncTask<Void, Void, CommentsTask.Result> {

    private CommentsCallback listener = null;
    private String matchId;
    private String json = "";
    private MatchEvent[] comments;
    private Gson gson = new Gson();

    public interface CommentsCallback {
        void onLoaded(MatchEvent[] matches);
        void onError(String message);
    }
    public CommentsTask(Context context, CommentsCallback listener, String matchId) {
        this.listener = listener;
        this.matchId = matchId;
    }
    static class Result {
        boolean success = false;
    }
    @Override
    protected Result doInBackground(Void... voids) {
        Result result = new Result();
        try {
            AppState api = AppState.getInstance();
            json = ApiClient.getEventComments(api, matchId);
            JSONObject root = new JSONObject(json);
            JSONArray arr = root.getJSONArray("comments");

            // The org.json array is turned back into text so Gson can map it onto MatchEvent[].
            // The result lives in a field that onPostExecute reads after this method returns.
            comments = gson.fromJson(arr.toString(),
                    MatchEvent[].class);

            result.success = true;
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(Result result) {
        // With no listener the outcome is dropped silently.
        if (listener == null) return;

        if (result.success) {
            listener.onLoaded(comments);
        }
        else {
            // No message is ever passed on failure, so callers must accept a null argument.
            listener.onError(null);
        }
    }
}
