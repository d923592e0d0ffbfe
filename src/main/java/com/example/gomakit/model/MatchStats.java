/*
 * Gson model for one set of team tallies, bound by the snake_case SerializedName keys. Each value
 * is held as a String, because Gson reads JSON numbers or strings into String fields. Callers must
 * parse before comparing or summing, and absent keys leave null.
 */
package com.example.gomakit.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MatchStats implements Serializable {
    @SerializedName("wins")
    public String wins;
    @SerializedName("draws")
    public String draws;
    @SerializedName("losses")
    public String losses;
    @SerializedName("ht_wins")
    public String htWins;
    @SerializedName("ht_draws")
    public String htDraws;
    @SerializedName("ht_losses")
    public String htLosses;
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
    @SerializedName("first_to_score_games")
    public String firstToScoreGames;
    /**
     * Like the others this is text, so a rate such as wins per game needs both values parsed and a
     * zero count handled.
     */
    @SerializedName("number_games")
    public String numberGames;
}
