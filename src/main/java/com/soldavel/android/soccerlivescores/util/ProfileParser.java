/*
 * Turns one search result line into a TeamProfile or a Player by splitting it into fields and
 * copying them by position. Field 0, the "R" marker, is neither read nor checked. Only the team
 * name passes through NameTranslator with the context; player fields are copied as they are.
 */
package com.soldavel.android.soccerlivescores.util;

import android.content.Context;

import com.soldavel.android.soccerlivescores.network.NameTranslator;

import lib.sports.live.scores.core.model.Player;
import lib.sports.live.scores.core.model.TeamProfile;

/**
 * Reads the result lines of the favourites pickers' searches (soccer/search/2). A result line
 * starts with "R" and has its fields separated by '|':
 * team: R|id|name|country|league|image; player: R|id|name|country|team|position.
 */
public final class ProfileParser {
    private ProfileParser() {
    }

    public static TeamProfile parseTeam(Context context, String line) {
        String[] fields = fields(line, 6);
        TeamProfile team = new TeamProfile();
        team.id = fields[1];
        team.teamName = NameTranslator.translate(fields[2], context);
        team.countryName = fields[3];
        team.domesticLeague.name = fields[4];
        team.image = fields[5];
        return team;
    }

    public static Player parsePlayer(String line) {
        String[] fields = fields(line, 6);
        Player player = new Player();
        player.id = fields[1];
        player.name = fields[2];
        player.country = fields[3];
        player.team = fields[4];
        player.position = fields[5];
        return player;
    }

    /** The line's fields, padded with "" to the count. */
    private static String[] fields(String line, int count) {
        // The -1 limit keeps empty trailing fields, so in "R|7|Name||" the trailing fields stay in
        // their places. Each field is trimmed. A short line such as "R|7" has its missing fields
        // filled with "" instead of throwing an index error.
        String[] split = line.split("\\|", -1);
        String[] fields = new String[Math.max(count, split.length)];
        for (int i = 0; i < fields.length; i++) {
            fields[i] = i < split.length ? split[i].trim() : "";
        }
        return fields;
    }
}
