package com.example.gomakit.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Gson shape of a news entry: id, title, description, date, source Feed and media, but no url. The
 * scalars start at 0 or empty, while feed and media stay null when missing.
 */
public class NewsEntry implements Serializable {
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

    public NewsEntry() {

    }
}
