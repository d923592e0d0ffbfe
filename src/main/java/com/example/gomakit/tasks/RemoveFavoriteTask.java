/*
 * Removes a favourite by keeping AddFavoriteTask's flow and replacing only its send step with
 * FeedClient.deleteFavorite.
 */
package com.example.gomakit.tasks;

import com.example.gomakit.helpers.FeedClient;

/**
 * Removes a player, team or competition ("Player", "Team", "Competition") from the user's favourites.
 */
public class RemoveFavoriteTask extends AddFavoriteTask {

    public RemoveFavoriteTask(Callback listener, String token, String userId, int objectId, String objectType) {
        super(listener, token, userId, objectId, objectType);
    }

    /**
     * Overrides only the request, so reading and reporting the reply stay with AddFavoriteTask.
     */
    @Override
    protected String send(String token, String userId, int objectId, String objectType) throws Exception {
        return FeedClient.deleteFavorite(token, userId, objectId, objectType);
    }
}
