/*
 * Gson model for one competition's scorer list: an ExternalRef, a name defaulting to empty, and
 * Scorer entries read from topscorers_top5.
 */
package com.example.gomakit.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TopScorersBlock implements Serializable {
    @SerializedName("external_competition")
    public ExternalRef externalCompetition;
    @SerializedName("name")
    public String name = "";
    @SerializedName("topscorers_top5")
    public Scorer[] scorers;
}
