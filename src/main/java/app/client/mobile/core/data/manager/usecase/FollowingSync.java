/*
 * Takes a copy of AppState's following list on the calling thread, builds the attribute value in
 * an AsyncTask and sends it with ApiClient.updateAttribute, then reports on the main thread.
 * Success only means the call returned without throwing.
 */
package app.client.mobile.core.data.manager.usecase;

import android.content.Context;
import android.os.AsyncTask;

import com.soldavel.android.soccerlivescores.network.ApiClient;

import java.util.ArrayList;
import java.util.List;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.FollowingUser;

/**
 * Sends the signed-in user's followed users to the server (the FOLLOWING_USERS attribute, as
 * "id,name," per user).
 */
public class FollowingSync {

    public interface SyncListener {
        void onCompleted();

        void onError();
    }

    /** The listener may be null. */
    public void sync(Context context, final SyncListener listener) {
        // The copy is taken before the task starts, so a follow or unfollow during the upload
        // cannot change the list that is iterated in the background.
        final List<FollowingUser> following = new ArrayList<>(AppState.getInstance().user.followingUsers);
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... voids) {
                StringBuilder value = new StringBuilder();
                for (FollowingUser user : following) {
                    // Each user ends with its own comma, so users a/Ann and b/Bob give
                    // "a,Ann,b,Bob,", and an empty list sends an empty value.
                    value.append(user.id).append(',').append(user.name).append(',');
                }
                try {
                    ApiClient.updateAttribute(AppState.getInstance(), "FOLLOWING_USERS", value.toString(), 0, 0);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }

            @Override
            protected void onPostExecute(Boolean success) {
                if (listener == null) {
                    return;
                }
                if (success) {
                    listener.onCompleted();
                } else {
                    listener.onError();
                }
            }
        }.execute();
    }
}
