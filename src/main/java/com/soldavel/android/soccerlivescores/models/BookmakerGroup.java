/*
 * Names a group of bookmakers; Gson fills the bookmakers field from the JSON array under
 * "providers".
 */
package com.soldavel.android.soccerlivescores.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BookmakerGroup implements Serializable {
    @SerializedName("name")
    public String name = "";

    @SerializedName("providers")
    public Bookmaker[] bookmakers;
}
