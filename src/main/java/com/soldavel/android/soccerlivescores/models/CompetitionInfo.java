/*
 * Pairs a competition with a flag for whether to show it; the flag stays false when the JSON omits
 * it.
 */
package com.soldavel.android.soccerlivescores.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CompetitionInfo implements Serializable {
    @SerializedName("show_competition")
    public boolean showCompetition = false;

    @SerializedName("competition")
    public Competition competition;
}
