/*
 * Fetches odds-variation rows for a season, round and competition in the background and hands them
 * to a Listener on the UI thread as MatchOdds objects. doInBackground makes a single FeedClient
 * call, parses the reply's "data" array with Gson into teams, and onPostExecute delivers that
 * field or reports onError.
 */
package com.example.gomakit.tasks;

import android.os.AsyncTask;
import android.util.Log;

import com.example.gomakit.helpers.FeedClient;
import com.example.gomakit.model.MatchOdds;
import com.google.gson.Gson;

import org.json.JSONObject;

public class TeamListTask extends AsyncTask<Void, Void, TeamListTask.Result> {
    public interface Listener
    {
        void onLoaded(
                MatchOdds[] teams);

        void onError(
                String message);
    }

    private String       seasonId;
    private int          roundNumber;
    private int    competitionId;
    private String       filter;

    private Listener listener = null;
    private String   response = "";
    private Gson     gson     = new Gson();

    /**
     * The type argument becomes the filter sent to getOddVariationWidget; competitionIds is not
     * kept.
     */
    public TeamListTask(
            Listener listener,
            String seasonId,
            int roundNumber,
            int competitionId,
            String competitionIds,
            String type) {
        super();
        this.listener = listener;

        this.seasonId = seasonId;
        this.roundNumber = roundNumber;
        this.competitionId = competitionId;
        this.filter = type;
    }

    /**
     * Set on the background thread and read in onPostExecute. It stays null when any step throws.
     */
    private MatchOdds[] teams;

    @Override
    protected TeamListTask.Result doInBackground(
            Void... params) {
        TeamListTask.Result result = new TeamListTask.Result();
        try {
            // Unlike the other list tasks there is no branching: every run makes this one call.
            this.response = FeedClient.getOddVariationWidget(this.seasonId, this.roundNumber,
                    this.competitionId, this.filter);

            // The reply must be an object holding a "data" array; other shapes throw and leave
            // success false.
            JSONObject jsonObj = new JSONObject(response);
            this.teams = this.gson.fromJson(jsonObj.getJSONArray("data").
                    toString(), MatchOdds[].class);

            result.success = true;
        } catch (Exception e) {
            // The error is both printed and logged, but the listener still gets a null message.
            e.printStackTrace();
            Log.e("eee", e + "   e");
        }

        return result;
    }

    @Override
    protected void onPostExecute(
            TeamListTask.Result result)
    {
        if (listener != null) {
            // Runs on the UI thread; exactly one callback fires when a listener exists.
            if (result.success)
                listener.onLoaded(teams);
            else
                listener.onError(null);
        }
    }

    static class Result
    {
        boolean success = false;
    }
}
