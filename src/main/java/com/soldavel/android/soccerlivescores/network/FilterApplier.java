/*
 * Copies the filter dialog's choices into the shared AppState filter and asks the score lists to
 * redraw.
 */
package com.soldavel.android.soccerlivescores.network;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.Event;

/**
 * Applies the match filter dialog's choices: they become AppState's filter, and the score lists
 * redraw with it (BROADCAST_ACTION_REDRAW_SCORES).
 */
public final class FilterApplier {
    private FilterApplier() {
    }

    /**
     * @param events the events the dialog was opened for
     * @param time   the time window, as the position in the dialog's time list (0: any time)
     * @param search text the team or league names must contain ("" for none)
     */
    public static void applyFilters(Context context, ArrayList<Event> events, boolean all, boolean started,
                                    boolean finished, boolean prematch, boolean suspended, boolean notStarted,
                                    boolean awaiting, boolean ended, int time, String search) {
        // The filter object is changed in place, so every reader of AppState.filter sees the new
        // values as soon as they are set.
        AppState.Filter filter = AppState.getInstance().filter;
        filter.all = all;
        filter.started = started;
        filter.finished = finished;
        filter.prematch = prematch;
        filter.suspended = suspended;
        filter.notStarted = notStarted;
        filter.awaiting = awaiting;
        filter.ended = ended;
        filter.time = time;
        // A null search becomes "", so readers can use the text without a null check.
        filter.search = search == null ? "" : search;
        // The broadcast comes last, so receivers redraw with every field already set.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("BROADCAST_ACTION_REDRAW_SCORES"));
    }
}
