/*
 * Reads the player's id and name from the tapped view's tags at click time, so one listener can
 * serve every row.
 */
package com.soldavel.android.soccerlivescores.listeners;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.soldavel.android.soccerlivescores.R;

/**
 * A tap on a row of an event's actions (a goal, a card...): opens the profile of the player the
 * row carries in its tags (playerProfileContentLayout: id, playerNameTextView: name).
 */
public class ActionClickListener implements View.OnClickListener {
    private final FragmentActivity activity;

    public ActionClickListener(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Object id = view.getTag(R.id.playerProfileContentLayout);
        Object name = view.getTag(R.id.playerNameTextView);
        // A missing, non-String or empty id makes the tap do nothing, and a missing name becomes
        // "". The profile is pushed on the back stack without resetting ads.
        if (id instanceof String && !((String) id).isEmpty()) {
            ScreenOpener.openPlayer(activity.getSupportFragmentManager(), activity, (String) id,
                    name instanceof String ? (String) name : "", true, false);
        }
    }
}
