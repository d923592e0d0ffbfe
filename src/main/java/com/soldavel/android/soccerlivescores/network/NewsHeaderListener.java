/*
 * Lets a tap on a followed user in the drawer close the drawer.
 */
package com.soldavel.android.soccerlivescores.network;

import com.soldavel.android.soccerlivescores.adapters.TeamFollowAdapter;

/** Closes the drawer once a followed user was opened from the drawer. */
public final class NewsHeaderListener implements TeamFollowAdapter.TeamFollowListener {
    private final NavigationDrawerHelper helper;

    public NewsHeaderListener(NavigationDrawerHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onChanged() {
        // The drawer is open when its list is tapped, so the toggle closes it.
        helper.toggleDrawer();
    }
}
