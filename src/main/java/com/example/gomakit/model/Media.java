package com.example.gomakit.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * One media attachment as Gson reads it. url, type and thumbnailUrl start as empty strings, and
 * cover is an int that starts at 0.
 */
public class Media implements Serializable {
    @SerializedName("url")
    public String url = "";
    @SerializedName("type")
    public String type = "";
    @SerializedName("thumbnail_url")
    public String thumbnailUrl = "";
    @SerializedName("cover")
    public int cover = 0;

    public Media() {

    }
}
