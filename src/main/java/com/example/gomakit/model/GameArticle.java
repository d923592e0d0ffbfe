/*
 * Gson shape of an article tied to a game: id, title, description, url, date, source Feed, a
 * MatchResult and media. The text fields start empty and id starts at 0, so a missing key leaves
 * those defaults. feed, game and media stay null when missing.
 */
package com.example.gomakit.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class GameArticle implements Serializable {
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
    @SerializedName("game")
    public MatchResult game;
    @SerializedName("feed_content_media")
    public Media[] media;

    public GameArticle() {

    }
}
