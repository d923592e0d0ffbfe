/*
 * Builds the long-press menu of the event list's match rows by handing the request to a
 * ResourceHelper made on the fragment's activity.
 */
package com.soldavel.android.soccerlivescores.fragments;

import android.view.ContextMenu;
import android.view.View;

import com.soldavel.android.soccerlivescores.helpers.ResourceHelper;

/**
 * The long-press menu of a match row of the event list: the match row menu (watchlist, share) of
 * the activity.
 */
public final class EventListContextMenuListener implements View.OnCreateContextMenuListener {
    public final EventListFragment owner;

    public EventListContextMenuListener(EventListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        // With no activity the helper has no context, so no items are added and the menu is left
        // empty.
        if (owner.activity != null) {
            new ResourceHelper(owner.activity).onCreateContextMenu(menu, view, menuInfo);
        }
    }
}
