/*
 * Gson model for one odds source: a provider link, its logo link and an array of OptionValue
 * entries.
 */
package com.example.gomakit.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BettingOdds implements Serializable {
    @SerializedName("provider_url")
    public String providerUrl;
    @SerializedName("odds")
    public OptionValue[] odds;
    @SerializedName("logo_url")
    public String logoUrl;
}
