/*
 * Watches its own scroll state to switch the linked SwipeRefreshLayout off for the length of a
 * page move and back on afterwards, and lets pagingEnabled decide whether touches reach ViewPager
 * at all. setSwipeRefreshLayout must be called for the refresh handling to do anything; without
 * it, scroll states are ignored.
 */
package com.soldavel.android.soccerlivescores.views.viewpager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

/**
 * The tab pager of the league and match screens. Its pages sit inside a pull-to-refresh layout:
 * while the user drags between pages the refresh gesture is switched off, so a sideways swipe is
 * never taken for a pull. Paging by swipe can be switched off; tabs still change the page.
 */
public class DisabledViewPager extends ViewPager {

    private SwipeRefreshLayout swipeRefreshLayout;
    private boolean pagingEnabled = true;
    /** The refresh layout's own enabled state, put back when a drag ends. */
    private boolean refreshWasEnabled = true;
    /**
     * True from the first non-idle state until the next idle one, so the save and the restore each
     * run once per move.
     */
    private boolean dragging = false;

    public DisabledViewPager(Context context) {
        super(context);
        init();
    }

    public DisabledViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                onScrollStateChanged(state);
            }
        });
    }

    public void setSwipeRefreshLayout(SwipeRefreshLayout layout) {
        this.swipeRefreshLayout = layout;
    }

    /** With false the pages no longer follow a finger; setCurrentItem keeps working. */
    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    private void onScrollStateChanged(int state) {
        if (swipeRefreshLayout == null) {
            return;
        }
        // Settling after a fling or after a smooth setCurrentItem is also non-idle, so refresh
        // stays off until the page has fully stopped.
        if (state == SCROLL_STATE_IDLE) {
            if (dragging) {
                dragging = false;
                swipeRefreshLayout.setEnabled(refreshWasEnabled);
            }
        } else if (!dragging) {
            dragging = true;
            // The state is saved before it is switched off, so a refresh layout that was already
            // off stays off after the move.
            refreshWasEnabled = swipeRefreshLayout.isEnabled();
            swipeRefreshLayout.setEnabled(false);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // With paging off, super is never called, so the pager neither intercepts nor tracks the
        // drag, and the touches stay with the page's children.
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onTouchEvent(event);
    }
}
