package com.soldavel.android.soccerlivescores.viewmodel.eventdetail;

import com.soldavel.android.soccerlivescores.viewmodel.messages.MessageBus;
import com.soldavel.android.soccerlivescores.viewmodel.messages.MessageSource;

/**
 * The state of an event's details screen that outlives its views: the results its tabs post, and
 * the last one of them for the views to show again.
 */
public interface EventDetailPresenter extends MessageBus, MessageSource {
    /** The event the screen shows. */
    String getEventId();
}
