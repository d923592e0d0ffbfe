/*
 * Adapts the EventListener callback to LiveScoreFragment: each event is passed, together with its
 * league, straight to the owner's openEventDetail.
 */
package com.soldavel.android.soccerlivescores.fragments;

import com.soldavel.android.soccerlivescores.helpers.EventListener;

import lib.sports.live.scores.core.model.Event;
import lib.sports.live.scores.core.model.League;

public final class MatchEventListener implements EventListener {
   public final LiveScoreFragment owner;

   public MatchEventListener(LiveScoreFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onEvent(Event event, League league) {
      this.owner.openEventDetail(event, league);
   }
}
