/*
 * Holds everything needed to open a user profile and decides which id to use only when clicked.
 */
package com.soldavel.android.soccerlivescores.listeners;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import lib.sports.live.scores.core.AppState;

/** Opens the profile of a followed user; the signed-in user's own when it is them. */
public class FollowClickListener implements View.OnClickListener {
    private final FragmentManager fragmentManager;
    private final FragmentActivity activity;
    private final AppState appState;
    private final boolean currentUser;
    private final String userName;
    private final String userHash;
    private final boolean addToBackStack;
    private final boolean resetAds;

    /**
     * @param currentUser whether the followed user is the signed-in one
     * @param userHash    the user's id (hash) as the profile takes it
     */
    public FollowClickListener(FragmentManager fragmentManager, FragmentActivity activity, AppState appState, boolean currentUser,
                               String userName, String userHash, boolean addToBackStack, boolean resetAds) {
        this.fragmentManager = fragmentManager;
        this.activity = activity;
        this.appState = appState;
        this.currentUser = currentUser;
        this.userName = userName;
        this.userHash = userHash;
        this.addToBackStack = addToBackStack;
        this.resetAds = resetAds;
    }

    @Override
    public void onClick(View view) {
        // For the signed-in user the id is read from appState at tap time rather than stored, so
        // it reflects whoever is signed in then; userHash is ignored in that case.
        String hash = currentUser ? appState.user.id : userHash;
        // A null or empty id opens nothing.
        if (hash == null || hash.isEmpty()) {
            return;
        }
        // The stored name is passed even for the signed-in user, and the back-stack and ad flags
        // pass through unchanged.
        ScreenOpener.openUser(fragmentManager, activity, hash, userName, addToBackStack, resetAds);
    }
}
