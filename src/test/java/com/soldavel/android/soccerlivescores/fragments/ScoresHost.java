/*
 * Runs the scores screen inside a bare activity for tests: the base activity's start-up runs
 * first, then ScoresFragment fills a frame created in code. scores() hands tests the fragment
 * currently in that frame.
 */
package com.soldavel.android.soccerlivescores.fragments;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.activities.ApplicationBaseActivity;

/**
 * Test-only host of the scores screen, as MainActivity hosts it: the app's start-up chain, then
 * ScoresFragment in R.id.content.
 */
public class ScoresHost extends ApplicationBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that views inflated during start-up already
        // use it.
        setTheme(R.style.AppThemeDark);
        super.onCreate(savedInstanceState);
        // The frame takes R.id.content so the fragment transaction and scores() look up the same
        // container.
        FrameLayout content = new FrameLayout(this);
        content.setId(R.id.content);
        setContentView(content);
        // On a recreated activity the fragment manager restores the fragment itself, so adding it
        // again would stack a second copy; commitNow attaches it before onCreate returns, so
        // scores() finds it straight after setup.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.content, new ScoresFragment()).commitNow();
        }
    }

    /**
     * Returns null when the frame is empty, and the cast fails if another fragment has replaced
     * it.
     */
    public ScoresFragment scores() {
        return (ScoresFragment) getSupportFragmentManager().findFragmentById(R.id.content);
    }
}
