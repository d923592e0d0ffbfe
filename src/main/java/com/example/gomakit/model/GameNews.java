/*
 * A game's news as Gson reads it: the MatchResult, a title that starts empty, and the media array,
 * which may be null.
 */
package com.example.gomakit.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class GameNews implements Serializable {
    @SerializedName("game")
    public MatchResult game;
    @SerializedName("title")
    public String title = "";
    @SerializedName("feed_content_media")
    public Media[] media;

    public GameNews() {

    }
}
