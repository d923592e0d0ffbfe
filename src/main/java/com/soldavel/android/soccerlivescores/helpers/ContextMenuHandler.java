/*
 * One callback per bound row, given the match and its league; RowBinder extends it.
 */
package com.soldavel.android.soccerlivescores.helpers;

import lib.sports.live.scores.core.model.Event;
import lib.sports.live.scores.core.model.League;

/** Told of every match row a list binds (a screen reacts to the matches it shows). */
public interface ContextMenuHandler {
    void bindRow(Event event, League league);
}
