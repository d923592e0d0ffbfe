/*
 * Posts the user's pick for a match off the main thread and reports success or failure to
 * Callback. doInBackground counts the vote as sent when FeedClient returns text that parses as a
 * JSON object. Exceptions are logged, and onPostExecute then calls onError(null).
 */
package com.example.gomakit.tasks;

import android.os.AsyncTask;

import com.example.gomakit.helpers.FeedClient;

import org.json.JSONObject;

/**
 * Sends the user's pick ("1", "X" or "2") for an upcoming game.
 */
public class VoteRequestTask extends AsyncTask<Void, Void, VoteRequestTask.Result> {
    public interface Callback {
        void onSuccess();
        void onError(String message);
    }

    static class Result {
        boolean succeeded = false;
    }

    private Callback listener;
    private String token;
    private int matchId;
    /**
     * Sent as given; nothing here checks that it is one of the three picks.
     */
    private String outcomeId;

    public VoteRequestTask(Callback listener, String token, int matchId, String outcomeId) {
        this.listener = listener;
        this.token = token;
        this.matchId = matchId;
        this.outcomeId = outcomeId;
    }

    @Override
    protected Result doInBackground(Void... voids) {
        Result result = new Result();
        try {
            // Any reply that is a JSON object counts as accepted; a failed status throws.
            new JSONObject(FeedClient.voteUpcomingGame(token, matchId, outcomeId));
            result.succeeded = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(Result result) {
        // With a null listener the outcome is dropped.
        if (listener != null) {
            if (result.succeeded)
                listener.onSuccess();
            else
                listener.onError(null);
        }
    }
}
