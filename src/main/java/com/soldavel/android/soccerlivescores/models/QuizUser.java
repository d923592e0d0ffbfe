/*
 * Holds a quiz user's name and profile picture URL, read from the upper-case JSON keys USER_NAME
 * and PROFILE_PICTURE.
 */
package com.soldavel.android.soccerlivescores.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QuizUser implements Serializable {
    @SerializedName("USER_NAME")
    public String userName;

    @SerializedName("PROFILE_PICTURE")
    public String profilePictureUrl;
}
