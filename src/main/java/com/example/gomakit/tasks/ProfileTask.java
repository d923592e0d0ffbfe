/*
 * Fetches one feed for a season, round, team id and filter in the background and gives a Listener
 * a PagedResponse built from the reply's "data" object. doInBackground stores the result in
 * profile, and onPostExecute, on the UI thread, passes it to onLoaded or reports onError.
 */
package com.example.gomakit.tasks;

import android.os.AsyncTask;

import com.example.gomakit.helpers.FeedClient;
import com.example.gomakit.model.PagedResponse;
import com.google.gson.Gson;

import org.json.JSONObject;

public class ProfileTask extends AsyncTask<Void, Void, ProfileTask.Result>
{
    public interface Listener
    {
        void onLoaded(
                PagedResponse profile);

        void onError(
                String message);
    }

    private String        seasonId;
    private int           roundNumber;
    private int           teamId;
    private String        filter;

    private Listener listener = null;
    private String   response = "";

    public ProfileTask(
            Listener listener,
            String seasonId,
            int roundNumber,
            int teamId,
            String filter)
    {
        super();
        new Gson();
        this.listener = listener;

        this.seasonId = seasonId;
        this.roundNumber = roundNumber;
        this.teamId = teamId;
        // The filter is stored exactly as given, with no "E" stripping, so null or "" reaches
        // FeedClient unchanged.
        this.filter = filter;
    }

    private PagedResponse profile;

    @Override
    protected ProfileTask.Result doInBackground(
            Void... params)
    {
        ProfileTask.Result result = new ProfileTask.Result();
        try {
            // The only network call of this task; any exception it throws skips the parsing below.
            this.response =
                    FeedClient.getPlayoffThemeFeeds(this.seasonId, this.roundNumber, this.teamId,
                            this.filter);

            JSONObject jsonObj = new JSONObject(response);
            // Only the "data" object is wrapped. Malformed JSON, or a "data" that is not an
            // object, throws and leaves success false.
            this.profile = new PagedResponse(jsonObj.getJSONObject("data"));

            result.success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(
            ProfileTask.Result result)
    {
        // With a null listener nothing is reported; otherwise onError always carries a null
        // message.
        if (listener != null) {
            if (result.success)
                listener.onLoaded(profile);
            else
                listener.onError(null);
        }
    }

    static class Result
    {
        boolean success = false;
    }
}
