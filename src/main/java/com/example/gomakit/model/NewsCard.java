package com.example.gomakit.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Gson shape of a news card: id, title, description, url, date, source Feed and media. id starts
 * at 0 and the strings start empty. feed and media stay null when their keys are missing.
 */
public class NewsCard implements Serializable {
    @SerializedName("id")
    public int id = 0;
    @SerializedName("title")
    public String title = "";
    @SerializedName("description")
    public String description = "";
    @SerializedName("url")
    public String url = "";
    @SerializedName("date")
    public String date = "";
    @SerializedName("feed")
    public Feed feed;
    @SerializedName("feed_content_media")
    public Media[] media;

    public NewsCard() {

    }
}
