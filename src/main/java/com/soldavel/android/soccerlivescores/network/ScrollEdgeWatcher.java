/*
 * Registers itself as the scroll view's listener. After every scroll it classifies the position as
 * top, bottom or neither, and calls the listener only when that class changes.
 */
package com.soldavel.android.soccerlivescores.network;

import androidx.core.widget.NestedScrollView;

/** Tells its listener when a scroll view reaches its top or its bottom edge, once per arrival. */
public final class ScrollEdgeWatcher implements NestedScrollView.OnScrollChangeListener {

    public interface Listener {
        void onReachedTop();

        void onReachedBottom();
    }

    private static final int EDGE_NONE = 0;
    private static final int EDGE_TOP = 1;
    private static final int EDGE_BOTTOM = 2;

    private final Listener listener;
    /**
     * Starts at top, so scrolling while already at the top reports nothing. Scrolling away sets
     * none, and coming back reports top again.
     */
    private int lastEdge = EDGE_TOP;

    public ScrollEdgeWatcher(NestedScrollView scrollView, Listener listener) {
        this.listener = listener;
        scrollView.setOnScrollChangeListener(this);
    }

    @Override
    public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int edge = EDGE_NONE;
        // Top is tested first, so content too short to scroll counts as top and never as bottom.
        if (!view.canScrollVertically(-1)) {
            edge = EDGE_TOP;
        } else if (!view.canScrollVertically(1)) {
            edge = EDGE_BOTTOM;
        }
        if (edge != lastEdge) {
            lastEdge = edge;
            if (edge == EDGE_TOP) {
                listener.onReachedTop();
            } else if (edge == EDGE_BOTTOM) {
                listener.onReachedBottom();
            }
        }
    }
}
