package com.example.gomakit.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Has the same keys as NewsEntry: id, title, description, date, source Feed and media, and no url.
 * id starts at 0 and the strings start empty. feed and media are null when missing.
 */
public class NewsItem implements Serializable {
    @SerializedName("id")
    public int id = 0;
    @SerializedName("title")
    public String title = "";
    @SerializedName("description")
    public String description = "";
    @SerializedName("date")
    public String date = "";
    @SerializedName("feed")
    public Feed feed;
    @SerializedName("feed_content_media")
    public Media[] media;

    public NewsItem() {

    }
}
