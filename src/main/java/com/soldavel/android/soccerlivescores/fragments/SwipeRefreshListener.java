/*
 * Forwards each swipe-to-refresh gesture to the static EventDetailFragment2.requestRefresh,
 * passing the fragment given at construction as its argument.
 */
package com.soldavel.android.soccerlivescores.fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final EventDetailFragment2 owner;

    public SwipeRefreshListener(EventDetailFragment2 eventDetailFragment) {
        this.owner = eventDetailFragment;
    }

    @Override
    public final void onRefresh() {
        EventDetailFragment2.requestRefresh(this.owner);
    }
}
