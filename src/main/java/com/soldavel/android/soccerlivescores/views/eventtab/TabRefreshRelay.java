/*
 * Passes the head-to-head view's refresh callback straight through to an
 * EventDetailsView.Listener; the target must be non-null.
 */
package com.soldavel.android.soccerlivescores.views.eventtab;

import com.soldavel.android.soccerlivescores.views.Head2HeadView;

public final class TabRefreshRelay implements Head2HeadView.Listener {

    public final EventDetailsView.Listener target;

    public TabRefreshRelay(EventDetailsView.Listener target) {
        this.target = target;
    }

    @Override
    public final void onRefresh() {
        target.onRefresh();
    }
}
