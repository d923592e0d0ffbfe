/*
 * Pushes the app's full set of favourite ids to the feed server off the UI thread and reports
 * success or failure to a listener on the UI thread. The three id arrays are kept by reference,
 * not copied, so changes the caller makes to them before doInBackground runs change what is sent.
 */
package com.example.gomakit.tasks;

import android.os.AsyncTask;

import com.example.gomakit.helpers.FeedClient;

import org.json.JSONObject;

/**
 * Replaces the user's favourites on the feed server with the app's (players, teams, competitions).
 */
public class FavouritesSyncTask extends AsyncTask<Void, Void, FavouritesSyncTask.Result> {
    public interface Listener {
        void onSuccess();
        void onError(String message);
    }

    static class Result {
        boolean succeeded = false;
    }

    private Listener listener;
    private String token;
    private String userId;
    private int[] playerIds;
    private int[] teamIds;
    private int[] competitionIds;

    public FavouritesSyncTask(Listener listener, String token, String userId, int[] playerIds, int[] teamIds, int[] competitionIds) {
        this.listener = listener;
        this.token = token;
        this.userId = userId;
        this.playerIds = playerIds;
        this.teamIds = teamIds;
        this.competitionIds = competitionIds;
    }

    @Override
    protected Result doInBackground(Void... voids) {
        Result result = new Result();
        try {
            // Any reply that is a JSON object counts as accepted; a failed status throws.
            new JSONObject(FeedClient.syncFavorites(token, userId, playerIds, teamIds, competitionIds));
            result.succeeded = true;
        } catch (Exception e) {
            // Any exception is only logged here; the listener sees onError with a null message and
            // no detail.
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(Result result) {
        // Without a listener the result is dropped silently.
        if (listener != null) {
            if (result.succeeded)
                listener.onSuccess();
            else
                listener.onError(null);
        }
    }
}
