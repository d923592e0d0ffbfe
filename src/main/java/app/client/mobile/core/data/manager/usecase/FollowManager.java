/*
 * Changes two collections for one user in place on AppState's user: the list of FollowingUser
 * objects and the list of followed ids, saving each to the preferences right after it changes.
 * Because AppState's own lists are edited, every screen that reads AppState sees the change at
 * once, before any sync.
 */
package app.client.mobile.core.data.manager.usecase;

import android.content.Context;

import com.soldavel.android.soccerlivescores.network.AppPreferences;

import java.util.Iterator;
import java.util.List;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.FollowingUser;

/**
 * Follows or unfollows a user for the signed-in user: the list and the followed ids in AppState
 * and in the preferences; FollowingSync sends them to the server.
 */
public class FollowManager {

    public void setFollowing(FollowingUser user, boolean follow, Context context) {
        AppState appState = AppState.getInstance();
        List<FollowingUser> following = appState.user.followingUsers;
        boolean found = false;
        // The whole list is scanned rather than stopping at the first match, so an unfollow
        // removes every entry with this id, duplicates included; a follow keeps the existing entry
        // and does not replace it.
        Iterator<FollowingUser> iterator = following.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().id.equals(user.id)) {
                found = true;
                if (!follow) {
                    iterator.remove();
                }
            }
        }
        if (follow && !found) {
            following.add(user);
        }
        AppPreferences.saveFavoriteMatches(context, following);
        // The followed ids are kept with the list.
        List<String> followedIds = appState.user.followedIds;
        // Removing the id before adding it back means following twice never adds a second copy;
        // the id moves to the end of the list.
        followedIds.remove(user.id);
        if (follow) {
            followedIds.add(user.id);
        }
        AppPreferences.saveFollowedIds(context, followedIds);
    }
}
