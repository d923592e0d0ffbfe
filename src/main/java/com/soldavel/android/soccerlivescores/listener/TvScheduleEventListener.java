/*
 * One callback per tap, passing the EventDetail together with the TvChannel listing it.
 */
package com.soldavel.android.soccerlivescores.listener;

import core.base.common.shared.data.model.EventDetail;
import lib.sports.live.scores.core.model.TvChannel;

/** Hears that a match of the TV schedule was tapped, with the channel it is on. */
public interface TvScheduleEventListener {
    void onEventClick(EventDetail event, TvChannel channel);
}
