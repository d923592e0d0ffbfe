/*
 * Routes a click on a followed-user row back to its FavoriteListAdapter, carrying the
 * FollowingUser bound when the listener was created.
 */
package com.soldavel.android.soccerlivescores.adapters;

import android.view.View;

import lib.sports.live.scores.core.model.FollowingUser;

public final class EventClickListener implements android.view.View.OnClickListener {

    public final FavoriteListAdapter owner;
    public final FollowingUser item;

    public EventClickListener(FavoriteListAdapter owner,
                              FollowingUser item) {
        super();
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // The item is fixed at construction, so a row showing a different user needs a new
        // listener to report that user.
        this.owner.onItemClicked(this.item, view);
    }
}
