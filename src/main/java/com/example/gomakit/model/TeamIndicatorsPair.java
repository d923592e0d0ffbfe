/*
 * Gson model holding two MatchStats blocks, one for home_team_indicators and one for
 * away_team_indicators; either is null if absent.
 */
package com.example.gomakit.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TeamIndicatorsPair implements Serializable {
    @SerializedName("home_team_indicators")
    public MatchStats homeTeamIndicators;
    @SerializedName("away_team_indicators")
    public MatchStats awayTeamIndicators;
}
