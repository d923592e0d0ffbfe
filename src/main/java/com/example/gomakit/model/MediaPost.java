package com.example.gomakit.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * A media post as Gson reads it: a title and a raw publish_date string, both starting empty, plus
 * its media array.
 */
public class MediaPost implements Serializable {
    @SerializedName("title")
    public String title = "";
    @SerializedName("publish_date")
    public String publishDate = "";
    @SerializedName("feed_content_media")
    public Media[] media;

    public MediaPost() {

    }
}
