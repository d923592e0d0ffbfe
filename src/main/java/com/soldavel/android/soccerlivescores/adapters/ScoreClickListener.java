/*
 * Forwards a click to FavoriteListAdapter.onItemRemoved with the FollowingUser bound at
 * construction, leaving the removal itself to the owner.
 */
package com.soldavel.android.soccerlivescores.adapters;

import android.view.View;

import lib.sports.live.scores.core.model.FollowingUser;

public final class ScoreClickListener implements android.view.View.OnClickListener {

    public final FavoriteListAdapter owner;
    public final FollowingUser item;

    public ScoreClickListener(FavoriteListAdapter owner,
                              FollowingUser item) {
        super();
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Unlike EventClickListener, this routes to the removal handler rather than the click
        // handler.
        this.owner.onItemRemoved(this.item, view);
    }
}
