/*
 * Fetches one page of a feed off the main thread and reports it to Listener. The request goes
 * through the overridable fetch, so subclasses keep this parsing and these callbacks for other
 * feeds. doInBackground parses the reply's "data" object into a PagedResponse kept in page.
 * onPostExecute hands it to onLoaded on the main thread, or calls onError(null) when anything
 * threw or items was null.
 */
package com.example.gomakit.tasks;

import android.os.AsyncTask;

import com.example.gomakit.helpers.FeedClient;
import com.example.gomakit.model.PagedResponse;

import org.json.JSONObject;

/**
 * Loads one page of the user's own feed ("My feed": favourites and chosen languages).
 */
public class FirstFeedTask extends AsyncTask<Void, Void, FirstFeedTask.Result> {
    public interface Listener {
        void onLoaded(PagedResponse page);
        void onError(String message);
    }

    static class Result {
        boolean succeeded = false;
    }

    private Listener listener;
    private String token;
    private int pageNumber;
    private PagedResponse page;

    public FirstFeedTask(Listener listener, String token, int pageNumber) {
        this.listener = listener;
        this.token = token;
        this.pageNumber = pageNumber;
    }

    @Override
    protected Result doInBackground(Void... voids) {
        Result result = new Result();
        try {
            // Subclasses change only this call; LatestFeedTask overrides fetch to ask for the
            // latest feed.
            String response = fetch(token, pageNumber);
            page = new PagedResponse(new JSONObject(response).getJSONObject("data"));
            // Null items mean failure even when the JSON parsed.
            result.succeeded = page.items != null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /** The page's JSON from the feed server: the user's own feed. */
    protected String fetch(String token, int pageNumber) throws Exception {
        // Runs on the background thread; any exception it throws ends in onError(null).
        return FeedClient.getFeedsPage(token, pageNumber);
    }

    @Override
    protected void onPostExecute(Result result) {
        if (listener != null) {
            if (result.succeeded)
                listener.onLoaded(page);
            else
                listener.onError(null);
        }
    }
}
