package com.example.gomakit.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * One point in an odds history, with the value and its time both kept as raw strings.
 */
public class OddEntry implements Serializable {
    @SerializedName("odd_value")
    public String value;

    @SerializedName("odd_time")
    public String time;
}
