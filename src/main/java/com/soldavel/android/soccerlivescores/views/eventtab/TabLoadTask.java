package com.soldavel.android.soccerlivescores.views.eventtab;

import lib.core.common.app.base.data.LiveMatch;

/**
 * Runnable handed to the live refresh timer; each run asks the tab to reload the given live match.
 */
public final class TabLoadTask implements Runnable {

    public final EventDetailsTab tab;
    public final LiveMatch match;

    public TabLoadTask(EventDetailsTab tab, LiveMatch match) {
        this.tab = tab;
        this.match = match;
    }

    @Override
    public final void run() {
        tab.requestMatchData(match);
    }
}
