/*
 * Runnable run by the live-odds RefreshTimer on each tick; every run asks the tab to reload odds
 * for the match given at construction.
 */
package com.soldavel.android.soccerlivescores.views.eventtab;

import lib.sports.live.scores.core.model.Odds;

public final class TabLoadTask implements Runnable {

    public final EventDetailsTab tab;
    public final Odds match;

    public TabLoadTask(EventDetailsTab tab, Odds match) {
        this.tab = tab;
        this.match = match;
    }

    @Override
    public final void run() {
        tab.requestMatchData(match);
    }
}
