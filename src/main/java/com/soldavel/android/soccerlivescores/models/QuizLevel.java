/*
 * Describes one quiz level from JSON: its number, question count, timer, questions needed to
 * succeed, quizzes needed to level up, points and difficulty.
 */
package com.soldavel.android.soccerlivescores.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QuizLevel implements Serializable {
    @SerializedName("level")
    public int level = 0;

    @SerializedName("questions")
    public int questions = 0;

    @SerializedName("timer")
    public int timer = 0;

    @SerializedName("questions_success")
    public int questionsSuccess = 0;

    @SerializedName("quizzes_to_level_up")
    public int quizzesToLevelUp = 0;
    /** The points a won quiz of this level gives. */
    @SerializedName("points")
    public int points = 0;

    /**
     * A single difficulty object, though the key is plural.
     */
    @SerializedName("difficulties")
    public QuizDifficulty difficulties;
}
