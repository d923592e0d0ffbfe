/*
 * canChildScrollUp decides whether a downward pull refreshes. With no child view set it defers to
 * SwipeRefreshLayout; for a ViewPager it picks the page on screen with currentPage. canScrollUp
 * then searches that view tree for anything able to scroll up.
 */
package com.soldavel.android.soccerlivescores.views.swiperefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

/**
 * A pull-to-refresh layout around a pager of scrolling pages. The plain layout only looks at its
 * direct child, which for a pager never scrolls; this one asks the page on screen whether any of
 * its scrolling views can still move up, and only then lets the pull refresh.
 */
public class MultiSwipeRefreshLayout extends SwipeRefreshLayout {

    private View childView;

    public MultiSwipeRefreshLayout(Context context) {
        super(context);
    }

    public MultiSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The view whose content decides whether a pull is a refresh, usually the tab pager. */
    public void setChildView(View view) {
        this.childView = view;
    }

    @Override
    public boolean canChildScrollUp() {
        if (childView == null) {
            return super.canChildScrollUp();
        }
        if (childView instanceof ViewPager) {
            View page = currentPage((ViewPager) childView);
            // With no visible page there is nothing to scroll, so the pull refreshes.
            return page != null && canScrollUp(page);
        }
        return canScrollUp(childView);
    }

    /** The page child that is laid out at the pager's current scroll position. */
    private static View currentPage(ViewPager pager) {
        int scrollX = pager.getScrollX();
        View best = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getVisibility() != VISIBLE) {
                continue;
            }
            // The page spanning the scroll offset wins: with 1080px pages, scrollX 2160 picks the
            // page laid out from 2160 to 3240.
            if (child.getLeft() <= scrollX && scrollX < child.getRight()) {
                return child;
            }
            if (best == null) {
                // If no page spans the offset, the first visible child is used.
                best = child;
            }
        }
        return best;
    }

    /** True when the view, or any visible view inside it, can still scroll towards its top. */
    private static boolean canScrollUp(View view) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        // -1 asks about scrolling towards the top.
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // The search is depth-first over all children, so a list nested deep in the page
                // still blocks the refresh until it is at its top.
                if (canScrollUp(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
