/*
 * Shows a static row holding only a centred, indeterminate ProgressBar; it has no data or listener
 * of its own.
 */
package com.soldavel.android.soccerlivescores.views.userPredictions;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The last row of a page of predictions: a spinner shown while the list asks for the next page.
 */
public class UserPredictionLoadMoreListItemView extends FrameLayout {

    public UserPredictionLoadMoreListItemView(Context context) {
        super(context);
        init(context);
    }

    public UserPredictionLoadMoreListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // 12 dp above and below, in pixels; at density 2.5 that is 30 px, which gives the spinner
        // room without a fixed row height.
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        ProgressBar progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        // Centre gravity keeps the spinner in the middle however wide the list makes the row.
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
