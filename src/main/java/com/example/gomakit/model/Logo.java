package com.example.gomakit.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Gson holder for one logo string. TvInfo nests it as the tv channel.
 */
public class Logo implements Serializable {
    @SerializedName("logo")
    public String logo;

    public Logo() {

    }
}
