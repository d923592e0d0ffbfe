/*
 * Holds one news article from JSON: id, title, description, page and image links, creation time as
 * text, and feed.
 */
package com.soldavel.android.soccerlivescores.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NewsArticle implements Serializable {
    @SerializedName("id")
    public String id = "";

    @SerializedName("title")
    public String title = "";

    @SerializedName("description")
    public String description = "";

    @SerializedName("url")
    public String url = "";

    @SerializedName("image")
    public String image = "";

    @SerializedName("created_at")
    public String createdAt = "";

    /**
     * Starts non-null, so a missing feed key still leaves a source to read.
     */
    @SerializedName("feed")
    public NewsSource feed = new NewsSource();
}
