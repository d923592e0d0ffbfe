/*
 * Fetches a list of TvChannelGame items on a background thread and hands them to a Listener on the
 * UI thread. The constructor stores the query values. doInBackground chooses one of six FeedClient
 * calls based on which optional values are non-empty, parses the reply's "data" array with Gson,
 * and keeps it in squads. onPostExecute reads that field and calls onLoaded or onError according
 * to Result.success.
 */
package com.example.gomakit.tasks;

import android.os.AsyncTask;

import com.example.gomakit.helpers.FeedClient;
import com.example.gomakit.model.TvChannelGame;
import com.google.gson.Gson;

import org.json.JSONObject;

public class SquadListTask extends AsyncTask<Void, Void, SquadListTask.Result> {
    public interface Listener
    {
        void onLoaded(
                TvChannelGame[] squads);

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
    private int                 page;

    /**
     * Can be null; the request still runs, with no callback afterwards.
     */
    private Listener listener = null;
    private String   response = "";

    private Gson gson = new Gson();

    public SquadListTask(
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
            String filter) {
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
     * Filled in doInBackground and read in onPostExecute. It stays null when anything throws.
     */
    private TvChannelGame[] squads;

    @Override
    protected SquadListTask.Result doInBackground(
            Void... params) {
        SquadListTask.Result result = new SquadListTask.Result();
        try {
            // Branches are checked in order, and null and "" count as absent. Example: playerName
            // "Kim" with type "cup" uses the players widget, but with filter "competition-profile"
            // the later branches decide. A null filter with a non-empty playerName throws here and
            // ends in onError.
            if(this.playerName != null && this.playerName.length() > 0 && !this.filter.equals("competition-profile")) {
                this.response =
                        FeedClient.getTvChannelPlayersWidget(this.seasonId, this.roundNumber,
                                teamId, this.playerName, this.filter);
            } else if(this.venue != null && this.venue.length() > 0) {
                this.response =
                        FeedClient.getTvChannelSingleTeamWidget(this.seasonId, this.roundNumber,
                                teamId, this.venue, this.filter);
            } else if(this.date != null && this.date.length() > 0) {
                // Argument order differs here: page and round come before date, and teamId comes
                // after date, unlike the other branches.
                this.response =
                        FeedClient.getTvChannelCompetitionsWidget(this.seasonId, this.page,
                                this.roundNumber, String.valueOf(this.date), teamId, this.filter);
            } else if(this.status != null && this.status.length() > 0 && this.phase != null && this.phase.length() > 0) {
                this.response =
                        FeedClient.getTvChannelTeamsWidget(this.seasonId, this.roundNumber,
                                teamId, this.status, this.phase, this.filter);
            } else if(this.type != null && this.type.length() > 0) {
                this.response =
                        FeedClient.getTvChannelCompetitionIdsWidget(this.seasonId, this.roundNumber,
                                teamId, this.type, this.filter);
            } else {
                // The fallback also passes page before round, matching the date branch rather than
                // the other four.
                this.response = FeedClient.getTvChannelGamesWidget(
                        this.seasonId, this.page, this.roundNumber, teamId, this.filter);
            }

            // The reply must be an object holding a "data" array; any other shape throws.
            JSONObject jsonObj = new JSONObject(response);
            this.squads = this.gson.fromJson(jsonObj.getJSONArray("data").
                    toString(), TvChannelGame[].class);

            result.success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(
            SquadListTask.Result result)
    {
        if (listener != null) {
            if (result.success)
                listener.onLoaded(squads);
            else
                listener.onError(null);
        }
    }

    /**
     * Carries just the outcome flag; the list is held in squads.
     */
    static class Result
    {
        boolean success = false;
    }
}
