package com.example.gomakit.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Shared shape for the goal and indicator blocks. Every count or percentage is a string and must
 * be parsed before any arithmetic. Payloads fill only some of the fields, so the rest stay null.
 * Team1 and team2 follow the order the payload gives.
 */
public class GoalsMarket implements Serializable {
    @SerializedName("team1_wins")
    public String team1Wins;
    @SerializedName("team1_draws")
    public String team1Draws;
    @SerializedName("team1_losses")
    public String team1Losses;
    @SerializedName("team2_wins")
    public String team2Wins;
    @SerializedName("team2_draws")
    public String team2Draws;
    @SerializedName("team2_losses")
    public String team2Losses;
    /**
     * The ht-prefixed fields repeat the win, draw and loss figures, presumably at half time.
     */
    @SerializedName("team1_ht_wins")
    public String team1HtWins;
    @SerializedName("team1_ht_draws")
    public String team1HtDraws;
    @SerializedName("team1_ht_losses")
    public String team1HtLosses;
    @SerializedName("team2_ht_wins")
    public String team2HtWins;
    @SerializedName("team2_ht_draws")
    public String team2HtDraws;
    @SerializedName("team2_ht_losses")
    public String team2HtLosses;
    /**
     * Plus and minus pairs for the one-half, two-half and three-half lines, matching the
     * goals_1_5, goals_2_5 and goals_3_5 blocks.
     */
    @SerializedName("plus_one_half_goals")
    public String plusOneHalfGoals;
    @SerializedName("minus_one_half_goals")
    public String minusOneHalfGoals;
    @SerializedName("plus_two_half_goals")
    public String plusTwoHalfGoals;
    @SerializedName("minus_two_half_goals")
    public String minusTwoHalfGoals;
    @SerializedName("plus_three_half_goals")
    public String plusThreeHalfGoals;
    @SerializedName("minus_three_half_goals")
    public String minusThreeHalfGoals;
    @SerializedName("team1_first_to_score_games")
    public String team1FirstToScoreGames;
    @SerializedName("team2_first_to_score_games")
    public String team2FirstToScoreGames;
    /**
     * numberGames is the sample size behind the other figures. Parse it and guard against zero
     * before dividing by it.
     */
    @SerializedName("number_games")
    public String numberGames;

    @SerializedName("home_team_indicators")
    public MatchStats homeTeamIndicators;
    @SerializedName("away_team_indicators")
    public MatchStats awayTeamIndicators;

    public GoalsMarket() {

    }
}
