/*
 * Sends one favourite change to the feed server off the UI thread and reports the outcome to a
 * callback on the UI thread. doInBackground records the result in a Result flag, and onPostExecute
 * turns that flag into onSuccess or onError. The server call sits in send, so an override changes
 * the request while the reply check and the reporting stay the same.
 */
package com.example.gomakit.tasks;

import android.os.AsyncTask;

import com.example.gomakit.helpers.FeedClient;

import org.json.JSONObject;

/**
 * Adds a player, team or competition ("Player", "Team", "Competition") to the user's favourites.
 */
public class AddFavoriteTask extends AsyncTask<Void, Void, AddFavoriteTask.Result> {
    public interface Callback {
        void onSuccess();
        void onError(String message);
    }

    /**
     * Starts as failed; only a reply that parses as a JSON object sets it.
     */
    static class Result {
        boolean succeeded = false;
    }

    private Callback listener;
    private String token;
    private String userId;
    private int objectId;
    private String objectType;

    public AddFavoriteTask(Callback listener, String token, String userId, int objectId, String objectType) {
        this.listener = listener;
        this.token = token;
        this.userId = userId;
        this.objectId = objectId;
        this.objectType = objectType;
    }

    @Override
    protected Result doInBackground(Void... voids) {
        Result result = new Result();
        try {
            // Any reply that is a JSON object counts as accepted; a failed status throws.
            new JSONObject(send(token, userId, objectId, objectType));
            result.succeeded = true;
        } catch (Exception e) {
            // Errors are only logged here. The caller learns of them through onError, which always
            // gets a null message.
            e.printStackTrace();
        }
        return result;
    }

    /** The feed server's reply to the change: here the favourite is added. */
    protected String send(String token, String userId, int objectId, String objectType) throws Exception {
        return FeedClient.addFavorite(token, userId, objectId, objectType);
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
