/*
 * Holds the share state of an event screen. setMenuItem and setVisible keep the menu item's
 * visibility in step with a remembered flag, whichever of them is called first. setData replaces
 * the event, the league and the extra line, which getShareIntent then formats into a plain-text
 * chooser intent. Each call to getShareIntent builds its text from the current fields.
 */
package com.soldavel.android.soccerlivescores.network;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;

import com.soldavel.android.soccerlivescores.R;

import lib.sports.live.scores.core.model.Event;
import lib.sports.live.scores.core.model.League;

/**
 * The share action of an event's screen: its menu item, shown once the event has loaded, and the
 * text it shares ("Home 2 - 1 Away, League" and the screen's extra line).
 */
public final class ShareHelper {
    private final Activity activity;
    private Event event;
    private League league;
    private String info = "";
    private MenuItem menuItem;
    /**
     * Remembered so that a menu item set later gets the last visibility asked for.
     */
    private boolean visible = false;

    public ShareHelper(Activity activity, Event event) {
        this.activity = activity;
        this.event = event;
    }

    public void setMenuItem(MenuItem menuItem) {
        this.menuItem = menuItem;
        if (menuItem != null) {
            menuItem.setVisible(visible);
        }
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        if (menuItem != null) {
            menuItem.setVisible(visible);
        }
    }

    /** @param info an extra line, e.g. the current minute or the result's details; may be null */
    public void setData(Event event, League league, String info) {
        this.event = event;
        this.league = league;
        // Null is stored as "", so getShareIntent can call isEmpty without a null check.
        this.info = info == null ? "" : info;
    }

    public Intent getShareIntent() {
        StringBuilder text = new StringBuilder();
        if (event != null) {
            text.append(event.teamOneName);
            // A match that has not started shows "Home - Away" with no score. Otherwise it reads
            // like "Home 2 - 1 Away".
            if (event.notStarted) {
                text.append(" - ");
            } else {
                text.append(' ').append(event.teamOneGoals).append(" - ").append(event.teamTwoGoals).append(' ');
            }
            text.append(event.teamTwoName);
        }
        // The league name follows after a comma when present and not empty, as in "Home 2 - 1
        // Away, League".
        if (league != null && !league.name.isEmpty()) {
            text.append(", ").append(league.name);
        }
        // The extra line goes last, on a line of its own.
        if (!info.isEmpty()) {
            text.append('\n').append(info);
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text.toString());
        return Intent.createChooser(send, activity.getString(R.string.string_share));
    }
}
