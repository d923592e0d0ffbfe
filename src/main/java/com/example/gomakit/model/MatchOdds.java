package com.example.gomakit.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * One game's odds as Gson reads it: a TeamRef for each side and a date that starts empty. It also
 * holds the BettingOdds markets and an OddVariation with an odds history per outcome.
 */
public class MatchOdds implements Serializable {
    @SerializedName("team_home")
    public TeamRef homeTeam;
    @SerializedName("team_away")
    public TeamRef awayTeam;
    @SerializedName("date")
    public String date = "";
    @SerializedName("markets")
    public BettingOdds[] markets;
    @SerializedName("odd_variation")
    public OddVariation oddVariation;

    public MatchOdds() {

    }
}
