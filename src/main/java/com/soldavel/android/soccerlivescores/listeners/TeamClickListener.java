/*
 * Opens a team's profile through ScreenOpener.openTeam with the id, name and flags fixed at
 * construction. A tap does nothing when the id is null or empty. The shorter constructor takes the
 * fragment manager from the activity, always adds to the back stack and never resets ads.
 */
package com.soldavel.android.soccerlivescores.listeners;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import lib.sports.live.scores.core.AppState;

/** Opens a team's profile. */
public class TeamClickListener implements View.OnClickListener {
    private final FragmentManager fragmentManager;
    private final Activity activity;
    private final String teamId;
    private final String teamName;
    private final boolean addToBackStack;
    private final boolean resetAds;

    /**
     * @param appState the app's state
     * @param teamName the team's name (or its slug, which the profile replaces with the name)
     */
    public TeamClickListener(FragmentManager fragmentManager, Activity activity, AppState appState, String teamId,
                             String teamName, boolean addToBackStack, boolean resetAds) {
        this.fragmentManager = fragmentManager;
        this.activity = activity;
        this.teamId = teamId;
        this.teamName = teamName;
        this.addToBackStack = addToBackStack;
        this.resetAds = resetAds;
    }

    /** From a side panel: the profile opens on top of the current screen. */
    public TeamClickListener(Activity activity, AppState appState, String teamId, String teamName) {
        // fragmentManagerOf returns null for an activity that is not a FragmentActivity. In that
        // case openTeam starts TeamProfileActivity even on a large screen.
        this(ScreenOpener.fragmentManagerOf(activity), activity, appState, teamId, teamName, true, false);
    }

    @Override
    public void onClick(View view) {
        if (teamId != null && !teamId.isEmpty()) {
            ScreenOpener.openTeam(fragmentManager, activity, teamId, teamName, addToBackStack, resetAds);
        }
    }
}
