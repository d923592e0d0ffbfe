/*
 * Runs one server call on its own thread once start() is called, and reports the outcome through
 * an optional Handler, so the result reaches the handler's thread.
 */
package com.soldavel.android.soccerlivescores.workers;

import android.os.Handler;

import com.soldavel.android.soccerlivescores.network.ApiClient;

import lib.sports.live.scores.core.AppState;

/**
 * Sends a moderator's notes on an event (soccer/eventinfoset) in the background. The handler,
 * when given, gets message 0 when the server took them ("1"), else 1.
 */
public class CommentPoster extends Thread {
    private final Handler handler;
    private final String eventId;
    private final String text;

    public CommentPoster(Handler handler, String eventId, String text) {
        this.handler = handler;
        this.eventId = eventId;
        this.text = text;
    }

    @Override
    public void run() {
        int result;
        try {
            // Only the exact reply "1" counts as success and gives message 0. Any other reply,
            // null included, gives 1.
            result = "1".equals(ApiClient.getEventInfo(AppState.getInstance(), eventId, text)) ? 0 : 1;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure of the call becomes message 1, so a given handler always hears back.
            result = 1;
        }
        if (handler != null) {
            handler.sendEmptyMessage(result);
        }
    }
}
