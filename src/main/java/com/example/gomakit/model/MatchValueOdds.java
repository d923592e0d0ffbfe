package com.example.gomakit.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Gson shape that pairs a TeamRef for each side and their BettingOdds markets with a ValueOdds
 * block of vote and market figures.
 */
public class MatchValueOdds implements Serializable {
    @SerializedName("team_home")
    public TeamRef homeTeam;
    @SerializedName("team_away")
    public TeamRef awayTeam;
    @SerializedName("markets")
    public BettingOdds[] markets;
    @SerializedName("odds_of_value")
    public ValueOdds oddsOfValue;

    public MatchValueOdds() {

    }
}
