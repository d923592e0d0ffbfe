/*
 * A ScrollView that jumps to its bottom after every size change, posting the scroll so it runs
 * after the current layout pass.
 */
package com.soldavel.android.soccerlivescores.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ChatScrollView extends ScrollView {
    // Keeps the newest content in view whenever the size changes
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Deferring through post lets the children finish laying out before the bottom is
        // computed; any exception from the scroll is discarded.
        post(new Runnable() {
            @Override
            public void run() {
                try {
                    fullScroll(FOCUS_DOWN);
                } catch (Exception ex) {
                }
            }
        });
    }

    public ChatScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
