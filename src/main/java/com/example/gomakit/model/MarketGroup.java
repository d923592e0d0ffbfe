package com.example.gomakit.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Gson shape of a market group. The subtype key lands in type, which starts empty, and items holds
 * a full MatchStatistics.
 */
public class MarketGroup implements Serializable {
    @SerializedName("subtype")
    public String type = "";
    @SerializedName("items")
    public MatchStatistics stats;

    public MarketGroup() {

    }
}
