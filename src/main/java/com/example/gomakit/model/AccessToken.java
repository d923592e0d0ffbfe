/*
 * Holds the token that Gson reads from the access_token key. The field starts as an empty string.
 */
package com.example.gomakit.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class AccessToken implements Serializable {

    @SerializedName("access_token")
    public String accessToken = "";
}
