/*
 * Round-trips stored JSON through Gson as a list of FavoriteTeam.
 */
package com.soldavel.android.soccerlivescores.network;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import lib.sports.live.scores.core.model.FavoriteTeam;

import java.util.ArrayList;

/**
 * Rewrites a stored reminder list in the current FavoriteTeam form: fields the class no longer
 * has are dropped and missing ones get their defaults. Text that is not such a list is kept.
 */
public class JsonReserializer {

    public static String reserialize(String json) {
        Gson gson = new Gson();
        try {
            ArrayList<FavoriteTeam> teams = gson.fromJson(json, new TypeToken<ArrayList<FavoriteTeam>>() {
            }.getType());
            // Gson gives null for empty text or "null", which comes back unchanged.
            return teams == null ? json : gson.toJson(teams);
        } catch (RuntimeException e) {
            // Malformed JSON or another shape throws JsonSyntaxException, a RuntimeException, and
            // the input is returned as is. For example, "{}" is not a list, so it stays.
            return json;
        }
    }
}
