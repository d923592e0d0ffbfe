/*
 * One callback per change, carrying only the League and no specific match.
 */
package com.soldavel.android.soccerlivescores.helpers;

import lib.sports.live.scores.core.model.League;

/** Hears that something changed on a league's row of a list. */
public interface MatchListener {
    void onMatchChanged(League league);
}
