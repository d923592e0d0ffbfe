/*
 * Loads one match-detail feed in the background and gives a Listener a PagedResponse built from
 * the reply's "data" object. The constructor normalises the filter, doInBackground fetches and
 * wraps the JSON, and onPostExecute reports success or failure on the UI thread. The detail field
 * carries the result between those two steps.
 */
package com.example.gomakit.tasks;

import android.os.AsyncTask;

import com.example.gomakit.helpers.FeedClient;
import com.example.gomakit.model.PagedResponse;
import com.google.gson.Gson;

import org.json.JSONObject;

public class FixtureDetailTask extends AsyncTask<Void, Void, FixtureDetailTask.Result>
{
    public interface Listener
    {
        void onLoaded(
                PagedResponse detail);

        void onError(
                String message);
    }

    private String        seasonId;
    private int           roundNumber;
    private String        teamId;
    private String        filter;
    private String        language;

    private Listener listener = null;
    private String   response = "";

    public FixtureDetailTask(
            Listener listener,
            String seasonId,
            int roundNumber,
            String teamId,
            String language,
            String filter)
    {
        super();
        new Gson();
        this.listener = listener;

        this.seasonId = seasonId;
        this.roundNumber = roundNumber;
        this.teamId = teamId;
        this.language = language;

        // Every "E" is removed from the filter, so "E42" becomes "42". A null or empty filter
        // leaves the field null, and that null is what getMatchDetailFeeds receives.
        if (filter != null && filter.length() > 0) {
            if (filter.contains("E")) {
                this.filter = (filter.replace("E", ""));
            } else {
                this.filter = (filter);
            }
        }
    }

    private PagedResponse detail;

    @Override
    protected FixtureDetailTask.Result doInBackground(Void... params)
    {
        FixtureDetailTask.Result result = new FixtureDetailTask.Result();
        try {
            // language is passed through unchanged; teamId is a String here, unlike the int ids of
            // the list tasks.
            response = FeedClient.getMatchDetailFeeds(seasonId, roundNumber, teamId, language, filter);

            JSONObject jsonObj = new JSONObject(response);
            // "data" must be a JSON object. An array or a missing key throws, and the task reports
            // onError.
            detail = new PagedResponse(jsonObj.getJSONObject("data"));

            result.success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(
            FixtureDetailTask.Result result)
    {
        if (listener != null) {
            // onError always receives null; the exception detail exists only in the printed stack
            // trace.
            if (result.success)
                listener.onLoaded(detail);
            else
                listener.onError(null);
        }
    }

    static class Result
    {
        boolean success = false;
    }
}
