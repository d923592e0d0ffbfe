/*
 * Fetches a player-profile feed for a season, round and id string in the background and gives a
 * Listener a PagedResponse built from the reply's "data" object. doInBackground stores that object
 * in detail, and onPostExecute, on the UI thread, delivers it or reports onError.
 */
package com.example.gomakit.tasks;

import android.os.AsyncTask;

import com.example.gomakit.helpers.FeedClient;
import com.example.gomakit.model.PagedResponse;
import com.google.gson.Gson;

import org.json.JSONObject;

public class SingleDetailTask extends AsyncTask<Void, Void, SingleDetailTask.Result>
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

    private Listener listener = null;
    private String   response = "";

    public SingleDetailTask(
            Listener listener,
            String seasonId,
            int roundNumber,
            String teamId)
    {
        super();
        new Gson();
        this.listener = listener;

        this.seasonId = seasonId;
        this.roundNumber = roundNumber;
        this.teamId = teamId;
    }

    private PagedResponse detail;

    @Override
    protected SingleDetailTask.Result doInBackground(Void... params)
    {
        SingleDetailTask.Result result = new SingleDetailTask.Result();
        try {
            // The id string is passed as given, without the "E" stripping that some other tasks
            // apply.
            response = FeedClient.getPlayerProfileFeeds(seasonId, roundNumber, teamId);

            JSONObject jsonObj = new JSONObject(response);
            // Only "data" is wrapped; a missing or non-object "data" throws and leaves success
            // false.
            detail = new PagedResponse(jsonObj.getJSONObject("data"));

            result.success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(
            SingleDetailTask.Result result)
    {
        // When the listener is null, the fetched detail is simply dropped.
        if (listener != null) {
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
