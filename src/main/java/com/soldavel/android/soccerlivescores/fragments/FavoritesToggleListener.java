/*
 * Bridges the favourites-only menu item to ScoresFragment.onFavoritesToggled, whose boolean result
 * tells the menu whether the click was consumed.
 */
package com.soldavel.android.soccerlivescores.fragments;

import android.view.MenuItem;

/**
 * Forwards clicks on the scores menu's "favourites only" item to the scores fragment.
 */
public final class FavoritesToggleListener implements MenuItem.OnMenuItemClickListener {
    public final ScoresFragment owner;

    public FavoritesToggleListener(ScoresFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        return owner.onFavoritesToggled(item);
    }
}
