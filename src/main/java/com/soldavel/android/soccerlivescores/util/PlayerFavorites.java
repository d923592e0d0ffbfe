/*
 * Follows or unfollows a player picked in the favourites picker by handing the Category to
 * FollowNotifier. Nothing is stored here, so what adding a player means is decided by
 * FollowNotifier.
 */
package com.soldavel.android.soccerlivescores.util;

import android.content.Context;

import com.soldavel.android.soccerlivescores.network.FollowNotifier;

import lib.sports.live.scores.core.model.Category;

/** Favourite players picked from the suggestions and search of the favourites picker (FollowNotifier). */
public final class PlayerFavorites {
    private PlayerFavorites() {
    }

    public static void add(Context context, Category player) {
        FollowNotifier.follow(context, player);
    }

    public static void remove(Context context, Category player) {
        FollowNotifier.unfollow(context, player);
    }
}
