/*
 * Carries a competition's id and name plus small, medium and large logo URLs, each bound by Gson
 * to its own JSON key.
 */
package com.soldavel.android.soccerlivescores.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Competition implements Serializable {
    @SerializedName("competition_id")
    public String id;

    @SerializedName("competition_name")
    public String name;

    @SerializedName("logo_url_small")
    public String logoUrlSmall;

    @SerializedName("logo_url_medium")
    public String logoUrlMedium;

    @SerializedName("logo_url_large")
    public String logoUrlLarge;
}
