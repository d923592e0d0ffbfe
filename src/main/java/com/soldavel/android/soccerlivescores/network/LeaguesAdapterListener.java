/*
 * Lets a tap in the drawer's navigation list close the drawer through NavigationDrawerHelper.
 */
package com.soldavel.android.soccerlivescores.network;

import com.soldavel.android.soccerlivescores.adapters.NavigationAdapter;

/** Closes the drawer once a league was opened from the drawer. */
public final class LeaguesAdapterListener implements NavigationAdapter.NavigationCallback {
    private final NavigationDrawerHelper helper;

    public LeaguesAdapterListener(NavigationDrawerHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onNavigate() {
        // The drawer is open while its list is tapped, so the toggle closes it.
        helper.toggleDrawer();
    }
}
