/*
 * A lazily created singleton whose refresh sends two local broadcasts, starts a
 * WatchlistUpdateTask and asks the home-screen widgets to redraw, all on the application context.
 */
package com.soldavel.android.soccerlivescores.data;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.soldavel.android.soccerlivescores.broadcast.WidgetProvider;
import com.soldavel.android.soccerlivescores.tasks.WatchlistUpdateTask;

/**
 * Brings the shown data up to date after the signed-in user changed: the scores reload
 * (BROADCAST_ACTION_RELOAD_SCORES), the side menu (BROADCAST_ACTION_RELOAD_SIDE_MENU), the
 * watchlist and the home-screen widgets.
 */
public final class DataRefresher {
    private static DataRefresher instance;

    private DataRefresher() {
    }

    public static synchronized DataRefresher getInstance() {
        if (instance == null) {
            instance = new DataRefresher();
        }
        return instance;
    }

    public void refresh(Context context) {
        // The application context keeps the task and the widget broadcast from holding on to a
        // screen that may close.
        Context appContext = context.getApplicationContext();
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(appContext);
        // Local broadcasts reach only receivers registered in this process; the scores are asked
        // before the side menu.
        broadcasts.sendBroadcast(new Intent("BROADCAST_ACTION_RELOAD_SCORES"));
        broadcasts.sendBroadcast(new Intent("BROADCAST_ACTION_RELOAD_SIDE_MENU"));
        new WatchlistUpdateTask(appContext, null).execute();
        WidgetProvider.Companion.updateWidgets(appContext);
    }
}
