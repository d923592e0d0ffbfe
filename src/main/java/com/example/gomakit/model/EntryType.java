/*
 * Maps the JSON key type onto the field direction, which is null when the key is missing.
 */
package com.example.gomakit.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class EntryType implements Serializable {
    @SerializedName("type")
    public String direction;

    public EntryType() {

    }
}
