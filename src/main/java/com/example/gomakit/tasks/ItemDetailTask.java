/*
 * Fetches a team-profile feed for a season, a round and an id string in the background, and gives
 * a Listener a PagedResponse wrapped around the reply's "data" object. The detail field carries
 * the parsed result from doInBackground to onPostExecute, which runs on the UI thread and chooses
 * onLoaded or onError.
 */
package com.example.gomakit.tasks;

import android.os.AsyncTask;

import com.example.gomakit.helpers.FeedClient;
import com.example.gomakit.model.PagedResponse;
import com.google.gson.Gson;

import org.json.JSONObject;

public class ItemDetailTask extends AsyncTask<Void, Void, ItemDetailTask.Result>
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

    public ItemDetailTask(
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
    protected ItemDetailTask.Result doInBackground(Void... params)
    {
        ItemDetailTask.Result result = new ItemDetailTask.Result();
        try {
            // All three constructor values go to FeedClient as given, with no normalisation of the
            // id string.
            response = FeedClient.getTeamProfileFeeds(seasonId, roundNumber, teamId);

            JSONObject jsonObj = new JSONObject(response);
            // Only "data" is passed on; other top-level keys in the reply are ignored. A missing
            // or non-object "data" throws, and the task then reports onError.
            detail = new PagedResponse(jsonObj.getJSONObject("data"));

            result.success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(
            ItemDetailTask.Result result)
    {
        // With a null listener the feed is fetched and parsed, then discarded.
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
