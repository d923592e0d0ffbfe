/*
 * One quiz question with id, title and answer choices; fields stay null or zero when the JSON
 * lacks them.
 */
package com.soldavel.android.soccerlivescores.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QuizQuestion implements Serializable {
    @SerializedName("id")
    public int id;

    @SerializedName("title")
    public String title;

    @SerializedName("answers")
    public QuizAnswer[] answers;
}
