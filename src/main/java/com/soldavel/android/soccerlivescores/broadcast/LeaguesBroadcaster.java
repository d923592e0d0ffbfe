/*
 * sendUpdate posts a local broadcast, with optional extras, to receivers in this process. start
 * builds a SideMenuReloadTask on the application context and runs it on AsyncTask's serial
 * executor. The task stays in the static running field until its listener calls finished, and
 * clear cancels and drops it. Every access to running is synchronized on the class.
 */
package com.soldavel.android.soccerlivescores.broadcast;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.soldavel.android.soccerlivescores.helpers.ResultCallback;
import com.soldavel.android.soccerlivescores.tasks.SideMenuReloadTask;

import lib.sports.live.scores.core.AppState;

/**
 * Keeps the screens' league lists in step: tells them when the leagues were updated
 * (BROADCAST_ACTION_RELOAD_SIDE_MENU), and reloads the user's leagues and settings after a sign-in
 * change (SideMenuReloadTask), one reload at a time.
 */
public final class LeaguesBroadcaster {
    public static final String ACTION_LEAGUES_UPDATED = "BROADCAST_ACTION_RELOAD_SIDE_MENU";

    /**
     * The reload started last; null when none has been started, after clear, or after a reload has
     * finished.
     */
    private static SideMenuReloadTask running;

    private LeaguesBroadcaster() {
    }

    /** The leagues of the scores were loaded anew. extras may be null. */
    public static void sendUpdate(Context context, Bundle extras) {
        Intent intent = new Intent(ACTION_LEAGUES_UPDATED);
        if (extras != null) {
            intent.putExtras(extras);
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /** The same as sendUpdate, from the leagues list. */
    public static void sendLeaguesUpdated(Context context, Bundle extras) {
        sendUpdate(context, extras);
    }

    /** Drops a reload still running; its result will not be applied. */
    public static synchronized void clear() {
        if (running != null) {
            running.cancel(true);
            running = null;
        }
    }

    /** Reloads the user's leagues and settings; the callback (may be null) hears how it went. */
    public static synchronized void start(Context context, final ResultCallback callback) {
        // The application context keeps the task from holding on to a screen that may close before
        // the reload ends.
        final Context appContext = context.getApplicationContext();
        running = new SideMenuReloadTask(appContext, AppState.getInstance(), new SideMenuReloadTask.ReloadListener() {
            @Override
            public void onCompleted() {
                // running is cleared before the callback runs.
                finished();
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError() {
                finished();
                if (callback != null) {
                    callback.onError();
                }
            }
        });
        // The serial executor runs tasks one after another, so a second reload queues behind the
        // first instead of running beside it.
        running.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    private static synchronized void finished() {
        running = null;
    }
}
