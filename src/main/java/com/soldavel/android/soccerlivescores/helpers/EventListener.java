/*
 * The defaults form a chain from onEventSelected to onEventChanged to onEvent. Overriding any step
 * stops the chain there unless the override calls on, and the last step does nothing.
 */
package com.soldavel.android.soccerlivescores.helpers;

import lib.sports.live.scores.core.model.Event;
import lib.sports.live.scores.core.model.League;

/**
 * Hears of an event of a list: a row calls onEventSelected when tapped; listeners handle it in
 * onEventChanged or onEvent, whichever they override.
 */
public interface EventListener {
    default void onEventSelected(Event event, League league) {
        onEventChanged(event, league);
    }

    default void onEventChanged(Event event, League league) {
        onEvent(event, league);
    }

    default void onEvent(Event event, League league) {
    }
}
