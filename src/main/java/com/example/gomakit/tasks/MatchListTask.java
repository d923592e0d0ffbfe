/*
 * Fetches a list of standings rows on a background thread and hands them to a Listener on the UI
 * thread. The constructor only stores the query values. doInBackground chooses one of six
 * FeedClient standings calls based on which optional values are non-empty, parses the reply's
 * "data" array into Standings objects with Gson, and stores them in matches. onPostExecute then
 * calls onLoaded or onError according to Result.success. The array reaches onPostExecute through
 * that field rather than through Result.
 */
package com.example.gomakit.tasks;

import android.os.AsyncTask;
import android.util.Log;

import com.example.gomakit.helpers.FeedClient;
import com.example.gomakit.model.Standings;
import com.google.gson.Gson;

import org.json.JSONObject;

public class MatchListTask extends AsyncTask<Void, Void, MatchListTask.Result>
{
    public interface Listener
    {
        void onLoaded(
                Standings[] matches);

        void onError(
                String message);
    }

    private String       seasonId;
    private int          roundNumber;
    private int          teamId;
    private String       playerName;
    private String       venue;
    private String       date;
    private String       status;
    private String       phase;
    private String       type;
    private String       filter;

    /**
     * Can be null; the fetch still happens, but no callback is made.
     */
    private Listener listener = null;
    private String   response = "";
    private Gson     gson     = new Gson();

    public MatchListTask(
            Listener listener,
            String seasonId,
            int roundNumber,
            int teamId,
            String playerName,
            String venue,
            String date,
            String status,
            String phase,
            String type,
            String filter)
    {
        super();
        this.listener = listener;

        this.seasonId = seasonId;
        this.roundNumber = roundNumber;
        this.teamId = teamId;
        this.playerName = playerName;
        this.venue = venue;
        this.date = date;
        this.status = status;
        this.phase = phase;
        this.type = type;
        this.filter = filter;
    }

    /**
     * Written in doInBackground and read in onPostExecute. It stays null when any step throws.
     */
    private Standings[] matches;

    @Override
    protected MatchListTask.Result doInBackground(
            Void... params)
    {
        MatchListTask.Result result = new MatchListTask.Result();
        try {
            // Branches are checked top to bottom and the first non-empty value decides the call;
            // null and "" are treated alike. Example: playerName "Lee" with date set uses the
            // players widget, unless filter is "competition-profile", in which case the venue or
            // date branch is tried next. A null filter with a non-empty playerName throws here and
            // ends as onError.
            if(this.playerName != null && this.playerName.length() > 0 && !this.filter.equals("competition-profile")) {
                this.response =
                        FeedClient.getStandingsPlayersWidget(this.seasonId, this.roundNumber,
                                this.teamId, this.playerName, this.filter);
            } else if(this.venue != null && this.venue.length() > 0) {
                this.response =
                        FeedClient.getStandingsSingleTeamWidget(this.seasonId, this.roundNumber,
                                this.teamId, this.venue, this.filter);
            } else if(this.date != null && this.date.length() > 0) {
                // date is already a String, so String.valueOf returns the same text.
                this.response =
                        FeedClient.getStandingsCompetitionsWidget(this.seasonId, this.roundNumber,
                                this.teamId, String.valueOf(this.date), this.filter);
            } else if(this.status != null && this.status.length() > 0 && this.phase != null && this.phase.length() > 0) {
                this.response =
                        FeedClient.getStandingsTeamsWidget(this.seasonId, this.roundNumber,
                                this.teamId, this.status, this.phase, this.filter);
            } else if(this.type != null && this.type.length() > 0) {
                Log.e("eee", "SDFGHJ");
                this.response =
                        FeedClient.getStandingsCompetitionIdsWidget(this.seasonId, this.roundNumber,
                                this.teamId, this.type, this.filter);
            } else {
                Log.e("eee", "NOPPP");
                this.response = FeedClient.getStandingsWidget(this.seasonId, this.roundNumber,
                        this.teamId, this.filter);
            }

            // The reply must be an object with a "data" array; anything else throws and leaves
            // success false.
            JSONObject jsonObj = new JSONObject(response);
            matches = this.gson.fromJson(jsonObj.getJSONArray("data").
                    toString(), Standings[].class);

            result.success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(
            MatchListTask.Result result)
    {
        if (listener != null) {
            // Delivers whatever the background step stored, which is a non-null array whenever
            // success is true.
            if (result.success)
                listener.onLoaded(this.matches);
            else
                listener.onError(null);
        }
    }

    /**
     * Carries only the success flag; the data itself stays on the task.
     */
    static class Result
    {
        boolean success = false;
    }
}
