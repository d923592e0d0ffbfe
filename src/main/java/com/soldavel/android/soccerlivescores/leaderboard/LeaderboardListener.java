/*
 * Receives the tapped row's user id and name, only from LeaderboardAdapter's enabled rows.
 */
package com.soldavel.android.soccerlivescores.leaderboard;

/** What a tap on a leaderboard row does: open that user's profile. */
public interface LeaderboardListener {
    void openUserProfile(String userIdHash, String userName);
}
