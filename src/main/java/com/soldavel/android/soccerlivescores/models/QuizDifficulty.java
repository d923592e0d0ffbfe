/*
 * Holds only a difficulty's name, read by Gson from the JSON key name.
 */
package com.soldavel.android.soccerlivescores.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QuizDifficulty implements Serializable {
    @SerializedName("name")
    public String name;
}
