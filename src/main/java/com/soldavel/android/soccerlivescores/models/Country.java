package com.soldavel.android.soccerlivescores.models;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a country; unlike its neighbours it is not Serializable.
 */
public class Country {
    @SerializedName("id")
    public int id = 0;
    
    @SerializedName("name")
    public String name = "";
    
    @SerializedName("code")
    public String code = "";

    /** The language the source writes in, as a code ("en"). */
    @SerializedName("language")
    public String language = "";
}
