/*
 * Gson shape of an article: its description, url, source Feed and media array.
 */
package com.example.gomakit.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class Article implements Serializable {

    @SerializedName("description")
    public String description = "";
    @SerializedName("url")
    public String url = "";
    @SerializedName("feed")
    public Feed feed;
    @SerializedName("feed_content_media")
    public Media[] media;

    public Boolean selected = false;

    public Article() {

    }

    public Boolean getSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }
}
