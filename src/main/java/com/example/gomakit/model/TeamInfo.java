package com.example.gomakit.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Gson holder for a team's int id and name. id is 0 when the key is missing.
 */
public class TeamInfo implements Serializable {

    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;

    public TeamInfo() {

    }
}
