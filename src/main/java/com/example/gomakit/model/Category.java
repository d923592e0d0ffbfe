/*
 * Gson holder for a category's name. Feed nests it as its sport.
 */
package com.example.gomakit.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class Category implements Serializable {
    @SerializedName("name")
    public String name;

    public Category() {

    }
}
