package com.example.gomakit.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Vote shares for one item. The type key lands in direction, and the up and down percentages are
 * kept as strings. All the strings start empty and id starts at 0.
 */
public class VotePercentage implements Serializable {

    @SerializedName("id")
    public int id = 0;
    @SerializedName("type")
    public String direction = "";
    @SerializedName("perc_votes_up")
    public String likePercentage = "";
    @SerializedName("perc_votes_down")
    public String dislikePercentage = "";
}
