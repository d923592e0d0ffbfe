/*
 * Lets a favourite-players action in the drawer close the drawer.
 */
package com.soldavel.android.soccerlivescores.network;

import com.soldavel.android.soccerlivescores.adapters.FavouritePlayersAdapter;

/** Closes the drawer once a favourite player was opened (or the picker) from the drawer. */
public final class PlayersHeaderListener implements FavouritePlayersAdapter.ActionListener {
    private final NavigationDrawerHelper helper;

    public PlayersHeaderListener(NavigationDrawerHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onActionClick() {
        // Called from the drawer's list while it is open, so the toggle closes it.
        helper.toggleDrawer();
    }
}
