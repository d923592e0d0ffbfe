/*
 * Holds a user's quiz ranking position with a total, a succeeded count and points; every int is
 * zero when its key is absent.
 */
package com.soldavel.android.soccerlivescores.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QuizRanking implements Serializable {
    @SerializedName("position")
    public int position;

    @SerializedName("total")
    public int total;

    @SerializedName("total_succeeded")
    public int totalSucceeded;
    @SerializedName("points")
    public int points;
}
