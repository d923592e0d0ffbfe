/*
 * Relays each onEventChanged callback to the wrapped UserPredictionsDetailAdapter as
 * updatePrediction, passing event and league unchanged. This lets that adapter be registered
 * wherever an EventListener is expected.
 */
package com.soldavel.android.soccerlivescores.adapters;

import com.soldavel.android.soccerlivescores.helpers.EventListener;
import lib.sports.live.scores.core.model.Event;
import lib.sports.live.scores.core.model.League;

public final class TeamEventForwarder implements EventListener {
    public final UserPredictionsDetailAdapter presenter;

    public TeamEventForwarder(UserPredictionsDetailAdapter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onEventChanged(Event event, League league) {
        this.presenter.updatePrediction(event, league);
    }
}
