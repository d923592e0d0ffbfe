/*
 * Uses FirstFeedTask's parsing and callbacks and swaps only the request, so the same page and
 * error rules hold.
 */
package com.example.gomakit.tasks;

import com.example.gomakit.helpers.FeedClient;

/**
 * Loads one page of the latest feed (everything, newest first, in the chosen languages).
 */
public class LatestFeedTask extends FirstFeedTask {

    public LatestFeedTask(Listener listener, String token, int pageNumber) {
        super(listener, token, pageNumber);
    }

    /**
     * Called from the parent's doInBackground on the background thread.
     */
    @Override
    protected String fetch(String token, int pageNumber) throws Exception {
        return FeedClient.getLatestFeeds(token, pageNumber);
    }
}
