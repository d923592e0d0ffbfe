package com.example.gomakit.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * One point in an odds history: the odd (a number, also when sent as a string) and its time as
 * a raw string.
 */
public class OddEntry implements Serializable {
    @SerializedName("odd_value")
    public Float value;

    @SerializedName("odd_time")
    public String date;
}
