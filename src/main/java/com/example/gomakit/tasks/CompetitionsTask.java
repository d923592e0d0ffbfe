/*
 * Fetches one page of a competition's feed off the UI thread and delivers it to a callback on the
 * UI thread. offset, pageNumber and competitionId go to FeedClient unchanged. The parsed page is
 * held in a field until onPostExecute, and Result only records whether it has items.
 */
package com.example.gomakit.tasks;

import android.os.AsyncTask;

import com.example.gomakit.helpers.FeedClient;
import com.example.gomakit.model.PagedResponse;

import org.json.JSONObject;

/**
 * Loads one page of a competition's themed feed.
 */
public class CompetitionsTask extends AsyncTask<Void, Void, CompetitionsTask.Result> {
    public interface TaskCallback {
        void onLoaded(PagedResponse page);
        void onError(String message);
    }

    static class Result {
        boolean succeeded = false;
    }

    private TaskCallback listener;
    private String token;
    private int offset;
    private int pageNumber;
    private String competitionId;
    private PagedResponse page;

    public CompetitionsTask(TaskCallback listener, String token, int offset, int pageNumber, String competitionId) {
        this.listener = listener;
        this.token = token;
        this.offset = offset;
        this.pageNumber = pageNumber;
        this.competitionId = competitionId;
    }

    @Override
    protected Result doInBackground(Void... voids) {
        Result result = new Result();
        try {
            String response = FeedClient.getCompetitionThemeFeeds(token, offset, pageNumber, competitionId);
            // Only the data object is handed to PagedResponse; a reply without it throws and ends
            // as an error.
            page = new PagedResponse(new JSONObject(response).getJSONObject("data"));
            // A page parsed with a null items list is reported as an error, not as an empty page.
            result.succeeded = page.items != null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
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
