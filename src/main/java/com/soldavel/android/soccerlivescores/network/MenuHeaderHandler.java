/*
 * Ties the drawer's news section's collapsed state to a header's toggle.
 */
package com.soldavel.android.soccerlivescores.network;

import com.soldavel.android.soccerlivescores.views.CollapsibleHeaderLayout;

/**
 * The drawer's players section was opened or closed: the followed users section below it follows, so the
 * sections keep one state.
 */
public final class MenuHeaderHandler implements CollapsibleHeaderLayout.OnEventListener {
    private final NavigationDrawerHelper helper;

    public MenuHeaderHandler(NavigationDrawerHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onToggled(boolean isOpened) {
        // isOpened true gives setNewsCollapsed(false); false collapses the section.
        helper.setNewsCollapsed(!isOpened);
    }
}
