/*
 * Debounces taps per listener instance. The final onClick accepts a tap, records its time and
 * forwards it to onThrottledClick, whose default calls onSingleClick, so a subclass can override
 * either hook.
 */
package com.soldavel.android.soccerlivescores.listeners;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that ignores taps coming within a second of the last one it took, so a
 * double tap does not open a screen twice. Subclasses handle the tap in onSingleClick (or
 * onThrottledClick).
 */
public abstract class ThrottledClickListener implements View.OnClickListener {
    private static final long MIN_INTERVAL_MS = 1000L;
    private long lastClick = 0L;

    @Override
    public final void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        // A lastClick of 0 means no tap has been taken yet, so the first tap always passes. With
        // taps at 5000 and 5600 ms, the second is dropped, and because a dropped tap does not move
        // lastClick, a tap at 6100 ms passes.
        if (lastClick != 0L && now - lastClick < MIN_INTERVAL_MS) {
            return;
        }
        lastClick = now;
        onThrottledClick(view);
    }

    /** A tap that passed. */
    public void onThrottledClick(View view) {
        onSingleClick(view);
    }

    /** The same as onThrottledClick. */
    public void onSingleClick(View view) {
    }
}
