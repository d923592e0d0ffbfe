package com.example.gomakit.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Holds the home and away MatchStats that Gson reads. MatchStatistics uses it for its
 * away_indicators block.
 */
public class HomeAwayIndicators implements Serializable {

    @SerializedName("home_team_indicators")
    public MatchStats homeTeamIndicators;
    @SerializedName("away_team_indicators")
    public MatchStats awayTeamIndicators;
}
