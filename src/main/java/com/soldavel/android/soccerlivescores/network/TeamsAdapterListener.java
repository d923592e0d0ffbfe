/*
 * Forwards the favourite-teams adapter's action click to the drawer helper's toggleDrawer. It
 * holds no state of its own.
 */
package com.soldavel.android.soccerlivescores.network;

import com.soldavel.android.soccerlivescores.adapters.FavouriteTeamsAdapter;

/** Closes the drawer once a favourite team was opened (or the picker) from the drawer. */
public final class TeamsAdapterListener implements FavouriteTeamsAdapter.ActionListener {
    private final NavigationDrawerHelper helper;

    public TeamsAdapterListener(NavigationDrawerHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onActionClick() {
        helper.toggleDrawer();
    }
}
