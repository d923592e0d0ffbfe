/*
 * Loads GameNews items in the background and hands them to a Listener. The constructor stores the
 * filters and normalises the event code. doInBackground picks one FeedClient call from the
 * filters, and the date-range call is the only one that also takes that event code. The reply's
 * "data" array is converted with Gson into results, and onPostExecute forwards results or an error
 * after the background step finishes.
 */
package com.example.gomakit.tasks;

import android.os.AsyncTask;
import android.util.Log;

import com.example.gomakit.helpers.FeedClient;
import com.example.gomakit.model.GameNews;

import com.google.gson.Gson;

import org.json.JSONObject;

public class UpcomingFilteredTask extends AsyncTask<Void, Void, UpcomingFilteredTask.Result> {
    public interface Listener {
        void onLoaded(GameNews[] data);
        void onError(String message);
    }

    static class Result {
        boolean succeeded = false;
    }
    private Listener listener = null;
    private String response = "";
    private Gson converter = new Gson();
    private GameNews[] results;
    private String apiKey;
    private int season;
    private int pageSize;
    private String playerId;
    private String teamId;
    private String competitionId;
    private String startDate;
    private String endDate;
    private String eventCode;
    private String category;
    private String profileType;

    public UpcomingFilteredTask(Listener l, String apiKey, int season, int pageSize,
                                String playerId, String teamId, String competitionId, String startDate, String endDate, String eventCode, String category, String profile) {
        this.listener = l;
        this.apiKey = apiKey;
        this.season = season;
        this.pageSize = pageSize;

        this.playerId = playerId;
        this.teamId = teamId;
        this.competitionId = competitionId;
        this.startDate = startDate;
        this.endDate = endDate;
        this.profileType = profile;
        this.category = category;

        // o código do evento é usado sem a letra E
        if(eventCode != null && eventCode.length() > 0) {
            // replace drops every "E", not just a leading one: "E12" becomes "12" and "1E2E"
            // becomes "12", while a code without "E" is kept as given. A null or empty event code
            // leaves the field null, which later rules out the date-range branch.
            if (eventCode.contains("E")) {
                this.eventCode = eventCode.replace("E", "");
            } else {
                this.eventCode = eventCode;
            }
        }
    }

    @Override
    protected Result doInBackground(Void... voids) {
        Result result = new Result();
        try {
            // The first filter that is non-null and non-empty decides the call, in the order
            // player, team, competition, date range with event code, category, then highlights.
            // The player id is skipped when the profile type is "competition-profile".
            if(this.playerId != null && this.playerId.length() > 0 && !this.profileType.equals("competition-profile")) {
                // Only the first three branches write an error-level log line with the tag "eee".
                Log.e("eee", "upcoming playerID");
                this.response = FeedClient.getVideoGoalsPlayersWidget(apiKey, season,pageSize, playerId, profileType);
            } else if(this.teamId != null && this.teamId.length() > 0) {
                Log.e("eee", "upcoming teamId");
                this.response = FeedClient.getVideoGoalsSingleTeamWidget(apiKey, season, pageSize, teamId, profileType);
            } else if(this.competitionId != null && this.competitionId.length() > 0) {
                Log.e("eee", "upcoming competitionId");
                this.response = FeedClient.getVideoGoalsCompetitionsWidget(apiKey, season, pageSize, competitionId, profileType);
            } else if(this.startDate != null && this.startDate.length() > 0 && this.endDate != null && this.endDate.length() > 0 && this.eventCode != null && this.eventCode.length() > 0) {
                this.response = FeedClient.getVideoGoalsTeamsWidget(apiKey, season, pageSize, startDate, endDate, eventCode, profileType);
            } else if(this.category != null && this.category.length() > 0) {
                this.response = FeedClient.getVideoGoalsCompetitionIdsWidget(apiKey, season, pageSize, category, profileType);
            } else {
                this.response = FeedClient.getVideoGoalsHighlightsWidget(apiKey, season, pageSize, profileType);
            }

            // A missing or non-array "data" key, or a conversion failure, ends in the catch with
            // succeeded false, so onError is called.
            JSONObject json = new JSONObject(this.response);
            String jsonData = json.getJSONArray("data").toString();
            this.results = converter.fromJson(jsonData, GameNews[].class);

            result.succeeded = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Runs on the UI thread after doInBackground. The error callback gets null instead of the
     * exception text.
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
