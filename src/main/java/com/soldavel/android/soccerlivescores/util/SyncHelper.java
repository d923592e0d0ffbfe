/*
 * Loads the signed-in user's settings on a worker thread and applies them on the main thread. sync
 * returns at once when nobody is signed in, when a sync is already running, or, unless forced,
 * when the last successful sync is less than SYNC_INTERVAL old. The static running flag and the
 * stored LAST_SYNC_TIME are the state shared between calls. Only a successful load applies the
 * settings, saves a new time and asks the side menu to reload, so a failed load is tried again on
 * the next call.
 */
package com.soldavel.android.soccerlivescores.util;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.soldavel.android.soccerlivescores.network.AppPreferences;
import com.soldavel.android.soccerlivescores.theme.PrefKeys;
import com.soldavel.android.soccerlivescores.workers.ResponseLoader;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.SyncResponse;

/**
 * Brings the signed-in user's settings from the server into the app state, at most once an hour
 * unless forced.
 */
public class SyncHelper {
    /**
     * One hour in milliseconds: 60 * 60 * 1000 = 3,600,000.
     */
    static final long SYNC_INTERVAL = 60 * 60 * 1000L;
    private static boolean running;

    public static void sync(Context context, boolean force) {
        final Context appContext = context.getApplicationContext();
        final AppState appState = AppState.getInstance();
        long last = PreferenceManager.getDefaultSharedPreferences(appContext).getLong(PrefKeys.LAST_SYNC_TIME, 0);
        // A sync 40 minutes ago (2,400,000 < 3,600,000) is skipped unless force is set. A
        // never-synced install has last 0 and always passes the time check.
        if (appState.user.id.isEmpty() || running || (!force && System.currentTimeMillis() - last < SYNC_INTERVAL)) {
            return;
        }
        running = true;
        // The id is captured now, so the load is for the user who was signed in when it started.
        final String userId = appState.user.id;
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            SyncResponse response = null;
            try {
                response = ResponseLoader.load(appContext, userId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            final SyncResponse result = response;
            mainHandler.post(() -> {
                // running is cleared on the main thread after a failure too, so the next sync can
                // start.
                running = false;
                if (result != null) {
                    AppPreferences.syncSettings(result, appState, appContext);
                    AppPreferences.saveLastSyncTime(appContext, System.currentTimeMillis());
                    // the drawer shows the synced favourites and followed users (as SideMenuReloadTask's sync does)
                    LocalBroadcastManager.getInstance(appContext).sendBroadcast(new Intent("BROADCAST_ACTION_RELOAD_SIDE_MENU"));
                }
            });
        }).start();
    }
}
