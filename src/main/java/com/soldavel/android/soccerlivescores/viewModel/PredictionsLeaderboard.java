/*
 * Pairs the rows of one load with the user id they were loaded for. The list reference is final,
 * but its rows are added after construction.
 */
package com.soldavel.android.soccerlivescores.viewModel;

import com.soldavel.android.soccerlivescores.ui.items.PredictionUserItem;

import java.util.ArrayList;

/** The predictions leaderboard as loaded for one user (TopPredictionsViewModel): the rows in rank order. */
public class PredictionsLeaderboard {
    /** The user the list was asked for ("" for nobody signed in). */
    public final String userId;
    public final ArrayList<PredictionUserItem> users = new ArrayList<>();

    public PredictionsLeaderboard(String userId) {
        this.userId = userId;
    }
}
