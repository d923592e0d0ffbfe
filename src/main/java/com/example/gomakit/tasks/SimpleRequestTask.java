/*
 * Sends one request through FeedClient.voteByclientGame and reports only whether it succeeded. The
 * constructor strips "E" from the team id, and doInBackground makes the call and checks that the
 * body parses as a JSON object. onPostExecute then calls onSuccess or onError on the UI thread. No
 * data from the reply reaches the listener.
 */
package com.example.gomakit.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.example.gomakit.helpers.FeedClient;
import com.google.gson.Gson;

import org.json.JSONObject;

public class SimpleRequestTask extends AsyncTask<Void, Void, SimpleRequestTask.Result>
{
    public interface Listener
    {
        void onSuccess();

        void onError(
                String message);
    }

    private String        teamId;
    private String        seasonId;
    private String        competitionId;

    private Listener listener = null;

    private String   response = "";

    /**
     * teamId must be non-null: contains is called on it directly, so a null throws from the
     * constructor instead of reaching onError. Every "E" is removed, so "12E" becomes "12". The
     * Context argument is not stored.
     */
    public SimpleRequestTask(
            Context context,
            Listener listener,
            String competitionId,
            String teamId,
            String seasonId)
    {
        super();
        new Gson();

        this.listener = listener;
        if (teamId.contains("E")) {
            this.teamId = (teamId.replace("E", ""));
        } else {
            this.teamId = (teamId);
        }

        this.seasonId = seasonId;
        this.competitionId = competitionId;
    }

    @Override
    protected SimpleRequestTask.Result doInBackground(Void... params)
    {
        SimpleRequestTask.Result result = new SimpleRequestTask.Result();
        try {
            // Arguments go in the order competition, team, season, which differs from the
            // constructor's parameter order.
            response = FeedClient.voteByclientGame(competitionId, teamId, seasonId);

            // The parsed object is not used, but the parse itself acts as a check: a body that is
            // not a JSON object throws and turns the outcome into onError.
            JSONObject jsonObj = new JSONObject(response);

            result.success = true;
        } catch (Exception e) {
            Log.e("eee", "Erro  " + e);
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(
            SimpleRequestTask.Result result)
    {
        if (listener != null) {
            // onSuccess takes no arguments, since this task keeps nothing from the reply.
            if (result.success)
                listener.onSuccess();
            else
                listener.onError(null);
        }
    }

    static class Result
    {
        boolean success = false;
    }
}
