/*
 * Bundles a user's quiz level and quiz ranking, which the JSON delivers under two separate keys.
 */
package com.soldavel.android.soccerlivescores.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserQuizStatus implements Serializable {
    @SerializedName("user_quiz_level")
    public QuizUserLevel userQuizLevel;

    @SerializedName("user_quiz_ranking")
    public QuizRanking userQuizRanking;
}
