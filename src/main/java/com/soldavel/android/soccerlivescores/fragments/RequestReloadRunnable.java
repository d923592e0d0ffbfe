package com.soldavel.android.soccerlivescores.fragments;

/**
 * Defers a reload of the owning EventDetailFragment2, for example from a handler post.
 */
public final class RequestReloadRunnable implements Runnable {
    public final EventDetailFragment2 owner;

    public RequestReloadRunnable(EventDetailFragment2 eventDetailFragment) {
        this.owner = eventDetailFragment;
    }

    @Override
    public final void run() {
        EventDetailFragment2.requestReload(this.owner);
    }
}
