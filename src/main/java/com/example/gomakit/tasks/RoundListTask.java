/*
 * Fetches a list of TikTokFeed items on a background thread and hands them to a Listener on the UI
 * thread. The constructor only stores the query values. doInBackground chooses one of six
 * FeedClient calls based on which optional values are non-empty, parses the reply's "data" array
 * with Gson, and stores the result in rounds. onPostExecute reads that field and calls onLoaded or
 * onError according to Result.success.
 */
package com.example.gomakit.tasks;

import android.os.AsyncTask;

import com.example.gomakit.helpers.FeedClient;
import com.example.gomakit.model.TikTokFeed;
import com.google.gson.Gson;

import org.json.JSONObject;

public class RoundListTask extends AsyncTask<Void, Void, RoundListTask.Result>
{
    public interface Listener
    {
        void onLoaded(
                TikTokFeed[] rounds);

        void onError(
                String message);
    }

    private String seasonId;
    private int       roundNumber;
    private int    teamId;
    private String    playerName;
    private String    venue;
    private String    date;
    private String    status;
    private String    phase;
    private String    type;
    private String    filter;

    /**
     * Can be null; the request then runs without any callback.
     */
    private Listener listener = null;
    private String   response = "";
    private Gson     gson     = new Gson();

    public RoundListTask(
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
     * Set on the background thread and read in onPostExecute. It stays null if the fetch or
     * parsing throws.
     */
    private TikTokFeed[] rounds;

    @Override
    protected RoundListTask.Result doInBackground(
            Void... params) {
        RoundListTask.Result result = new RoundListTask.Result();
        try {
            // The first matching branch wins, and null and "" both count as absent. Example:
            // playerName "Ana" with venue "Arena" uses the players widget, but with filter
            // "competition-profile" it drops to the venue branch. A null filter with a non-empty
            // playerName throws here, which the catch below reports as onError.
            if(this.playerName != null && this.playerName.length() > 0 && !this.filter.equals("competition-profile")) {
                this.response =
                        FeedClient.getTiktokPlayersWidget(this.seasonId, this.roundNumber,
                                this.teamId, this.playerName, this.filter);
            } else if(this.venue != null && this.venue.length() > 0) {
                this.response =
                        FeedClient.getTiktokSingleTeamWidget(this.seasonId, this.roundNumber,
                                this.teamId, this.venue, this.filter);
            } else if(this.date != null && this.date.length() > 0) {
                this.response =
                        FeedClient.getTiktokCompetitionsWidget(this.seasonId, this.roundNumber,
                                this.teamId, String.valueOf(this.date), this.filter);
            } else if(this.status != null && this.status.length() > 0 && this.phase != null && this.phase.length() > 0) {
                this.response =
                        FeedClient.getTiktokTeamsWidget(this.seasonId, this.roundNumber,
                                this.teamId, this.status, this.phase, this.filter);
            } else if(this.type != null && this.type.length() > 0) {
                this.response =
                        FeedClient.getTiktokCompetitionIdsWidget(this.seasonId, this.roundNumber, this.teamId,
                        this.type, this.filter );
            } else {
                this.response = FeedClient.getTiktokWidget(
                        this.seasonId, this.roundNumber, this.teamId, this.filter);
            }

            // The reply must be an object with a "data" array; any other shape throws and success
            // stays false.
            JSONObject jsonObj = new JSONObject(response);
            rounds = this.gson.fromJson(jsonObj.getJSONArray(
                    "data").toString(),
                    TikTokFeed[].class);

            result.success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(
            RoundListTask.Result result)
    {
        if (listener != null) {
            if (result.success)
                listener.onLoaded(rounds);
            else
                listener.onError(null);
        }
    }

    /**
     * Only the success flag travels here; the list itself is in the rounds field.
     */
    static class Result
    {
        boolean success = false;
    }
}
