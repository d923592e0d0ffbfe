package com.example.gomakit.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Has the same two keys as HomeAwayIndicators, with a MatchStats for each side. MatchStatistics
 * uses it for its home_indicators block.
 */
public class IndicatorsPair implements Serializable {

    @SerializedName("home_team_indicators")
    public MatchStats homeTeamIndicators;
    @SerializedName("away_team_indicators")
    public MatchStats awayTeamIndicators;
}
