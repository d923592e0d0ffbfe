package com.example.gomakit.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Gson holder for the send_favourites setting. The boxed Boolean is null, not false, when the key
 * is missing.
 */
public class NotificationPreferences implements Serializable {
    @SerializedName("send_favourites")
    public Boolean sendFavourites;

    public NotificationPreferences() {
    }
}
