/*
 * Gson model for one game with a TvInfo entry, both teams as TeamRef objects and again as plain
 * name strings, a date string and a numeric timestamp.
 */
package com.example.gomakit.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TvChannelGame implements Serializable {
    @SerializedName("date")
    public String date = "";
    @SerializedName("tv")
    public TvInfo tv;
    @SerializedName("team_home")
    public TeamRef teamHome;
    @SerializedName("team_away")
    public TeamRef teamAway;
    @SerializedName("home_team")
    public String homeTeam = "";
    @SerializedName("away_team")
    public String awayTeam = "";
    /**
     * Stored as a long and read directly from the JSON number; it stays 0 when unix_timestamp is
     * absent.
     */
    @SerializedName("unix_timestamp")
    public long unixTimestamp = 0;
    @SerializedName("match_provider_id")
    public int matchProviderId = 0;
}
