/*
 * Gson wrapper that maps the external_team key to a single ExternalRef field.
 */
package com.example.gomakit.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExternalTeamHolder implements Serializable {
    @SerializedName("external_team")
    public ExternalRef externalTeam;
}
