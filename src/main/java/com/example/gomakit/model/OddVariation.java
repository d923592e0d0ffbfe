package com.example.gomakit.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Odds history per outcome: the keys 1, 2 and X each map to an array of OddEntry, which is null
 * when the key is absent.
 */
public class OddVariation implements Serializable {
    @SerializedName("1")
    public OddEntry[] oneOddHistory;

    @SerializedName("2")
    public OddEntry[] twoOddHistory;

    @SerializedName("X")
    public OddEntry[] crossOddHistory;
}
