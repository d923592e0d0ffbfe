/*
 * Loads MatchSummary entries away from the UI thread and delivers them through a Listener. The
 * constructor keeps the filter values. doInBackground picks exactly one FeedClient call from them,
 * converts the reply's "data" array with Gson into results, and marks the Result as succeeded.
 * AsyncTask then calls onPostExecute on the UI thread, which forwards results or reports an error.
 */
package com.example.gomakit.tasks;

import android.os.AsyncTask;
import android.util.Log;

import com.example.gomakit.helpers.FeedClient;
import com.example.gomakit.model.MatchSummary;

import com.google.gson.Gson;

import org.json.JSONObject;

public class UpcomingDataTask extends AsyncTask<Void, Void, UpcomingDataTask.Result> {
    public interface Listener {
        void onLoaded(MatchSummary[] data);
        void onError(String message);
    }

    static class Result {
        boolean succeeded = false;
    }

    private Listener listener = null;
    private String response = "";
    private Gson converter = new Gson();
    private MatchSummary[] results;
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

    public UpcomingDataTask(Listener l, String apiKey, int season, int pageSize,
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
            // Filters are checked in order: player, team, competition, date range, category,
            // fallback. The first one that is non-null and non-empty decides the call. A player id
            // does not count when the profile type is "competition-profile", so a competition
            // profile with playerId and competitionId both set uses the competition call.
            if(this.playerId != null && this.playerId.length() > 0 && !this.profileType.equals("competition-profile")) {
                // Only the player, team and competition branches log which filter was chosen, at
                // error level with the tag "eee". The date, category and fallback branches log
                // nothing.
                Log.e("eee", "upcoming playerID");
                this.response = FeedClient.getUpcomingPlayersWidget(apiKey, season,pageSize, playerId, profileType);
            } else if(this.teamId != null && this.teamId.length() > 0) {
                Log.e("eee", "upcoming teamId");
                this.response = FeedClient.getUpcomingSingleTeamWidget(apiKey, season, pageSize, teamId, profileType);
            } else if(this.competitionId != null && this.competitionId.length() > 0) {
                Log.e("eee", "upcoming competitionId");
                this.response = FeedClient.getUpcomingCompetitionsWidget(apiKey, season, pageSize, competitionId, profileType);
            } else if(this.startDate != null && this.startDate.length() > 0 && this.endDate != null && this.endDate.length() > 0) {
                // Needs both dates. With only one of them set, selection continues to the category
                // check.
                this.response = FeedClient.getUpcomingTeamsWidget(apiKey, season, pageSize, startDate, endDate, profileType);
            } else if(this.category != null && this.category.length() > 0) {
                this.response = FeedClient.getUpcomingCompetitionIdsWidget(apiKey, season, pageSize, category, profileType);
            } else {
                this.response = FeedClient.getUpcomingWidget(apiKey, season, pageSize, profileType);
            }

            // A reply without a "data" array, or one Gson cannot map to MatchSummary, throws into
            // the catch, so succeeded remains false. An empty array succeeds with zero items.
            JSONObject json = new JSONObject(this.response);
            String jsonData = json.getJSONArray("data").toString();
            this.results = converter.fromJson(jsonData, MatchSummary[].class);

            result.succeeded = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Called by AsyncTask on the UI thread after the background step. With no listener nothing
     * happens, and on failure the message passed is null.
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
