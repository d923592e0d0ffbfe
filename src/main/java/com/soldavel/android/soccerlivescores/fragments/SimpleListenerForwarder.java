/*
 * Forwards every game click to the live-score host, always passing false as the second argument.
 */
package com.soldavel.android.soccerlivescores.fragments;

import lib.sports.live.scores.core.model.TeamMatch;

public final class SimpleListenerForwarder implements TeamGamesFragment.OnGameClickListener {

  public final LiveScoreFragment host;

  public SimpleListenerForwarder(LiveScoreFragment host) { this.host = host;}

  @Override
  public final void onGameClick(TeamMatch teamMatch, int i) {
    host.showEventFromGame(teamMatch, false);
  }


}
