/*
 * A one-shot background thread: run either requests the action as an address or writes it to the
 * log. It then sends the Handler an empty message whose what field is the result.
 */
package com.soldavel.android.soccerlivescores.workers;

import android.os.Handler;
import android.util.Log;

import com.soldavel.android.soccerlivescores.network.ApiClient;

import lib.sports.live.scores.core.AppState;

/**
 * Reports an action the feed module asks the app to track (a view, an open, a follow) in the
 * background. An action given as a web address is a tracking address and is requested; any other
 * is written to the log. The handler, when given, gets message 0 when it was reported, else 1.
 */
public class LoggingThread extends Thread {
    private static final String TAG = "LoggingThread";

    private final Handler handler;
    private final String action;
    private final String value;
    private final String extra;

    public LoggingThread(Handler handler, String action, String value, String extra) {
        this.handler = handler;
        this.action = action;
        this.value = value;
        this.extra = extra;
    }

    @Override
    public void run() {
        // Starts as success, and only a failed request changes it, so the logging branch always
        // reports 0.
        int result = 0;
        if (action != null && (action.startsWith("http://") || action.startsWith("https://"))) {
            try {
                ApiClient.fetchUrl(action, AppState.getInstance());
            } catch (Exception e) {
                e.printStackTrace();
                result = 1;
            }
        } else {
            // Joins action and value with a space and adds extra only when it is non-empty, e.g.
            // "open 42" or "open 42 push". A null action or value is written as "null".
            Log.i(TAG, action + " " + value + (extra == null || extra.isEmpty() ? "" : " " + extra));
        }
        if (handler != null) {
            handler.sendEmptyMessage(result);
        }
    }
}
