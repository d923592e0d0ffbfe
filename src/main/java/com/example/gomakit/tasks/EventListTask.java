/*
 * Fetches a list of pre-match news items on a background thread and hands them to a Listener on
 * the UI thread. The constructor only stores the query values. doInBackground picks one FeedClient
 * call based on which optional values are non-empty, parses the reply's "data" array into
 * GameArticle objects with Gson, and leaves them in the events field. onPostExecute then calls
 * onLoaded or onError according to Result.success. The array travels through a field rather than
 * through Result, so onPostExecute relies on doInBackground having finished first, which AsyncTask
 * guarantees for its single allowed execution.
 */
package com.example.gomakit.tasks;

import android.os.AsyncTask;

import com.example.gomakit.helpers.FeedClient;
import com.example.gomakit.model.GameArticle;
import com.google.gson.Gson;

import org.json.JSONObject;

public class EventListTask extends AsyncTask<Void, Void, EventListTask.Result>
{
    /**
     * Called from onPostExecute, so both callbacks run on the UI thread. Exactly one of them fires
     * per execution, and only when a listener was given.
     */
    public interface Listener
    {
        void onLoaded(
                GameArticle[] events);

        void onError(
                String message);
    }

    private String        seasonId;
    private int           roundNumber;
    private int           teamId;
    private String        playerName;
    private String        venue;
    private String        date;
    private String        status;
    private String        phase;
    private String        type;
    private String        filter;

    /**
     * Can be null; the request still runs, but its outcome is then discarded.
     */
    private Listener listener = null;
    private String   response = "";
    private Gson     gson     = new Gson();

    public EventListTask(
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
     * Written on the background thread and read in onPostExecute. It stays null when the request
     * or parsing fails.
     */
    private GameArticle[] events;

    @Override
    protected EventListTask.Result doInBackground(
            Void... params)
    {
        EventListTask.Result result = new EventListTask.Result();
        try {
            // Branches are tested in order and the first match wins; null and empty strings both
            // count as absent. Example: playerName "Smith" with venue "North" takes the players
            // widget, but with filter "competition-profile" it falls to the venue branch. A null
            // filter alongside a non-empty playerName throws here, and the catch below turns that
            // into onError.
            if(this.playerName != null && this.playerName.length() > 0 && !this.filter.equals("competition-profile")) {
                this.response =
                        FeedClient.getPreMatchNewsPlayersWidget(seasonId, this.roundNumber,
                                this.teamId, this.playerName, this.filter);
            } else if(this.venue != null && this.venue.length() > 0) {
                this.response =
                        FeedClient.getPreMatchNewsSingleTeamWidget(seasonId, this.roundNumber,
                                this.teamId, this.venue, this.filter);
            } else if(this.date != null && this.date.length() > 0) {
                this.response =
                        FeedClient.getPreMatchNewsCompetitionsWidget(seasonId, this.roundNumber,
                                this.teamId, String.valueOf(this.date), this.filter);
            } else if(this.status != null && this.status.length() > 0 && this.phase != null && this.phase.length() > 0) {
                this.response =
                        FeedClient.getPreMatchNewsTeamsWidget(seasonId, this.roundNumber,
                                this.teamId, this.status, this.phase, this.filter);
            } else if(this.type != null && this.type.length() > 0) {
                this.response =
                        FeedClient.getPreMatchNewsCompetitionIdsWidget(seasonId, this.roundNumber,
                                this.teamId, this.type, this.filter);
            } else {
                this.response =
                        FeedClient.getPreMatchNewsWidget(seasonId, this.roundNumber, this.teamId,
                                this.filter);
            }

            // Expects a top-level object holding a "data" array. Malformed JSON, a missing key or
            // a non-array value throws and leaves success false.
            JSONObject jsonObj = new JSONObject(response);
            events = this.gson.fromJson(jsonObj.getJSONArray("data").
                    toString(), GameArticle[].class);

            result.success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(
            EventListTask.Result result)
    {
        if (listener != null) {
            if (result.success)
                listener.onLoaded(events);
            else
                listener.onError(null);
        }
    }

    /**
     * Holds only the outcome flag; the payload stays in the task's own field.
     */
    static class Result
    {
        boolean success = false;
    }
}
