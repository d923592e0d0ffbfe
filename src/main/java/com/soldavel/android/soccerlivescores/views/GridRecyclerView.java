/*
 * Keeps a RecyclerView's grid column count in step with its measured width. The constructors
 * install a one-column GridLayoutManager unless a layout manager already exists. Every measure
 * pass then recomputes the span count from the content width, so the grid reflows on rotation or
 * resize without the caller doing anything.
 */
package com.soldavel.android.soccerlivescores.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView laid out as a grid whose column count follows the view's width: as many columns
 * of at least 96dp as fit, never fewer than one. A layout manager set by the caller is kept.
 */
public class GridRecyclerView extends RecyclerView {

    private static final int MIN_COLUMN_WIDTH_DP = 96;

    /**
     * Holds only the manager created in init; it stays null when another layout manager was
     * already present.
     */
    private GridLayoutManager gridLayoutManager;

    public GridRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public GridRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GridRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // RecyclerView's own constructor may already have set a layout manager, for instance from
        // a layout attribute, and that one is left in place.
        if (getLayoutManager() == null) {
            gridLayoutManager = new GridLayoutManager(context, 1);
            setLayoutManager(gridLayoutManager);
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        // This is skipped once the caller swaps in a different layout manager, so that manager's
        // layout is never overridden.
        if (gridLayoutManager != null && getLayoutManager() == gridLayoutManager) {
            int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            int columnWidth = Math.round(MIN_COLUMN_WIDTH_DP * getResources().getDisplayMetrics().density);
            // Integer division floors the count. With 1080 px of content at density 3, a column is
            // 288 px and the grid gets 3 spans; 200 px gives 0, which is raised to 1.
            int spans = Math.max(1, width / columnWidth);
            // A zero width, as before the first real measure, leaves the span count alone, and an
            // unchanged count is not set again.
            if (width > 0 && spans != gridLayoutManager.getSpanCount()) {
                gridLayoutManager.setSpanCount(spans);
            }
        }
    }
}
