/*
 * Reacts to the search menu item opening and closing: it lets both happen and resets the search
 * when the item closes.
 */
package com.soldavel.android.soccerlivescores.activities;

import android.view.MenuItem;

import androidx.core.view.MenuItemCompat;

/** The search field of the all-leagues screen: closing it shows every league again. */
class AllLeaguesSearchExpandListener implements MenuItemCompat.OnActionExpandListener {
    private final AllLeaguesActivity activity;

    AllLeaguesSearchExpandListener(AllLeaguesActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        // Returning true lets the item expand.
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        // Clearing the text also triggers any attached text watcher. The explicit filter below
        // resets the list either way.
        activity.searchEditText.setText("");
        activity.leaguesFragment.getLeaguesAdapter().filterLeagues("");
        return true;
    }
}
