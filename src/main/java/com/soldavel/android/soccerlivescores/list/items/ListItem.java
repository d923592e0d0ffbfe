/*
 * Subclasses report their kind through getViewType; the four constants are the distinct values 0
 * to 3, one for each subclass shown.
 */
package com.soldavel.android.soccerlivescores.list.items;

/** A row of the favourites pickers' lists: a header, a player, a team, or the empty notice. */
public abstract class ListItem {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_EMPTY = 1;
    public static final int TYPE_PLAYER = 2;
    public static final int TYPE_TEAM = 3;

    /** The kind of row, one of the TYPE_ constants. */
    public abstract int getViewType();
}
