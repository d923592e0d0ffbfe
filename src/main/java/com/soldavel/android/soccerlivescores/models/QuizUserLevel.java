/*
 * Holds a user's quiz level from JSON: the same level settings as QuizLevel, plus the user's own
 * progress counters and a difficulty.
 */
package com.soldavel.android.soccerlivescores.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QuizUserLevel implements Serializable {
    @SerializedName("level")
    public int level;

    @SerializedName("questions")
    public int questions;

    @SerializedName("timer")
    public int timer;

    @SerializedName("questions_success")
    public int questionsSuccess;

    @SerializedName("quizzes_to_level_up")
    public int quizzesToLevelUp;

    /**
     * Counts the user's succeeded quizzes; zero when the key is absent.
     */
    @SerializedName("quizzes_succeeded")
    public int quizzesSucceeded;
    /** The user's quiz points, correct answers and won quizzes so far. */
    @SerializedName("points")
    public int points;
    @SerializedName("correct_answers")
    public int correctAnswers;
    @SerializedName("wins")
    public int wins;

    /**
     * One difficulty object, read from the plural key difficulties.
     */
    @SerializedName("difficulties")
    public QuizDifficulty difficulties;
}
