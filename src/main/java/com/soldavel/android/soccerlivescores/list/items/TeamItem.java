/*
 * Pairs a TeamProfile with a mutable selected flag, the only state that changes after
 * construction. The short constructor and the Kotlin-default constructor both start the flag false
 * unless told otherwise.
 */
package com.soldavel.android.soccerlivescores.list.items;

import lib.sports.live.scores.core.model.TeamProfile;

/** A team row; selected marks a favourite. */
public class TeamItem extends ListItem {
    public final TeamProfile team;
    public boolean selected;

    public TeamItem(TeamProfile team, boolean selected) {
        this.team = team;
        this.selected = selected;
    }

    public TeamItem(TeamProfile team) {
        this(team, false);
    }

    /**
     * The form Kotlin callers compile to for TeamItem(team, selected = default): bit 2 of defaults
     * leaves selected at its default (false), else selected is 1; marker is unused.
     */
    public TeamItem(TeamProfile team, int selected, int defaults, Object marker) {
        // For example, selected 1 with defaults 0 gives true, while defaults 2 gives false
        // whatever selected is.
        this(team, (defaults & 2) == 0 && selected != 0);
    }

    @Override
    public int getViewType() {
        return TYPE_TEAM;
    }
}
