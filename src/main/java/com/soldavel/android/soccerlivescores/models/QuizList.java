/*
 * Wraps the array of quiz questions that arrives under the JSON key quiz.
 */
package com.soldavel.android.soccerlivescores.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QuizList implements Serializable {
    @SerializedName("quiz")
    public QuizQuestion[] quizzes;
}
