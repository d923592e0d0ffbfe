/*
 * Uses RemoveFavoriteTask unchanged, so unfollowing sends the same delete request.
 */
package com.example.gomakit.tasks;

/**
 * Stops following a player or a team ("Player", "Team"): removes it from the user's favourites.
 */
public class UnfollowTask extends RemoveFavoriteTask {
    /**
     * Adds nothing to Callback; it only names the type for unfollow callers.
     */
    public interface Listener extends Callback {
    }

    public UnfollowTask(Callback listener, String token, String userId, int objectId, String objectType) {
        super(listener, token, userId, objectId, objectType);
    }
}
