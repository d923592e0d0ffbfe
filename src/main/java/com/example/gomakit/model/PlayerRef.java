package com.example.gomakit.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Gson holder that wraps a player's ExternalRef under external_player. Scorer nests it as player.
 */
public class PlayerRef implements Serializable {
    @SerializedName("external_player")
    public ExternalRef externalPlayer;

    public PlayerRef() {

    }
}
