/*
 * Loads the pre-match feed for a season, filter and round in the background and gives a Listener a
 * PagedResponse built from the reply's "data" object. The constructor cleans the filter,
 * doInBackground fetches and wraps the JSON, and onPostExecute reports the outcome on the UI
 * thread through the preMatch field.
 */
package com.example.gomakit.tasks;

import android.os.AsyncTask;
import android.util.Log;

import com.example.gomakit.helpers.FeedClient;
import com.example.gomakit.model.PagedResponse;
import com.google.gson.Gson;

import org.json.JSONObject;

public class PreMatchTask extends AsyncTask<Void, Void, PreMatchTask.Result> {
    public interface Listener
    {
        void onLoaded(
                PagedResponse preMatch);

        void onError(
                String message);
    }

    private String        seasonId;
    private int           roundNumber;

    private String        filter;

    private Listener listener = null;
    private String   response = "";

    public PreMatchTask(
            Listener listener,
            String seasonId,
            String filter,
            int roundNumber)
    {
        super();
        new Gson();
        this.listener = listener;

        this.seasonId = seasonId;
        this.roundNumber = roundNumber;

        // Strips every "E" from the filter, so "3E" becomes "3". A null or empty filter leaves the
        // field null, and that null is then passed to getPreMatchFeeds.
        if (filter != null && filter.length() > 0) {
            if (filter.contains("E")) {
                this.filter = (filter.replace("E", ""));
            } else {
                this.filter = (filter);
            }
        }
    }

    private PagedResponse preMatch;

    @Override
    protected PreMatchTask.Result doInBackground(
            Void... params)
    {
        PreMatchTask.Result result = new PreMatchTask.Result();
        try {
            // Arguments go in the order season, filter, round, which differs from the other detail
            // tasks, where the round comes second.
            this.response = FeedClient.getPreMatchFeeds(seasonId, filter, roundNumber);

            JSONObject jsonObj = new JSONObject(response);
            // "data" must be a JSON object; a missing or non-object value throws.
            preMatch = new PagedResponse(jsonObj.getJSONObject("data"));

            result.success = true;
        } catch (Exception e) {
            // The failure is both logged and printed, but the listener still gets only a null
            // message.
            Log.e("eee", "Pre-macthes ERORORO " + e);
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(
            PreMatchTask.Result result)
    {
        if (listener != null) {
            // Runs on the UI thread; exactly one callback fires when a listener is set.
            if (result.success)
                listener.onLoaded(preMatch);
            else
                listener.onError(null);
        }
    }

    static class Result
    {
        boolean success = false;
    }
}
