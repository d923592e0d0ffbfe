/*
 * Wraps PredictionsTask: it passes the ids and the page straight through and forwards the task's
 * two callbacks unchanged. Each call starts a new task, so paging means calling again with the
 * next page number.
 */
package app.client.mobile.core.data.manager.usecase;

import android.content.Context;

import com.soldavel.android.soccerlivescores.tasks.PredictionsTask;

import lib.sports.live.scores.core.model.PredictionPage;

/** Loads one page of a user's predictions (user/getPredictions). */
public class PredictionsLoader {

    public interface PredictionsLoadListener {
        /** count is the number of predictions on the page. */
        void onLoaded(PredictionPage page, int count);

        void onError();
    }

    /**
     * @param userId        the user whose predictions are listed
     * @param currentUserId the signed-in user, who may see more of them
     * @param page          the page, from 0
     */
    public void load(Context context, String userId, String currentUserId, int page, final PredictionsLoadListener listener) {
        // The context is given to execute, not to the constructor.
        new PredictionsTask(userId, currentUserId, page, new PredictionsTask.Callback() {
            @Override
            public void onLoaded(PredictionPage model, int count) {
                // The listener is called without a null check, so callers must pass one.
                listener.onLoaded(model, count);
            }

            @Override
            public void onError() {
                listener.onError();
            }
        }).execute(context);
    }
}
