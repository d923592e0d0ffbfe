/*
 * Wraps one PredictionsUser as a row of the predictions list; the user is fixed once the row is
 * made.
 */
package com.soldavel.android.soccerlivescores.ui.items;

import com.scores.common.data.model.user.PredictionsUser;

/** A row of the predictions leaderboard. */
public class PredictionUserItem {
    public final PredictionsUser user;

    public PredictionUserItem(PredictionsUser user) {
        this.user = user;
    }
}
