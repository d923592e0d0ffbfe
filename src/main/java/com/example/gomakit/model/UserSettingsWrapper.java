package com.example.gomakit.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Wraps NotificationPreferences under the user_settings key, for a payload that nests the settings
 * one level down.
 */
public class UserSettingsWrapper implements Serializable {
    @SerializedName("user_settings")
    public NotificationPreferences userSettings;

    public UserSettingsWrapper() {
    }
}
