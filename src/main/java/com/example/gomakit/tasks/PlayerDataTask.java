/*
 * Loads TopScorersBlock entries in the background for whichever filter is set and delivers them to
 * a Listener. The constructor stores the filters and doInBackground picks a single FeedClient call
 * from them. It parses the response's "data" array into results and records success in a Result.
 * onPostExecute, run by AsyncTask on the UI thread afterwards, forwards results or an error.
 */
package com.example.gomakit.tasks;

import android.os.AsyncTask;

import com.example.gomakit.helpers.FeedClient;
import com.example.gomakit.model.TopScorersBlock;

import com.google.gson.Gson;

import org.json.JSONObject;

public class PlayerDataTask extends AsyncTask<Void, Void, PlayerDataTask.Result> {
    public interface Listener {
        void onLoaded(TopScorersBlock[] data);
        void onError(String message);
    }

    static class Result {
        boolean succeeded = false;
    }

    private Listener listener = null;
    private String response = "";
    private Gson converter = new Gson();
    private TopScorersBlock[] results;
    private String apiKey;
    private int season;
    private int pageSize;
    private String playerId;
    private String teamId;
    private String competitionId;
    private String startDate;
    private String endDate;
    private String category;
    private String profileType;

    public PlayerDataTask(Listener l, String apiKey, int season, int pageSize,
                          String playerId, String teamId, String competitionId, String startDate, String endDate, String category, String profile) {
        this.listener = l;
        this.apiKey = apiKey;
        this.season = season;
        this.pageSize = pageSize;

        this.playerId = playerId;
        this.teamId = teamId;
        this.competitionId = competitionId;
        this.startDate = startDate;
        this.endDate = endDate;
        this.category = category;
        this.profileType = profile;
    }

    @Override
    protected Result doInBackground(Void... voids) {
        Result result = new Result();
        try {
            // The first non-empty filter wins, in this order: player, team, competition, both
            // dates, category, else the unfiltered call. Under the "competition-profile" type a
            // player id is passed over, so a player id and a team id together select the team
            // call.
            if(this.playerId != null && this.playerId.length() > 0 && !this.profileType.equals("competition-profile")) {
                this.response = FeedClient.getTopScorersPlayersWidget(apiKey, season,pageSize, playerId, profileType);
            } else if(this.teamId != null && this.teamId.length() > 0) {
                this.response = FeedClient.getTopScorersSingleTeamWidget(apiKey, season, pageSize, teamId, profileType);
            } else if(this.competitionId != null && this.competitionId.length() > 0) {
                // String.valueOf on a non-null String returns the same text, and this branch
                // requires competitionId to be non-null, so the argument equals competitionId
                // itself.
                this.response = FeedClient.getTopScorersCompetitionsWidget(apiKey, season, pageSize, String.valueOf(competitionId), profileType);
            } else if(this.startDate != null && this.startDate.length() > 0 && this.endDate != null && this.endDate.length() > 0) {
                // Both dates must be non-empty. A start date with an empty end date skips this
                // branch and falls through to category or the unfiltered call.
                this.response = FeedClient.getTopScorersTeamsWidget(apiKey, season, pageSize, startDate, endDate, profileType);
            } else if(this.category != null && this.category.length() > 0) {
                this.response = FeedClient.getTopScorersCompetitionIdsWidget(apiKey, season, pageSize, category, profileType);
            } else {
                this.response = FeedClient.getTopScorersWidget(apiKey, season, pageSize, profileType);
            }

            // Any failure here, such as unparseable JSON, a missing or non-array "data" key, or a
            // Gson mismatch, reaches the catch and leaves succeeded false.
            JSONObject json = new JSONObject(this.response);
            String jsonData = json.getJSONArray("data").toString();
            this.results = converter.fromJson(jsonData, TopScorersBlock[].class);

            result.succeeded = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Runs on the UI thread after doInBackground. The error path passes null as the message, and
     * nothing is delivered when no listener was given.
     */
    @Override
    protected void onPostExecute(Result result) {
        // entrega os dados do modelo, que já foram convertidos
        // na Thread de segundo plano

        if(listener!=null)
            if(result.succeeded)
                listener.onLoaded(results);
            else
                listener.onError(null);
    }
}
