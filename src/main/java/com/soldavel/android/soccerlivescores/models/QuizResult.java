/*
 * Result of a quiz from JSON: level-up and finish flags, both false by default, and a count of
 * correct answers.
 */
package com.soldavel.android.soccerlivescores.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QuizResult implements Serializable {
    @SerializedName("level_up")
    public Boolean levelUp = false;

    @SerializedName("finish")
    public Boolean finish = false;

    @SerializedName("correct_answers")
    public int correctAnswers = 0;
}
