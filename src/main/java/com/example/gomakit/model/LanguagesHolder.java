/*
 * Gson wrapper mapping the languages key to an array of TeamInfo entries.
 */
package com.example.gomakit.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LanguagesHolder implements Serializable {
    @SerializedName("languages")
    public TeamInfo[] languages;
}
