/*
 * Result of a game as Gson reads it: team names and ids, scores, a TeamRef for each side, a
 * provider id and the Competition. GameArticle and GameNews nest it under game.
 */
package com.example.gomakit.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class MatchResult implements Serializable {
    @SerializedName("home_team")
    public String homeTeam;
    @SerializedName("away_team")
    public String awayTeam;
    /**
     * Scores and team ids are primitive ints, so a missing key leaves 0 rather than null.
     */
    @SerializedName("home_score")
    public int homeScore;
    @SerializedName("away_score")
    public int awayScore;
    @SerializedName("home_team_id")
    public int homeTeamId;
    @SerializedName("away_team_id")
    public int awayTeamId;
    @SerializedName("team_home")
    public TeamRef teamHome;
    @SerializedName("team_away")
    public TeamRef teamAway;
    /**
     * Here matchProviderId is a String, while Fixture reads the same key into an int.
     */
    @SerializedName("match_provider_id")
    public String matchProviderId;
    @SerializedName("competition")
    public Competition competition;

    public MatchResult() {

    }
}
