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
    public TeamRef fromTeam;
    @SerializedName("to_team")
    public TeamRef toTeam;
    @SerializedName("date")
    public String date = "";
    @SerializedName("perc_votes_up")
    public String percVotesUp = "";
    @SerializedName("perc_votes_down")
    public String percVotesDown = "";
    @SerializedName("player")
    public PlayerInfo player;
    @SerializedName("player_transfer_vote")
    public EntryType[] playerTransferVotes;
    /**
     * flagged and label lack SerializedName; Gson still binds them by their field names if the
     * JSON has those keys.
     */
    public Boolean flagged = false;
    public String label = "";
}
