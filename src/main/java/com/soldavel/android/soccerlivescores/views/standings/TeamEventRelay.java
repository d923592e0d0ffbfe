/*
 * Forwards a team tap from a standings group view to the owning StandingsPage, which passes it on
 * to its PageListener.
 */
package com.soldavel.android.soccerlivescores.views.standings;

public final class TeamEventRelay implements StandingsGroupView.ItemListener {

    // fields
    public final StandingsPage page;
    // constructor
    public TeamEventRelay(StandingsPage standingsPage) {
        page = standingsPage;
    }

    @Override
    public final void onItemClick(String team, String id) {
        page.onTeamClick(team, id);
    }
}
