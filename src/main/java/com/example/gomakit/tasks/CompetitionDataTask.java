/*
 * Fetches MediaPost items away from the UI thread and hands them to a Listener. The constructor
 * only stores the filters. doInBackground uses the first filter that is set to choose one
 * FeedClient call, parses the top-level "data" array of the returned string with Gson, and keeps
 * it in results. AsyncTask then runs onPostExecute on the UI thread once doInBackground returns,
 * and it reads results and the Result flag to choose between onLoaded and onError.
 */
package com.example.gomakit.tasks;

import android.os.AsyncTask;

import com.example.gomakit.helpers.FeedClient;
import com.example.gomakit.model.MediaPost;

import com.google.gson.Gson;

import org.json.JSONObject;

public class CompetitionDataTask extends AsyncTask<Void, Void, CompetitionDataTask.Result> {
    public interface Listener {
        void onLoaded(MediaPost[] data);
        void onError(String message);
    }

    /**
     * Holds only a success flag, which starts false, so an exception thrown anywhere before the
     * last step of doInBackground is reported as an error.
     */
    static class Result {
        boolean succeeded = false;
    }

    private Listener listener = null;
    private String response = "";
    private Gson converter = new Gson();
    private MediaPost[] results;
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

    public CompetitionDataTask(Listener l, String apiKey, int season, int pageSize,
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
            // Filters are tried in a fixed order: player, team, competition, date range, category,
            // then the unfiltered call. A filter counts only when it is non-null and non-empty. A
            // player id is skipped when the profile type is "competition-profile", so with
            // playerId "7", teamId "" and competitionId "3" under that profile, the competition
            // call is made.
            if(this.playerId != null && this.playerId.length() > 0 && !this.profileType.equals("competition-profile")) {
                this.response = FeedClient.getVideosPlayersWidget(apiKey, season,pageSize, playerId, profileType);
            } else if(this.teamId != null && this.teamId.length() > 0) {
                this.response = FeedClient.getVideosSingleTeamWidget(apiKey, season, pageSize, teamId, profileType);
            } else if(this.competitionId != null && this.competitionId.length() > 0) {
                this.response = FeedClient.getVideosCompetitionsWidget(apiKey, season, pageSize, competitionId, profileType);
            } else if(this.startDate != null && this.startDate.length() > 0 && this.endDate != null && this.endDate.length() > 0) {
                this.response = FeedClient.getVideosTeamsWidget(apiKey, season, pageSize, startDate, endDate, profileType);
            } else if(this.category != null && this.category.length() > 0) {
                this.response = FeedClient.getVideosCompetitionIdsWidget(apiKey, season, pageSize, category, profileType);
            } else {
                this.response = FeedClient.getVideosWidget(apiKey, season, pageSize, profileType);
            }

            // getJSONArray throws if "data" is missing or is not an array, which ends in the catch
            // with succeeded still false. An empty array gives an empty MediaPost array and still
            // counts as success.
            JSONObject json = new JSONObject(this.response);
            String jsonData = json.getJSONArray("data").toString();
            this.results = converter.fromJson(jsonData, MediaPost[].class);

            result.succeeded = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * With no listener the outcome is dropped. On failure the listener receives null as the
     * message, because the caught exception is only printed.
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
