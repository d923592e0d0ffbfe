/*
 * Lets one Runnable class serve two screens. Each constructor sets one owner and leaves the other
 * null, and run dispatches to that owner's static reload method.
 */
package com.soldavel.android.soccerlivescores.fragments;

/**
 * Runnable the refresh timers of the scores screen and the leagues list run: it reloads the
 * screen that owns it.
 */
public final class RefreshRunnable implements Runnable {

    public final ScoresFragment scoresFragment;
    public final LeaguesListFragment leaguesFragment;

    public RefreshRunnable(ScoresFragment scoresFragment) {
        this.scoresFragment = scoresFragment;
        this.leaguesFragment = null;
    }

    public RefreshRunnable(LeaguesListFragment leaguesFragment) {
        this.scoresFragment = null;
        this.leaguesFragment = leaguesFragment;
    }

    @Override
    public final void run() {
        // The scores owner is checked first; when it is null the leagues constructor was used, so
        // the leagues owner is set.
        if (scoresFragment != null) {
            ScoresFragment.reloadFromHandler(scoresFragment);
        } else {
            LeaguesListFragment.startLoading(leaguesFragment);
        }
    }
}
