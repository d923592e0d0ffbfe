/*
 * Sends a transfer vote off the main thread and reports the new percentages through VoteCallback.
 * doInBackground posts transferId and direction, binds the reply's "data" object to VotePercentage
 * with Gson and keeps the result in a field. onPostExecute hands it to onVoteUpdated, or calls
 * onError(null) when the request or the parse threw.
 */
package com.example.gomakit.tasks;

import android.os.AsyncTask;

import com.example.gomakit.helpers.FeedClient;
import com.example.gomakit.model.VotePercentage;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * Sends the user's like ("up") or dislike ("down") of a transfer and delivers the transfer's vote
 * split after it ({"data": {id, type, perc_votes_up, perc_votes_down}}).
 */
public class VoteTask extends AsyncTask<Void, Void, VoteTask.Result> {
    public interface VoteCallback {
        void onVoteUpdated(VotePercentage percentage);
        void onError(String message);
    }

    static class Result {
        boolean succeeded = false;
    }

    private VoteCallback listener;
    private String token;
    private String transferId;
    private String direction;
    /**
     * Null until a reply has been parsed, and read only when succeeded is true.
     */
    private VotePercentage percentage;

    /** position is the voted row's place in the card; the reply names the transfer by its id. */
    public VoteTask(VoteCallback listener, String token, String transferId, String direction, int position) {
        this.listener = listener;
        this.token = token;
        this.transferId = transferId;
        this.direction = direction;
    }

    @Override
    protected Result doInBackground(Void... voids) {
        Result result = new Result();
        try {
            JSONObject json = new JSONObject(FeedClient.voteTransfer(token, transferId, direction));
            // The object is turned back into text so Gson can bind it. A reply without "data"
            // throws and ends in the error callback.
            percentage = new Gson().fromJson(json.getJSONObject("data").toString(), VotePercentage.class);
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
                listener.onVoteUpdated(percentage);
            else
                listener.onError(null);
        }
    }
}
