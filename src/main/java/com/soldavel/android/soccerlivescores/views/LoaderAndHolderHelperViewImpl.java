/*
 * A frame holding one indeterminate spinner, centred in whatever size the parent gives it.
 */
package com.soldavel.android.soccerlivescores.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The placeholder of a pager page whose content is still loading: a centred spinner filling the
 * page.
 */
public class LoaderAndHolderHelperViewImpl extends FrameLayout {

    public LoaderAndHolderHelperViewImpl(Context context) {
        super(context);
        init(context);
    }

    public LoaderAndHolderHelperViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        ProgressBar progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        // Wrap-content size with centre gravity keeps the spinner at its natural size in the
        // middle, however large the frame grows.
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
