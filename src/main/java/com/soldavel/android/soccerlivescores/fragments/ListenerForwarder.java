/*
 * Forwards a game click to the live-score host and passes true unless the clicked index is the
 * last one in the captured list.
 */
package com.soldavel.android.soccerlivescores.fragments;

import lib.sports.live.scores.core.model.TeamMatch;

import java.util.ArrayList;

public final class ListenerForwarder implements TeamGamesFragment.OnGameClickListener {

  public final LiveScoreFragment host;

  public final ArrayList items;

  public ListenerForwarder(LiveScoreFragment host, ArrayList items) {
    this.host = host;
    this.items = items;
  }

  @Override
  public final void onGameClick(TeamMatch teamMatch, int i) {
    // With three items, index 2 passes false and index 0 passes true. An empty list gives size − 1
    // = −1, so any non-negative index passes false.
    host.showEventFromGame(teamMatch, i < items.size() - 1);
  }

}
