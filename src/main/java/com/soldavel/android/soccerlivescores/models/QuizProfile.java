/*
 * Holds a user's quiz profile from JSON: user id, a total, a succeeded count and points, plus
 * nested user details and a quiz level.
 */
package com.soldavel.android.soccerlivescores.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QuizProfile implements Serializable {
    @SerializedName("user_id")
    public String userId = "";

    @SerializedName("total")
    public int total = 0;

    @SerializedName("total_succeeded")
    public int totalSucceeded = 0;
    @SerializedName("points")
    public int points = 0;

    @SerializedName("user")
    public QuizUser user;

    @SerializedName("quiz_level")
    public QuizLevel quizLevel;
}
