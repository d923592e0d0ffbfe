/*
 * Adds or removes a favourite team in FavoriteTeamStore from a picker result. The short name and
 * the localised country name are worked out here with the context, and the league is set after
 * construction. Removal passes both id and name to FavoriteTeamStore.removeTeam.
 */
package com.soldavel.android.soccerlivescores.util;

import android.content.Context;

import com.soldavel.android.soccerlivescores.network.CountryLocalizer;
import com.soldavel.android.soccerlivescores.network.FavoriteTeamStore;
import com.soldavel.android.soccerlivescores.network.ShortNameHelper;

import lib.sports.live.scores.core.model.FavoriteTeam;

/** Favourite teams picked from the suggestions and search of the favourites picker (FavoriteTeamStore). */
public final class TeamFavorites {
    private TeamFavorites() {
    }

    /**
     * @param country the team's country code
     * @param league  the team's league
     * @param image   the team's logo; logos are loaded by team id
     */
    public static void add(Context context, String id, String name, String country, String league, String image) {
        FavoriteTeam team = new FavoriteTeam(id, name, ShortNameHelper.getShortName(name, context), 0,
                country, CountryLocalizer.localizeCountry(country, context), country);
        team.leagueName = league;
        FavoriteTeamStore.addTeam(context, team);
    }

    public static void remove(Context context, String id, String name) {
        FavoriteTeamStore.removeTeam(context, id, name);
    }
}
