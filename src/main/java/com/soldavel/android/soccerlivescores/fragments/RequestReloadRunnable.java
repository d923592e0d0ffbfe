package com.soldavel.android.soccerlivescores.fragments;

/**
 * Defers a reload of the owning EventDetailFragment, for example from a handler post.
 */
public final class RequestReloadRunnable implements Runnable {
    public final EventDetailFragment owner;

    public RequestReloadRunnable(EventDetailFragment eventDetailFragment) {
        this.owner = eventDetailFragment;
    }

    @Override
    public final void run() {
        EventDetailFragment.reload(this.owner);
    }
}
