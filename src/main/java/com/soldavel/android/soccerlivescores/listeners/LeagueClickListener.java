/*
 * Opens the League stored in a clicked view's tag through ScreenOpener.openLeague, using the
 * fragment manager, activity and flags fixed when the listener was built. A view whose tag holds
 * anything else does nothing on click.
 */
package com.soldavel.android.soccerlivescores.listeners;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import lib.sports.live.scores.core.model.League;

/** Opens the league a view carries as its tag (a league row, a league link). */
public class LeagueClickListener implements View.OnClickListener {
    private final FragmentManager fragmentManager;
    private final FragmentActivity activity;
    private final boolean addToBackStack;
    private final boolean resetAds;

    public LeagueClickListener(FragmentManager fragmentManager, FragmentActivity activity, boolean addToBackStack, boolean resetAds) {
        this.fragmentManager = fragmentManager;
        this.activity = activity;
        this.addToBackStack = addToBackStack;
        this.resetAds = resetAds;
    }

    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        // instanceof is false for a null tag as well, so a row whose tag is not yet set is inert
        // rather than failing.
        if (tag instanceof League) {
            ScreenOpener.openLeague(fragmentManager, activity, (League) tag, addToBackStack, resetAds);
        }
    }
}
