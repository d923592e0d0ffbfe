/*
 * Action-view listener for the search menu item: opening always proceeds, and closing empties the
 * field and resets the adapter filter to the empty text.
 */
package com.soldavel.android.soccerlivescores.activities;

import android.view.MenuItem;

import androidx.core.view.MenuItemCompat;

/** The search field of the selection screen: closing it shows every item again. */
class MySelectionSearchExpandListener implements MenuItemCompat.OnActionExpandListener {
    private final MySelectionActivity activity;

    MySelectionSearchExpandListener(MySelectionActivity activity) {
        this.activity = activity;
    }

    /**
     * Both methods return true, so the menu item goes ahead with every expand and collapse.
     */
    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        activity.searchEditText.setText("");
        activity.adapter.filter("");
        return true;
    }
}
