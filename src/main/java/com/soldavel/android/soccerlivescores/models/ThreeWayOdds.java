/*
 * Three-way odds for one event: an odd and a link each for outcomes 1, X and 2, and a provider id,
 * all strings.
 */
package com.soldavel.android.soccerlivescores.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ThreeWayOdds implements Serializable {
    @SerializedName("event_id")
    public String eventId = "";

    /**
     * These keys begin with a digit, so SerializedName maps them to valid field names.
     */
    @SerializedName("3way_1_odd")
    public String odd1 = "";

    @SerializedName("3way_1_url")
    public String url1 = "";

    @SerializedName("3way_2_odd")
    public String odd2 = "";

    @SerializedName("3way_2_url")
    public String url2 = "";

    @SerializedName("3way_x_odd")
    public String oddX = "";

    @SerializedName("3way_x_url")
    public String urlX = "";

    @SerializedName("provider_id")
    public String providerId = "";
}
