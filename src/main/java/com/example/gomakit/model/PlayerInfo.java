package com.example.gomakit.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * A player as Gson reads it: an ExternalRef with id and country, plus name, position and age. age
 * reads as 0 when missing.
 */
public class PlayerInfo implements Serializable {
    @SerializedName("external_player")
    public ExternalRef externalPlayer;
    @SerializedName("name")
    public String name;
    @SerializedName("position")
    public String position;
    @SerializedName("age")
    public int age;

    public PlayerInfo() {

    }
}
