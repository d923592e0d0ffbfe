package com.example.gomakit.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * One row of a standings table, read from the stand_ keys: status, points, team name and season.
 * It also holds a team holder and a favourite int. points and favourite are ints, so missing keys
 * give 0.
 */
public class StandingEntry implements Serializable {
    @SerializedName("stand_status")
    public String status;
    @SerializedName("stand_points")
    public int points;
    @SerializedName("stand_team_name")
    public String teamName;
    @SerializedName("stand_season")
    public String season;
    @SerializedName("team")
    public ExternalTeamHolder team;
    @SerializedName("favourite")
    public int favourite;

    public StandingEntry() {

    }
}
