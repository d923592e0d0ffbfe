package com.example.gomakit.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Shared shape for the goal and indicator blocks. Every count or percentage is a string and must
 * be parsed before any arithmetic. Payloads fill only some of the fields, so the rest stay null.
 * Home (team1) and away (team2) follow the order the payload gives.
 */
public class GoalsMarket implements Serializable {
    @SerializedName("team1_wins")
    public String homeWins;
    @SerializedName("team1_draws")
    public String homeDraws;
    @SerializedName("team1_losses")
    public String homeLosses;
    @SerializedName("team2_wins")
    public String awayWins;
    @SerializedName("team2_draws")
    public String awayDraws;
    @SerializedName("team2_losses")
    public String awayLosses;
    /**
     * The ht-prefixed fields repeat the win, draw and loss figures, presumably at half time.
     */
    @SerializedName("team1_ht_wins")
    public String htHomeWins;
    @SerializedName("team1_ht_draws")
    public String htHomeDraws;
    @SerializedName("team1_ht_losses")
    public String htHomeLosses;
    @SerializedName("team2_ht_wins")
    public String htAwayWins;
    @SerializedName("team2_ht_draws")
    public String htAwayDraws;
    @SerializedName("team2_ht_losses")
    public String htAwayLosses;
    /**
     * Over (plus) and under (minus) pairs for the one-half, two-half and three-half lines, matching the
     * goals_1_5, goals_2_5 and goals_3_5 blocks.
     */
    @SerializedName("plus_one_half_goals")
    public String overOneHalfGoals;
    @SerializedName("minus_one_half_goals")
    public String underOneHalfGoals;
    @SerializedName("plus_two_half_goals")
    public String overTwoHalfGoals;
    @SerializedName("minus_two_half_goals")
    public String underTwoHalfGoals;
    @SerializedName("plus_three_half_goals")
    public String overThreeHalfGoals;
    @SerializedName("minus_three_half_goals")
    public String underThreeHalfGoals;
    @SerializedName("team1_first_to_score_games")
    public String homeFirstToScore;
    @SerializedName("team2_first_to_score_games")
    public String awayFirstToScore;
    /**
     * firstScoreGames (number_games) is the sample size behind the other figures. Parse it and guard against zero
     * before dividing by it.
     */
    @SerializedName("number_games")
    public String firstScoreGames;

    @SerializedName("home_team_indicators")
    public MatchStats homeTeamIndicators;
    @SerializedName("away_team_indicators")
    public MatchStats awayTeamIndicators;

    public GoalsMarket() {

    }
}
