/*
 * Pairs a Category with a mutable selected flag, the only state that changes after construction.
 * The short constructor and the Kotlin-default constructor both start the flag false unless told
 * otherwise.
 */
package com.soldavel.android.soccerlivescores.list.items;

import lib.sports.live.scores.core.model.Category;

/** A player row; selected marks a favourite. */
public class PlayerItem extends ListItem {
    public final Category player;
    public boolean selected;

    public PlayerItem(Category player, boolean selected) {
        this.player = player;
        this.selected = selected;
    }

    public PlayerItem(Category player) {
        this(player, false);
    }

    /**
     * The form Kotlin callers compile to for PlayerItem(player, selected = default): bit 2 of
     * defaults leaves selected at its default (false), else selected is 1; marker is unused.
     */
    public PlayerItem(Category player, int selected, int defaults, Object marker) {
        // For example, selected 1 with defaults 0 gives true, while defaults 2 gives false
        // whatever selected is.
        this(player, (defaults & 2) == 0 && selected != 0);
    }

    @Override
    public int getViewType() {
        return TYPE_PLAYER;
    }
}
