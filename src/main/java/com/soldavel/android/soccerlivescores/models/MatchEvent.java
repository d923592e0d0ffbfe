/*
 * Describes one match event read from JSON: minute, added minutes, type, subtype and comment, with
 * zeros and empty strings when keys are absent.
 */
package com.soldavel.android.soccerlivescores.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MatchEvent implements Serializable {
    @SerializedName("elapsed")
    public int elapsedMinutes = 0;

    @SerializedName("elapsed_plus")
    public int extraMinutes = 0;

    @SerializedName("comment")
    public String comment = "";

    @SerializedName("type")
    public String eventType = "";

    /**
     * Read from the JSON key subtype2.
     */
    @SerializedName("subtype2")
    public String eventSubtype = "";
}
