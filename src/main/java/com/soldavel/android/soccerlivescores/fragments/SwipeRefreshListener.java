package com.soldavel.android.soccerlivescores.fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Routes a pull-to-refresh gesture to the owner's refresh.
 */
public final class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final EventDetailFragment owner;

    public SwipeRefreshListener(EventDetailFragment eventDetailFragment) {
        this.owner = eventDetailFragment;
    }

    @Override
    public final void onRefresh() {
        EventDetailFragment.refresh(this.owner);
    }
}
