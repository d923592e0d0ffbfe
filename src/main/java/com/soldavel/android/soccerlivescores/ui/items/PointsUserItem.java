/*
 * Wraps one PointsUser as a row of the points list; the user is fixed once the row is made.
 */
package com.soldavel.android.soccerlivescores.ui.items;

import com.scores.common.data.model.user.PointsUser;

/** A row of the points leaderboard. */
public class PointsUserItem {
    public final PointsUser user;

    public PointsUserItem(PointsUser user) {
        this.user = user;
    }
}
