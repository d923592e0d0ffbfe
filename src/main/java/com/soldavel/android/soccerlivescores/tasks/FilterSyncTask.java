/*
 * A plain Thread that sends one attribute through ApiClient and turns the outcome into a code: 0
 * if the call returned, 1 if it threw. The handler is optional, for callers that don't need the
 * outcome.
 */
package com.soldavel.android.soccerlivescores.tasks;

import android.os.Handler;

import com.soldavel.android.soccerlivescores.network.ApiClient;

import lib.sports.live.scores.core.AppState;

/**
 * Sends one user attribute (such as FILTER_ITEMS, the chosen team ids separated by ',') to the
 * server in the background. The handler, when given, gets message 0 when it was saved, else 1.
 */
public class FilterSyncTask extends Thread {
    private final Handler handler;
    private final String key;
    private final String value;

    public FilterSyncTask(Handler handler, String key, String value) {
        this.handler = handler;
        this.key = key;
        this.value = value;
    }

    @Override
    public void run() {
        int result;
        try {
            ApiClient.updateAttribute(AppState.getInstance(), key, value, 0, 0);
            result = 0;
        } catch (Exception e) {
            e.printStackTrace();
            result = 1;
        }
        // With no handler, a failure shows only in the printed stack trace.
        if (handler != null) {
            handler.sendEmptyMessage(result);
        }
    }
}
