package com.example.gomakit.tasks;

import android.os.AsyncTask;

import com.example.gomakit.helpers.FeedClient;
import com.example.gomakit.model.NewsPost;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * Fetches a list of NewsPost items on a background thread and hands them to a Listener on the UI
 * thread. The constructor stores the query values, with the player parameter kept as playerName.
 * doInBackground chooses one of six FeedClient calls based on which optional strings are
 * non-empty, with type passed as the last argument of every call. It parses the reply's "data"
 * array with Gson into standings. onPostExecute then calls onLoaded or onError.
 */
public class StandingListTask extends AsyncTask<Void, Void, StandingListTask.Result>
{
    public interface Listener
    {
        void onLoaded(
                NewsPost[] standings);

        void onError(
                String message);
    }

    private String seasonId;
    private int       competitionId;
    private int    roundNumber;
    private String    teamName;
    private String    playerName;
    private String    venue;
    private String    date;
    private String    status;
    private String    phase;
    private String    type;

    /**
     * Can be null; the request runs, but nothing is reported.
     */
    private Listener listener = null;
    private String   response = "";
    private Gson     gson     = new Gson();

    public StandingListTask(
            Listener listener,
            String seasonId,
            int competitionId,
            int roundNumber,
            String teamName,
            String player,
            String venue,
            String date,
            String status,
            String phase,
            String type) {
        super();
        this.listener = listener;

        this.seasonId = seasonId;
        this.competitionId = competitionId;
        this.roundNumber = roundNumber;
        this.teamName = teamName;
        this.playerName = player;
        this.venue = venue;
        this.date = date;
        this.status = status;
        this.phase = phase;
        this.type = type;
    }

    /**
     * Written on the background thread and read in onPostExecute. It stays null after a failure.
     */
    private NewsPost[] standings;

    @Override
    protected StandingListTask.Result doInBackground(
            Void... params) {
        StandingListTask.Result result = new StandingListTask.Result();
        try {
            // Here teamName, not playerName, drives the first branch, and the
            // "competition-profile" check is made against type. Example: teamName "Rovers" with
            // type "league" uses getHotPlayersWidget, while type "competition-profile" moves on to
            // the playerName branch. A null type with a non-empty teamName throws here and ends as
            // onError.
            if(this.teamName != null && this.teamName.length() > 0 && !this.type.equals("competition-profile")) {
                this.response =
                        FeedClient.getHotPlayersWidget(this.seasonId, this.competitionId,
                                this.roundNumber, this.teamName, this.type);
            } else if(this.playerName != null && this.playerName.length() > 0) {
                this.response =
                        FeedClient.getHotSingleTeamWidget(this.seasonId, this.competitionId,
                                this.roundNumber, this.playerName, this.type);
            } else if(this.venue != null && this.venue.length() > 0) {
                this.response =
                        FeedClient.getHotCompetitionsWidget(this.seasonId, this.competitionId,
                                this.roundNumber, this.venue, this.type);
            } else if(this.date != null && this.date.length() > 0 && this.status != null && this.status.length() > 0) {
                this.response =
                        FeedClient.getHotTeamsWidget(this.seasonId, this.competitionId,
                                this.roundNumber, this.date, this.status, this.type);
            } else if(this.phase != null && this.phase.length() > 0) {
                this.response =
                        FeedClient.getHotCompetitionIdsWidget(this.seasonId, this.competitionId,
                                this.roundNumber, this.phase, this.type);
            } else {
                // Reached only when none of the optional strings above qualify; competitionId and
                // roundNumber are still passed.
                this.response = FeedClient.getHotWidget(
                        seasonId, competitionId, roundNumber, this.type);
            }

            // Expects an object with a "data" array; anything else throws and success stays false.
            JSONObject jsonObj = new JSONObject(response);
            standings = this.gson.fromJson(jsonObj.getJSONArray("data").
                    toString(), NewsPost[].class);

            result.success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(
            StandingListTask.Result result)
    {
        if (listener != null) {
            if (result.success)
                listener.onLoaded(standings);
            else
                listener.onError(null);
        }
    }

    /**
     * Holds only the success flag; the data lives in standings.
     */
    static class Result
    {
        boolean success = false;
    }
}
