package com.example.gomakit.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * A playoff bracket as Gson reads it: the starting round, which is empty by default, and the
 * rounds under playoff_events.
 */
public class PlayoffBracket implements Serializable {
    @SerializedName("start_round")
    public String startRound = "";
    @SerializedName("playoff_events")
    public PlayoffRound[] events;

    public PlayoffBracket() {

    }
}
