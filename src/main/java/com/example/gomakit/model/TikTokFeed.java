/*
 * Gson model pairing one Headline from the feed key with its array of Media items.
 */
package com.example.gomakit.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TikTokFeed implements Serializable {
    @SerializedName("feed")
    public Headline feed;
    @SerializedName("feed_content_media")
    public Media[] feedContentMedia;
}
