/*
 * Gson holder for an external reference. The upper-case keys ID and COUNTRY map to externalId and
 * country.
 */
package com.example.gomakit.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ExternalRef implements Serializable {
    @SerializedName("ID")
    public String externalId;
    @SerializedName("COUNTRY")
    public String country;

    public ExternalRef() {

    }
}
