package com.example.gomakit.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Wraps one Fixture under the game key. PlayoffRound keeps an array of these as its details.
 */
public class PlayoffGameWrapper implements Serializable {
    @SerializedName("game")
    public Fixture game;

    public PlayoffGameWrapper() {

    }
}
