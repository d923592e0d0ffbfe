/*
 * Runs one moderator action through SimpleActionTask, sending AppState's shared instance with the
 * two ids, and turns the task's Message into a listener call.
 */
package app.client.mobile.core.data.manager.usecase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.soldavel.android.soccerlivescores.tasks.SimpleActionTask;

import lib.sports.live.scores.core.AppState;

/** What a moderator may do on another user's profile. */
public class ProfileActions {

    public interface ProfileActionListener {
        void onCompleted();

        void onError();
    }

    /**
     * Removes the user's picture (userPictureUpdate/1 as moderator); on success the cached copy
     * of the picture is dropped too.
     *
     * @param moderatorId the signed-in moderator
     * @param userId      the user whose picture goes
     */
    public void clearDescription(Context context, String moderatorId, String userId, final ProfileActionListener listener) {
        // The handler is built on the main looper, so the listener runs on the main thread
        // whichever thread the task reports from. what 0 is success and anything else an error.
        // The listener is called without a check, so it must not be null.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    listener.onCompleted();
                } else {
                    listener.onError();
                }
            }
        };
        new SimpleActionTask(context, AppState.getInstance(), moderatorId, userId, handler).execute();
    }
}
