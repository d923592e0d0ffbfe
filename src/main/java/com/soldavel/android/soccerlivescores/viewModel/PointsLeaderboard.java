/*
 * Pairs the rows of one load with the user id they were loaded for. The list reference is final,
 * but its rows are added after construction.
 */
package com.soldavel.android.soccerlivescores.viewModel;

import com.soldavel.android.soccerlivescores.ui.items.PointsUserItem;

import java.util.ArrayList;

/** The points leaderboard as loaded for one user (TopPointsViewModel): the rows in rank order. */
public class PointsLeaderboard {
    /** The user the list was asked for ("" for nobody signed in). */
    public final String userId;
    public final ArrayList<PointsUserItem> users = new ArrayList<>();

    public PointsLeaderboard(String userId) {
        this.userId = userId;
    }
}
