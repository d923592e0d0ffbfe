/*
 * Ties the drawer's players section's collapsed state to another section's toggle.
 */
package com.soldavel.android.soccerlivescores.network;

import com.soldavel.android.soccerlivescores.views.CollapsibleHeaderLayout;

/**
 * The drawer's teams section was opened or closed: the players section below it follows, so the
 * sections keep one state.
 */
public final class MenuChatHandler implements CollapsibleHeaderLayout.OnEventListener {
    private final NavigationDrawerHelper helper;

    public MenuChatHandler(NavigationDrawerHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onToggled(boolean isOpened) {
        // Opened gives setPlayersCollapsed(false), so players expand; closed collapses them.
        helper.setPlayersCollapsed(!isOpened);
    }
}
