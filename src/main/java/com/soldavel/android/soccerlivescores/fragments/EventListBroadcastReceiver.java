/*
 * Routes the event list's broadcast actions to its fragment. A reload calls
 * EventListFragment.reloadScores directly. Redraws are posted as empty messages to the fragment's
 * uiHandler, so EventListUiHandler does the drawing, not onReceive.
 */
package com.soldavel.android.soccerlivescores.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The event list's broadcasts: a reload of the scores loads them again, a redraw draws the pages
 * again from what is loaded, and a change of the favourite leagues or teams or of the side menu's
 * data (after a sync) rebuilds the side menu from the user's state.
 */
public final class EventListBroadcastReceiver extends BroadcastReceiver {
    public final EventListFragment owner;

    public EventListBroadcastReceiver(EventListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // An intent with no action matches no case, and returning here also keeps the String
        // switch from throwing on null.
        if (action == null) {
            return;
        }
        switch (action) {
            case "BROADCAST_ACTION_RELOAD_SCORES":
                owner.reloadScores();
                break;
            case "BROADCAST_ACTION_REDRAW_SCORES":
                owner.uiHandler.sendEmptyMessage(EventListUiHandler.REDRAW_PAGES);
                break;
            case "BROADCAST_ACTION_FAVORITE_LEAGUE":
            case "BROADCAST_ACTION_UNFAVORITE_LEAGUE":
            case "BROADCAST_ACTION_FAVORITE_TEAM":
            case "BROADCAST_ACTION_UNFAVORITE_TEAM":
            // Five actions share one redraw because each can change what the side menu lists,
            // whether a favourite or the synced menu data.
            case "BROADCAST_ACTION_RELOAD_SIDE_MENU":
                owner.uiHandler.sendEmptyMessage(EventListUiHandler.REDRAW_SIDE_MENU);
                break;
        }
    }
}
