/*
 * Builds the menu from the tags on the pressed row; a row without an Event tag gets an empty menu.
 * The watchlist item depends on whether the match id is in AppState's teamSubscriptions.
 */
package com.soldavel.android.soccerlivescores.helpers;

import android.app.Activity;
import android.view.ContextMenu;
import android.view.View;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.network.ContextMenuActions;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.Event;
import lib.sports.live.scores.core.model.League;

/**
 * The context menu of a match row (long press): add to or remove from the watchlist, share. The
 * row carries its match and league in its tags; network.ContextMenuActions runs the chosen item
 * on them.
 */
public class ResourceHelper implements View.OnCreateContextMenuListener {
    private final Activity activity;

    public ResourceHelper(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        Object event = view.getTag(R.id.match_detail_content_fragment_event);
        Object league = view.getTag(R.id.match_detail_content_fragment_league);
        if (!(event instanceof Event)) {
            return;
        }
        Event match = (Event) event;
        menu.setHeaderTitle(match.teamOneName + " - " + match.teamTwoName);
        // Set before the items are added because the menu items carry only ids, and the chosen
        // action needs this row's match and league.
        ContextMenuActions.setTarget(match, league instanceof League ? (League) league : null);
        // A subscribed match always offers removal, even when finished; an unsubscribed match
        // offers adding only while it is not finished.
        if (AppState.getInstance().teamSubscriptions.contains(match.id)) {
            menu.add(0, ContextMenuActions.MENU_REMOVE_FROM_WATCHLIST, 0, R.string.string_remove_from_watchlist);
        } else if (!match.finished) {
            menu.add(0, ContextMenuActions.MENU_ADD_TO_WATCHLIST, 0, R.string.string_add_to_watchlist);
        }
        // Order 1 keeps share after the watchlist item, which has order 0.
        menu.add(0, ContextMenuActions.MENU_SHARE, 1, R.string.string_share);
    }
}
