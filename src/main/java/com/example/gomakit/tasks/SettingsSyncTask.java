/*
 * Uses FavouritesSyncTask as it is, sending the player, team and competition id arrays together
 * with the user's token and id.
 */
package com.example.gomakit.tasks;

/**
 * Sends the app's favourites (players, teams, competitions) to the feed server when the app's
 * settings change, so the feeds follow them.
 */
public class SettingsSyncTask extends FavouritesSyncTask {
    /**
     * Adds nothing to Listener; it only gives callers a named type.
     */
    public interface SyncListener extends Listener {
    }

    public SettingsSyncTask(Listener listener, String token, String userId, int[] playerIds, int[] teamIds,
                            int[] competitionIds) {
        super(listener, token, userId, playerIds, teamIds, competitionIds);
    }
}
