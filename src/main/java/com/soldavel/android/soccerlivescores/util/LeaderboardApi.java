/*
 * Static pass-throughs to ApiClient for the favourites pickers' searches and the two leaderboards.
 * Each call returns ApiClient's result unchanged and lets any exception through, so the caller
 * must handle failures.
 */
package com.soldavel.android.soccerlivescores.util;

import com.soldavel.android.soccerlivescores.network.ApiClient;

import java.util.ArrayList;

import lib.sports.live.scores.core.AppState;

/** The searches of the favourites pickers and the leaderboards, through ApiClient. */
public final class LeaderboardApi {
    private LeaderboardApi() {
    }

    /** The lines of a search (soccer/search/2) for teams or players ("team", "player"). */
    public static ArrayList<String> fetchSearchResults(AppState appState, String query, String type) throws Exception {
        // These are raw result lines; ProfileParser.parseTeam and parsePlayer turn them into a
        // team or a player.
        return ApiClient.searchSoccer(appState, query, type);
    }

    /** The lines of the featured teams or players, offered before the user searches. */
    public static ArrayList<String> fetchSuggestions(AppState appState, String type) throws Exception {
        return ApiClient.searchFeatured(appState, type);
    }

    /** The points leaderboard (JSON) with the user's place; "" for the top list alone. */
    public static String fetchPointsLeaderboard(AppState appState, String userId) throws Exception {
        // userId goes to ApiClient as given; the caller chooses between "" and a signed-in id.
        return ApiClient.getLeaderboardPoints(appState, userId);
    }

    /** The predictions leaderboard (JSON) with the user's place; "" for the top list alone. */
    public static String fetchPredictionsLeaderboard(AppState appState, String userId) throws Exception {
        return ApiClient.getLeaderboard(appState, userId);
    }
}
