/*
 * Adds a followed player or team to favourites by using AddFavoriteTask unchanged.
 */
package com.example.gomakit.tasks;

/**
 * Follows a player or a team ("Player", "Team"): adds it to the user's favourites.
 */
public class FollowTask extends AddFavoriteTask {
    /**
     * Adds nothing to Callback; it only gives follow callers a type of their own.
     */
    public interface Listener extends Callback {
    }

    public FollowTask(Callback listener, String token, String userId, int objectId, String objectType) {
        super(listener, token, userId, objectId, objectType);
    }
}
