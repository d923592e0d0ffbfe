/*
 * A Runnable that, when run, calls hideTips on the MatchPagerAdapter given to its constructor.
 */
package com.soldavel.android.soccerlivescores.adapters;

public final class RefreshRunnable implements Runnable {

    public final MatchPagerAdapter controller;

    public RefreshRunnable(MatchPagerAdapter matchPagerAdapter) {
        controller = matchPagerAdapter;
    }

    @Override
    public final void run() {
        controller.hideTips();
    }
}
