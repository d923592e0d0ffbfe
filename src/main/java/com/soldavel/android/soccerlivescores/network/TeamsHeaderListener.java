/*
 * Maps the header's toggle event onto the helper: an opened section sets teams-collapsed to false,
 * and a closed one sets it to true.
 */
package com.soldavel.android.soccerlivescores.network;

import com.soldavel.android.soccerlivescores.views.CollapsibleHeaderLayout;

/**
 * The drawer's leagues section was opened or closed: the teams section below it follows, so the
 * sections keep one state.
 */
public final class TeamsHeaderListener implements CollapsibleHeaderLayout.OnEventListener {
    private final NavigationDrawerHelper helper;

    public TeamsHeaderListener(NavigationDrawerHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onToggled(boolean isOpened) {
        helper.setTeamsCollapsed(!isOpened);
    }
}
