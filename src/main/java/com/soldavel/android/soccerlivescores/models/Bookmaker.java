/*
 * Holds one bookmaker as Gson reads it from JSON: numeric id, name, link URL, provider id and an
 * array of odds.
 */
package com.soldavel.android.soccerlivescores.models;

import com.google.gson.annotations.SerializedName;

import shared.betting.data.remote.model.odds.Odd;

import java.io.Serializable;

public class Bookmaker implements Serializable {
    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("link_url")
    public String url;
    @SerializedName("provider_id")
    public int providerId;
    @SerializedName("odds")
    public Odd[] odds;
}
