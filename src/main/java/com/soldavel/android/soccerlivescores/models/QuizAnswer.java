/*
 * One answer choice of a quiz question, with its numeric id and text, read by Gson.
 */
package com.soldavel.android.soccerlivescores.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QuizAnswer implements Serializable {
    @SerializedName("id")
    public int answerId;

    @SerializedName("answer")
    public String answerText;
}
