/*
 * One game as Gson reads it: team names, date, a unix timestamp, scores, status, a provider id and
 * a TeamRef for each side. PlayoffGameWrapper holds one under game.
 */
package com.example.gomakit.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class Fixture implements Serializable {
    @SerializedName("home_team")
    public String homeTeam;
    @SerializedName("away_team")
    public String awayTeam;
    @SerializedName("date")
    public String date;
    @SerializedName("unix_timestamp")
    public Long unixTimestamp;
    /**
     * The scores are primitive ints, so a missing score reads as 0. The boxed unixTimestamp stays
     * null instead.
     */
    @SerializedName("home_score")
    public int homeScore;
    @SerializedName("away_score")
    public int awayScore;
    @SerializedName("status")
    public String status;
    @SerializedName("match_provider_id")
    public int matchProviderId;
    @SerializedName("team_home")
    public TeamRef teamHome;
    @SerializedName("team_away")
    public TeamRef teamAway;

    public Fixture() {

    }
}
