/*
 * Keeps the favourite leagues in the shared AppState list, edited in place. After each change it
 * sends the whole list through LeaguesActions.saveFavorites and logs a follow or unfollow event.
 * Leagues are matched by id, so adding a known id changes nothing and saves nothing.
 */
package com.soldavel.android.soccerlivescores.network;

import android.content.Context;

import com.soldavel.android.soccerlivescores.analytics.Analytics;
import com.soldavel.android.soccerlivescores.analytics.AnalyticsParams;

import java.util.Iterator;
import java.util.List;

import app.client.mobile.core.data.manager.usecase.LeaguesActions;
import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.League;

/** Adds and removes favourite leagues: the list in AppState, the server, the screens. */
public final class FavoriteLeagues {
    private FavoriteLeagues() {
    }

    public static void addFavorite(Context context, final League league) {
        List<League> favorites = AppState.getInstance().user.leagues;
        for (League favorite : favorites) {
            if (favorite.id.equals(league.id)) {
                return;
            }
        }
        // The caller's League object itself goes into the list.
        favorites.add(league);
        save(context, favorites, league, true);
    }

    public static void removeFavorite(Context context, League league) {
        List<League> favorites = AppState.getInstance().user.leagues;
        boolean removed = false;
        // Removes every entry with that id; removing through the iterator avoids a
        // ConcurrentModificationException.
        Iterator<League> iterator = favorites.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().id.equals(league.id)) {
                iterator.remove();
                removed = true;
            }
        }
        if (removed) {
            save(context, favorites, league, false);
        }
    }

    private static void save(Context context, List<League> favorites, final League league, boolean add) {
        new LeaguesActions().saveFavorites(context, favorites);
        // The params are an anonymous subclass filled in its initializer, which is why league must
        // be final.
        Analytics.logEvent(context, add ? "league_follow" : "league_unfollow", new AnalyticsParams() {{
            put("item_id", league.id);
            put("item_name", league.name);
        }});
    }
}
