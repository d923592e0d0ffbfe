/*
 * Fetches one page of a competition's profile feed off the main thread and reports it through
 * Callback. doInBackground calls FeedClient, parses the reply's "data" object into a PagedResponse
 * and keeps it in page. onPostExecute, which AsyncTask runs on the main thread afterwards, reads
 * that field and calls onLoaded or onError(null). Any exception, including a reply without "data",
 * is only logged and ends in the error callback.
 */
package com.example.gomakit.tasks;

import android.os.AsyncTask;

import com.example.gomakit.helpers.FeedClient;
import com.example.gomakit.model.PagedResponse;

import org.json.JSONObject;

/**
 * Loads one page of a competition's profile feed.
 */
public class FeedLoadTask extends AsyncTask<Void, Void, FeedLoadTask.Result> {
    /**
     * Both methods run on the main thread, and this task always passes null to onError.
     */
    public interface Callback {
        void onLoaded(PagedResponse page);
        void onError(String message);
    }

    static class Result {
        boolean succeeded = false;
    }

    private Callback listener;
    private String token;
    private int pageNumber;
    private String competitionId;
    /**
     * Written on the background thread and read in onPostExecute; AsyncTask runs these one after
     * the other.
     */
    private PagedResponse page;

    public FeedLoadTask(Callback listener, String token, int pageNumber, String competitionId) {
        this.listener = listener;
        this.token = token;
        this.pageNumber = pageNumber;
        this.competitionId = competitionId;
    }

    @Override
    protected Result doInBackground(Void... voids) {
        Result result = new Result();
        try {
            String response = FeedClient.getCompetitionProfileFeeds(token, pageNumber, competitionId);
            page = new PagedResponse(new JSONObject(response).getJSONObject("data"));
            // A page whose items are null counts as a failure, so onLoaded never receives a page
            // without items.
            result.succeeded = page.items != null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(Result result) {
        // With a null listener the outcome is dropped without notice.
        if (listener != null) {
            if (result.succeeded)
                listener.onLoaded(page);
            else
                listener.onError(null);
        }
    }
}
