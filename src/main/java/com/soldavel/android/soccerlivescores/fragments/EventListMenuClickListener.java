/*
 * Turns a tap on a side-menu tab into the start of another activity. The tab's Integer tag picks
 * the activity class, the menu is closed, and the screen is started with the fragment's activity
 * as context.
 */
package com.soldavel.android.soccerlivescores.fragments;

import android.content.Intent;
import android.view.View;

import com.soldavel.android.soccerlivescores.activities.AllLeaguesActivity;
import com.soldavel.android.soccerlivescores.activities.BettingActivity;
import com.soldavel.android.soccerlivescores.activities.ModChatActivity;
import com.soldavel.android.soccerlivescores.activities.NewsAndUpdatesActivity;

/**
 * The tab row of the event list's side menu: the tab's id (its view's tag, as
 * EventListRenleLin.setupTabs numbers them) picks the screen: 1 betting, 2 news and updates, 3 all
 * leagues, 4 the moderator chat. The menu closes behind it.
 */
public final class EventListMenuClickListener implements View.OnClickListener {
    public final EventListFragment owner;

    public EventListMenuClickListener(EventListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Taps while the fragment has no activity, and views whose tag is missing or not an
        // Integer, are ignored.
        if (owner.activity == null || !(view.getTag() instanceof Integer)) {
            return;
        }
        Class<?> screen;
        switch ((Integer) view.getTag()) {
            case 1:
                screen = BettingActivity.class;
                break;
            case 2:
                screen = NewsAndUpdatesActivity.class;
                break;
            case 3:
                screen = AllLeaguesActivity.class;
                break;
            case 4:
                screen = ModChatActivity.class;
                break;
            // Any other id, such as 0 or 5, returns before the menu is closed, so an unknown tab
            // leaves the menu open and starts nothing.
            default:
                return;
        }
        // The menu is shut before the new screen starts, so it is already closed when the user
        // comes back.
        owner.closeSlidingMenuIfOpen();
        owner.activity.startActivity(new Intent(owner.activity, screen));
    }
}
