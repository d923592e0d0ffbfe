package com.example.gomakit.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Points to some object by its object type, external id, name and country. Gson reads all four,
 * and each starts as an empty string.
 */
public class ObjectRef implements Serializable {
    @SerializedName("object_type")
    public String objectType = "";
    @SerializedName("external_id")
    public String externalId = "";
    @SerializedName("name")
    public String name = "";
    @SerializedName("country")
    public String country = "";

    public ObjectRef() {

    }
}
