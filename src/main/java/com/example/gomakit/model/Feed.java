/*
 * Source of a news item as Gson reads it. The title lands in sourceName, the category object in
 * sport, and the logo is kept as a string.
 */
package com.example.gomakit.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class Feed implements Serializable {
    @SerializedName("title")
    public String sourceName;
    @SerializedName("category")
    public Category sport;
    @SerializedName("logo")
    public String logo;

    public Feed() {

    }
}
