package com.example.gomakit.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Holds the tv channel as a Logo object, so the logo string sits one level deeper.
 */
public class TvInfo implements Serializable {
    @SerializedName("tv_channel")
    public Logo tvChannel;

    public TvInfo() {

    }
}
