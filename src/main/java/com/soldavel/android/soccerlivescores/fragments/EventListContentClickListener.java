/*
 * A one-method bridge from the content view's click to EventListFragment.closeSlidingMenuIfOpen;
 * it holds nothing but its fragment.
 */
package com.soldavel.android.soccerlivescores.fragments;

import android.view.View;

/**
 * A tap on the event list's content beside the open side menu: it closes the menu.
 */
public final class EventListContentClickListener implements View.OnClickListener {
    public final EventListFragment owner;

    public EventListContentClickListener(EventListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // The call is made on every tap, whether the menu is open or not.
        owner.closeSlidingMenuIfOpen();
    }
}
