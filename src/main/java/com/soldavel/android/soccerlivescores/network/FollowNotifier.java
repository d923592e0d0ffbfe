/*
 * Follows and unfollows a player in the shared AppState user. It then stores the list, saves every
 * player id on the server, broadcasts the change and logs it twice. Following a player already
 * followed, or unfollowing one not followed, changes nothing. followPlayer and unfollowPlayer only
 * delegate.
 */
package com.soldavel.android.soccerlivescores.network;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.soldavel.android.soccerlivescores.analytics.Analytics;
import com.soldavel.android.soccerlivescores.analytics.AnalyticsParams;
import com.soldavel.android.soccerlivescores.tasks.FavoritesSaveTask;
import com.soldavel.android.soccerlivescores.util.AnalyticsTracker;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.Category;

/**
 * Follows and unfollows players (favourite players): the list in AppState and in the
 * preferences, the server (FAVORITE_PLAYERS) and the screens (BROADCAST_ACTION_FAVORITE_PLAYER).
 */
public final class FollowNotifier {
    private FollowNotifier() {
    }

    public static void follow(Context context, Category player) {
        AppState appState = AppState.getInstance();
        // Checked by id, so a repeated follow sends nothing.
        if (appState.user.isFavoritePlayer(player.id)) {
            return;
        }
        // The player goes into user.teams, the list that saveTeamList later stores.
        appState.user.teams.add(player);
        saved(context, appState, player, true);
    }

    public static void unfollow(Context context, Category player) {
        AppState appState = AppState.getInstance();
        if (!appState.user.isFavoritePlayer(player.id)) {
            return;
        }
        appState.user.removePlayer(player.id);
        saved(context, appState, player, false);
    }

    /** The same as follow. */
    public static void followPlayer(Context context, Category player) {
        follow(context, player);
    }

    /** The same as unfollow. */
    public static void unfollowPlayer(Context context, Category player) {
        unfollow(context, player);
    }

    private static void saved(Context context, AppState appState, final Category player, boolean add) {
        // Order: preferences first, then the server task with every followed player's id under
        // FAVORITE_PLAYERS, then the broadcast.
        AppPreferences.saveTeamList(context, appState.user.teams);
        new FavoritesSaveTask(context, "FAVORITE_PLAYERS", appState.user.getPlayerIds(), null).execute();
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("BROADCAST_ACTION_FAVORITE_PLAYER"));
        // An anonymous AnalyticsParams filled in its initializer; player must be final to be
        // captured.
        Analytics.logEvent(context, add ? "player_follow" : "player_unfollow", new AnalyticsParams() {{
            put("item_id", player.id);
            put("item_name", player.name);
        }});
        AnalyticsTracker.trackEventWithLabel(context, "Player", add ? "Favorite" : "Unfavorite", player.name);
    }
}
