package com.example.gomakit.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Gson holder for one option entry: an int id and the option and value strings. id reads as 0 when
 * missing.
 */
public class OptionValue implements Serializable {
    @SerializedName("id")
    public int id;

    @SerializedName("option")
    public String option;

    @SerializedName("value")
    public String value;

    public OptionValue() {

    }
}
