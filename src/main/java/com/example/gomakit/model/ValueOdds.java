package com.example.gomakit.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * The vote side and the market side of value odds. Each pairs a team string with a boxed Float
 * percentage, which is null when the key is missing.
 */
public class ValueOdds implements Serializable {

    @SerializedName("vote_team")
    public String voteTeam;
    @SerializedName("vote_perc")
    public Float votePerc;
    @SerializedName("market_team")
    public String marketTeam;
    @SerializedName("market_perc")
    public Float marketPerc;
}
