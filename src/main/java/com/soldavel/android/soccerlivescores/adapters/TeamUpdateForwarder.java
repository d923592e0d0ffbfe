/*
 * Passes each onMatchChanged callback straight to the UserPredictionsDetailAdapter given at
 * construction, as a removeEvent call with the same league, and keeps no state of its own.
 */
package com.soldavel.android.soccerlivescores.adapters;

import com.soldavel.android.soccerlivescores.helpers.MatchListener;
import lib.sports.live.scores.core.model.League;

public final class TeamUpdateForwarder implements MatchListener {
    public final UserPredictionsDetailAdapter presenter;

    public TeamUpdateForwarder(UserPredictionsDetailAdapter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onMatchChanged(League league) {
        this.presenter.removeEvent(league);
    }
}
