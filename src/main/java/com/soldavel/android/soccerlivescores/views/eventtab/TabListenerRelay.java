/*
 * Adapts the head-to-head view's refresh callback to the tab listener: each onRefresh becomes
 * onRefreshRequested on the wrapped EventDetailsListener, which must be non-null.
 */
package com.soldavel.android.soccerlivescores.views.eventtab;

import com.soldavel.android.soccerlivescores.views.Head2HeadView;

public final class TabListenerRelay implements Head2HeadView.Listener {

    public final EventDetailsTab.EventDetailsListener listener;

    public TabListenerRelay(EventDetailsTab.EventDetailsListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onRefresh() {
        listener.onRefreshRequested();
    }
}
