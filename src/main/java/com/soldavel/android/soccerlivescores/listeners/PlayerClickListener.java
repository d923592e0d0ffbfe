/*
 * Sends a player tap to ScreenOpener.openPlayer through a chain of hooks. onClick(View) passes the
 * stored id and name to onPlayerClick, which passes them to onClick(id, name), so a subclass can
 * step in at either point. Views that know which player was tapped call onPlayerClick directly
 * with that player. Nothing opens unless there is an activity and a non-empty id.
 */
package com.soldavel.android.soccerlivescores.listeners;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Opens a player's profile. Made with a player, it is a view's click listener; views that show
 * several players take one and call onPlayerClick with the tapped player. A screen that handles
 * the tap itself overrides onClick(id, name).
 */
public class PlayerClickListener implements View.OnClickListener {
    private final FragmentManager fragmentManager;
    private final FragmentActivity activity;
    private final String playerId;
    private final String playerName;
    private final boolean addToBackStack;
    private final boolean resetAds;

    /** For screens that override onClick(id, name). */
    public PlayerClickListener() {
        // With a null activity and an empty id, the base onClick(id, name) never opens anything,
        // so a listener built this way does something only when a subclass overrides that method.
        this(null, null, "", "", true, false);
    }

    public PlayerClickListener(FragmentManager fragmentManager, FragmentActivity activity, String playerId, String playerName,
                               boolean addToBackStack, boolean resetAds) {
        this.fragmentManager = fragmentManager;
        this.activity = activity;
        this.playerId = playerId;
        this.playerName = playerName;
        this.addToBackStack = addToBackStack;
        this.resetAds = resetAds;
    }

    @Override
    public void onClick(View view) {
        onPlayerClick(playerId, playerName);
    }

    /** A player was tapped. */
    public void onPlayerClick(String playerId, String playerName) {
        onClick(playerId, playerName);
    }

    /** Opens the player's profile. */
    public void onClick(String playerId, String playerName) {
        // This is the only guard before ScreenOpener. A listener from the no-argument constructor
        // fails both checks, and an empty id is ignored just like a null one.
        if (activity != null && playerId != null && !playerId.isEmpty()) {
            ScreenOpener.openPlayer(fragmentManager, activity, playerId, playerName, addToBackStack, resetAds);
        }
    }
}
