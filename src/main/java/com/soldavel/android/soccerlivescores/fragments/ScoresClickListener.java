/*
 * Sends a tap on the scores screen's empty view to ScoresFragment.onCalendarClicked along with the
 * tapped view; the listener holds only its fragment.
 */
package com.soldavel.android.soccerlivescores.fragments;

import android.view.View;

/**
 * Forwards taps on the scores screen's empty view to the scores fragment.
 */
public final class ScoresClickListener implements View.OnClickListener {
    public final ScoresFragment owner;

    public ScoresClickListener(ScoresFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.onCalendarClicked(view);
    }
}
