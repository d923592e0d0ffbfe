/*
 * Gson holder for a competition's name, which MatchResult nests under the competition key.
 */
package com.example.gomakit.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class Competition implements Serializable {
    @SerializedName("name")
    public String name;

    public Competition() {

    }
}
