/*
 * Runs LeagueOrderTask with a handler on the main looper and turns its reply into the callback.
 * Message 0 calls onCompleted, and any other what calls onError.
 */
package com.soldavel.android.soccerlivescores.net.api.resource.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.soldavel.android.soccerlivescores.tasks.LeagueOrderTask;

import lib.sports.live.scores.core.AppState;
import shared.core.data.model.state.callback.listener.CompletionCallback;

/**
 * Loads the user's stored resources (the order of the leagues and of the favourite leagues) and
 * reports the outcome to the callback.
 */
public class ResourceLoader {

    public void load(Context context, AppState appState, final CompletionCallback callback) {
        // Bound to the main looper, so the callback runs on the UI thread whichever thread called
        // load.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    callback.onCompleted();
                } else {
                    callback.onError();
                }
            }
        };
        new LeagueOrderTask(context, appState, handler).execute();
    }
}
