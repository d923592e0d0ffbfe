package com.example.gomakit.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Summary of one game for a list: id, team names, date, provider id, a TeamRef for each side and
 * its BettingOdds markets. The scalars start at 0 or empty.
 */
public class MatchSummary implements Serializable {
    @SerializedName("id")
    public int id = 0;
    @SerializedName("home_team")
    public String homeTeam = "";
    @SerializedName("away_team")
    public String awayTeam = "";
    @SerializedName("date")
    public String date = "";
    @SerializedName("match_provider_id")
    public String matchProviderId = "";
    @SerializedName("team_home")
    public TeamRef teamHome;
    @SerializedName("team_away")
    public TeamRef teamAway;
    @SerializedName("markets")
    public BettingOdds[] markets;

    public String subtitle = "";
    public Boolean highlighted = false;

    public MatchSummary() {

    }
}
