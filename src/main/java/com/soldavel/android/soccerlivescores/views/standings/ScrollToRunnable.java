/*
 * A deferred task that scrolls a StandingsPage to the group at a stored index; StandingsPage posts
 * it with a delay.
 */
package com.soldavel.android.soccerlivescores.views.standings;

public final class ScrollToRunnable implements Runnable {

    // fields
    public final StandingsPage page;
    public final int pos;
    // constructor
    public ScrollToRunnable(StandingsPage standingsPage, int index) {
        page = standingsPage;
        pos = index;
    }

    @Override
    public final void run() {
        // Does nothing if the index no longer has a child view by the time it runs.
        page.scrollToGroup(pos);
    }
}
