package com.example.gomakit.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * One playoff tie as Gson reads it: the round type, the two team ids, which are 0 when missing,
 * and its games, each wrapped in a PlayoffGameWrapper.
 */
public class PlayoffRound implements Serializable {
    @SerializedName("round_type")
    public String roundType;
    @SerializedName("team_one_id")
    public int teamOneId;
    @SerializedName("team_two_id")
    public int teamTwoId;
    @SerializedName("playoff_event_details")
    public PlayoffGameWrapper[] events;

    public PlayoffRound() {

    }
}
