/*
 * Slides a view through its vertical translation. The duration is steps × 50 ms, so 6 steps take
 * 300 ms.
 */
package com.soldavel.android.soccerlivescores.network;

import android.view.View;

/** Slides a tab bar up out of sight and back. */
public final class TabBarAnimator {
    private static final long DURATION_PER_STEP = 50L;

    private TabBarAnimator() {
    }

    /** Slides the bar up by its height, in the given number of animation steps. */
    public static void hide(final View bar, int steps) {
        // Cancelling first stops a show still running, so two animations never fight over
        // translationY.
        bar.animate().cancel();
        bar.animate().translationY(-bar.getHeight()).setDuration(steps * DURATION_PER_STEP)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // INVISIBLE at the end keeps the bar's layout space but stops drawing it.
                        bar.setVisibility(View.INVISIBLE);
                    }
                }).start();
    }

    public static void show(View bar, int steps) {
        // Cancelling also drops a running hide before its end action can make the bar invisible
        // again.
        bar.animate().cancel();
        // The bar is made visible before it slides, so it is seen moving back into place.
        bar.setVisibility(View.VISIBLE);
        bar.animate().translationY(0).setDuration(steps * DURATION_PER_STEP).start();
    }
}
