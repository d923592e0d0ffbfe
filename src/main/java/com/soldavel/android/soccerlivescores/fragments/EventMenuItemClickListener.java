/*
 * Adapts the match screen's toolbar to EventDetailFragment2 and returns the fragment's result
 * unchanged, which tells the toolbar whether the click was handled.
 */
package com.soldavel.android.soccerlivescores.fragments;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

/**
 * Passes the match screen's toolbar menu clicks to EventDetailFragment2.onMenuItemClick.
 */
public final class EventMenuItemClickListener implements Toolbar.OnMenuItemClickListener {
    public final EventDetailFragment2 owner;

    public EventMenuItemClickListener(EventDetailFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        return this.owner.onMenuItemClick(item);
    }
}
