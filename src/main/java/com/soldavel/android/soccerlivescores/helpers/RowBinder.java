/*
 * Adds bindEvent beside the inherited bindRow; MatchRowBinder, the shown implementation, routes
 * bindRow into bindEvent.
 */
package com.soldavel.android.soccerlivescores.helpers;

import lib.sports.live.scores.core.model.Event;
import lib.sports.live.scores.core.model.League;

/** A row handler that screens extend per match: bindRow passes each bound match to bindEvent. */
public interface RowBinder extends ContextMenuHandler {
    void bindEvent(Event event, League league);
}
