package com.example.gomakit.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * A team as fixtures, results and odds nest it: its name plus the ExternalRef holding id and
 * country.
 */
public class TeamRef implements Serializable {
    @SerializedName("name")
    public String name;
    @SerializedName("external_team")
    public ExternalRef externalTeam;

    public TeamRef() {

    }
}
