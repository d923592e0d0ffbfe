/*
 * Opens a user profile through ScreenOpener.openUser. It uses the given user id or, when that is
 * null, the signed-in user's id from AppState. The fragment manager is taken from the activity at
 * click time.
 */
package com.soldavel.android.soccerlivescores.listeners;

import android.app.Activity;
import android.view.View;

import lib.sports.live.scores.core.AppState;

/** Opens a user's profile; with no user id given, the signed-in user's own. */
public class UserClickListener implements View.OnClickListener {
    private final Activity activity;
    private final AppState appState;
    private final boolean addToBackStack;
    private final boolean resetAds;
    private final String userName;
    private final String userId;

    public UserClickListener(Activity activity, AppState appState, boolean addToBackStack, boolean resetAds,
                             String userName, String userId) {
        this.activity = activity;
        this.appState = appState;
        this.addToBackStack = addToBackStack;
        this.resetAds = resetAds;
        this.userName = userName;
        this.userId = userId;
    }

    @Override
    public void onClick(View view) {
        // The fallback is read at each tap, so it follows the current sign-in. An empty given id
        // is not replaced by the fallback. An empty or null result ends the tap without opening
        // anything.
        String id = userId != null ? userId : appState.user.id;
        if (id == null || id.isEmpty()) {
            return;
        }
        ScreenOpener.openUser(ScreenOpener.fragmentManagerOf(activity), activity, id, userName, addToBackStack, resetAds);
    }
}
