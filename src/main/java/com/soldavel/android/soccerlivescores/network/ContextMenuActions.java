/*
 * Keeps the match whose context menu was opened last in static fields and acts on it when an item
 * is chosen. setTarget must run when the menu is built, before handleItem. The target is never
 * cleared, so it stays until the next setTarget. Add and remove run watchlist tasks on a one-match
 * list; share starts the intent ShareHelper builds.
 */
package com.soldavel.android.soccerlivescores.network;

import android.app.Activity;
import android.view.MenuItem;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.tasks.WatchlistAddTask;
import com.soldavel.android.soccerlivescores.tasks.WatchlistRemoveTask;

import java.util.ArrayList;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.Event;
import lib.sports.live.scores.core.model.League;

/**
 * Runs the item chosen from a match row's context menu (built by helpers.ResourceHelper): add the
 * match to the watchlist, remove it, or share it, for the match whose menu was opened last.
 */
public final class ContextMenuActions {
    /**
     * Item ids the menu builder must use so that handleItem can match them.
     */
    public static final int MENU_ADD_TO_WATCHLIST = 1;
    public static final int MENU_REMOVE_FROM_WATCHLIST = 2;
    public static final int MENU_SHARE = 3;

    /**
     * Shared by every activity; null until setTarget first runs.
     */
    private static Event targetEvent;
    private static League targetLeague;

    private ContextMenuActions() {
    }

    /** The match (and its league, may be null) whose menu is being shown. */
    public static void setTarget(Event event, League league) {
        targetEvent = event;
        targetLeague = league;
    }

    /** Returns whether the item was one of the match menu's. */
    public static boolean handleItem(MenuItem item, Activity activity, AppState appState) {
        Event event = targetEvent;
        League league = targetLeague;
        // With no target yet, the item is left to the caller's own handling.
        if (event == null) {
            return false;
        }
        ArrayList<Event> events = new ArrayList<>();
        events.add(event);
        switch (item.getItemId()) {
            case MENU_ADD_TO_WATCHLIST:
                // The notification flags from the preferences are cast to int for the task.
                new WatchlistAddTask(activity, events, (int) AppPreferences.getNotificationFlags(), "", null).execute();
                return true;
            case MENU_REMOVE_FROM_WATCHLIST:
                new WatchlistRemoveTask(events, null, activity).execute();
                return true;
            case MENU_SHARE:
                ShareHelper share = new ShareHelper(activity, event);
                share.setData(event, league, "");
                activity.startActivity(share.getShareIntent());
                return true;
            // Other ids return false so the activity can handle its own items.
            default:
                return false;
        }
    }
}
