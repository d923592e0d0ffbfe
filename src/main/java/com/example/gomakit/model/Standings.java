package com.example.gomakit.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Competition standings. entries (standings_top5) is an array whose length the payload decides and nothing
 * here checks; it may be null.
 */
public class Standings implements Serializable {
    @SerializedName("name")
    public String name = "";
    @SerializedName("external_competition")
    public ExternalRef externalCompetition;
    @SerializedName("standings_top5")
    public StandingEntry[] entries;

    public Standings() {

    }
}
