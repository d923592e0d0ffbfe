package com.example.gomakit.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Gson holder for a single title string, which is null when the key is missing.
 */
public class Headline implements Serializable {
    @SerializedName("title")
    public String title;

    public Headline() {

    }
}
