/*
 * Runnable for the trends screen's refresh timer. Each run calls reloadNews on the owning
 * TrendsFragment, but only while that fragment is added and has a view.
 */
package com.soldavel.android.soccerlivescores.menu;

/**
 * What the trends screen's refresh timer runs: the news reload of the screen that owns it.
 */
final class RefreshRunnable implements Runnable {
    private final TrendsFragment owner;

    RefreshRunnable(TrendsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The timer keeps running after the view is gone; a detached screen has nothing to reload.
        if (owner.isAdded() && owner.getView() != null) {
            owner.reloadNews();
        }
    }
}
