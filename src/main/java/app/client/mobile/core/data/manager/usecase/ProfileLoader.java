/*
 * Starts a ProfileTask for the user id and passes its FollowingUser or its error straight to the
 * listener.
 */
package app.client.mobile.core.data.manager.usecase;

import android.content.Context;

import com.soldavel.android.soccerlivescores.tasks.ProfileTask;

import lib.sports.live.scores.core.model.FollowingUser;

/** Loads a user's profile (user/getProfile). */
public class ProfileLoader {

    public interface ProfileLoadListener {
        void onLoaded(FollowingUser user);

        void onError();
    }

    /**
     * @param userId   the id (hash) of the user whose profile is shown
     * @param userName the name the screen was opened with; the profile brings the stored one
     */
    public void load(String userId, String userName, Context context, final ProfileLoadListener listener) {
        // Only the id goes to the task. Each call starts a new request, and the listener is called
        // without a null check.
        new ProfileTask(userId, new ProfileTask.ProfileCallback() {
            @Override
            public void onLoaded(FollowingUser user) {
                listener.onLoaded(user);
            }

            @Override
            public void onError() {
                listener.onError();
            }
        }).execute(context);
    }
}
