package com.example.gomakit.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * One scorer as Gson reads it: player name, goal count, a favourite int and the PlayerRef. goals
 * and favourite read as 0 when missing.
 */
public class Scorer implements Serializable {
    @SerializedName("player_name")
    public String playerName;
    @SerializedName("goals")
    public int goals;
    @SerializedName("favourite")
    public int favourite;
    @SerializedName("player")
    public PlayerRef player;

    public Scorer() {

    }
}
