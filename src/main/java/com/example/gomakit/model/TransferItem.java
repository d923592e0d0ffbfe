package com.example.gomakit.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Percentages arrive as strings and default to empty, so parse them before computing.
 */
public class TransferItem implements Serializable {
    @SerializedName("id")
    public int id = 0;
    @SerializedName("from_team")
    public TeamRef currentTeam;
    @SerializedName("to_team")
    public TeamRef newTeam;
    @SerializedName("date")
    public String time = "";
    @SerializedName("perc_votes_up")
    public String likePercentage = "";
    @SerializedName("perc_votes_down")
    public String dislikePercentage = "";
    @SerializedName("player")
    public PlayerInfo player;
    @SerializedName("player_transfer_vote")
    public EntryType[] votes;
    /**
     * voted and userVote lack SerializedName; Gson still binds them by their field names if the
     * JSON has those keys.
     */
    public Boolean voted = false;
    public String userVote = "";
}
