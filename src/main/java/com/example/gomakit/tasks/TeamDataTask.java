/*
 * Fetches TransferItem records in the background and hands them to a Listener. The constructor
 * saves the filter values; doInBackground turns the first one that is set into one FeedClient
 * request. It then parses the "data" array of the reply into results. onPostExecute uses the
 * Result flag to call either onLoaded with those results or onError.
 */
package com.example.gomakit.tasks;

import android.os.AsyncTask;

import com.example.gomakit.helpers.FeedClient;
import com.example.gomakit.model.TransferItem;

import com.google.gson.Gson;

import org.json.JSONObject;

public class TeamDataTask extends AsyncTask<Void, Void, TeamDataTask.Result> {
    public interface Listener {
        void onLoaded(TransferItem[] teams);
        void onError(String message);
    }

    /**
     * Starts as failure, so returning early through the catch needs no extra handling.
     */
    static class Result {
        boolean succeeded = false;
    }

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


    private Listener listener = null;
    private String response = "";
    private Gson converter = new Gson();
    private TransferItem[] results;

    public TeamDataTask(Listener l, String apiKey, int season, int pageSize,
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
            // Each filter counts only when non-null and non-empty, and the order is player, team,
            // competition, date range, category, then the plain call. When the profile type is
            // "competition-profile" the player id is ignored, so the same inputs can reach the
            // team or competition call instead.
            if(this.playerId != null && this.playerId.length() > 0 && !this.profileType.equals("competition-profile")) {
                this.response = FeedClient.getTransfersPlayersWidget(apiKey, season, pageSize, this.playerId, this.profileType);
            } else if(this.teamId != null && this.teamId.length() > 0) {
                this.response = FeedClient.getTransfersSingleTeamWidget(apiKey, season, pageSize, this.teamId, this.profileType);
            } else if(this.competitionId != null && this.competitionId.length() > 0) {
                this.response = FeedClient.getTransfersCompetitionsWidget(apiKey, season, pageSize, this.competitionId, this.profileType);
            } else if(this.startDate != null && this.startDate.length() > 0 && this.endDate != null && this.endDate.length() > 0) {
                // Chosen only when both dates are present. If either is empty, selection moves on
                // to category and then the plain call.
                this.response = FeedClient.getTransfersTeamsWidget(apiKey, season, pageSize, this.startDate, this.endDate, this.profileType);
            } else if(this.category != null && this.category.length() > 0) {
                this.response = FeedClient.getTransfersCompetitionIdsWidget(apiKey, season, pageSize, this.category, this.profileType);
            } else {
                this.response = FeedClient.getTransfersWidget(apiKey, season, pageSize, this.profileType);
            }

            // getJSONArray throws when "data" is absent or is not an array. Because succeeded is
            // set only after the conversion, such a reply is reported through onError. An empty
            // "data" array still succeeds, with a zero-length TransferItem array.
            JSONObject json = new JSONObject(response);
            String jsonData = json.getJSONArray("data").toString();
            this.results = converter.fromJson(jsonData, TransferItem[].class);
            result.succeeded = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Runs on the UI thread once doInBackground has returned, so results is read only after it was
     * written. The error callback always receives null here.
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
