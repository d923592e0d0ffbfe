package com.example.gomakit.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * The full statistics for one game as Gson reads it: indicator pairs for the totals, home and
 * away, and GoalsMarket blocks for the goal lines and first-score figures. It also holds the
 * betting markets and a TeamRef for each side. MarketGroup nests it under items. Any block the
 * payload leaves out stays null, so check each one before use.
 */
public class MatchStatistics implements Serializable {
    @SerializedName("total_indicators")
    public TeamIndicatorsPair totalIndicators;
    @SerializedName("home_indicators")
    public IndicatorsPair homeIndicators;
    @SerializedName("away_indicators")
    public HomeAwayIndicators awayIndicators;
    /**
     * All the goal-line and indicator blocks from here on share the single GoalsMarket type.
     */
    @SerializedName("goals_1_5")
    public GoalsMarket goals15;
    @SerializedName("goals_2_5")
    public GoalsMarket goals25;
    @SerializedName("goals_3_5")
    public GoalsMarket goals35;
    @SerializedName("first_score_indicators")
    public GoalsMarket firstScoreIndicators;
    @SerializedName("h2h_indicators")
    public GoalsMarket h2hIndicators;
    /**
     * The h2h_ keys mirror the goal-line and first-score keys above and use the same GoalsMarket
     * type.
     */
    @SerializedName("h2h_goals_1_5")
    public GoalsMarket h2hGoals15;
    @SerializedName("h2h_goals_2_5")
    public GoalsMarket h2hGoals25;
    @SerializedName("h2h_goals_3_5")
    public GoalsMarket h2hGoals35;
    @SerializedName("first_score_h2h_indicators")
    public GoalsMarket firstScoreH2hIndicators;
    @SerializedName("markets")
    public BettingOdds[] markets;
    @SerializedName("team_home")
    public TeamRef teamHome;
    @SerializedName("team_away")
    public TeamRef teamAway;

    public MatchStatistics() {

    }
}
