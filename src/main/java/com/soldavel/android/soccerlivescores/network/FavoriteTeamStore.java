/*
 * Adds or removes a favourite team in the shared AppState user, then spreads the change in one
 * step: the preferences, a server save task, the widgets, a local broadcast and two analytics
 * calls. The AppState list changes first, so every later step reads the new state. Adding a team
 * that is already a favourite, or removing one that is not, changes nothing.
 */
package com.soldavel.android.soccerlivescores.network;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.soldavel.android.soccerlivescores.analytics.Analytics;
import com.soldavel.android.soccerlivescores.analytics.AnalyticsParams;
import com.soldavel.android.soccerlivescores.broadcast.WidgetProvider;
import com.soldavel.android.soccerlivescores.tasks.FavoritesSaveTask;
import com.soldavel.android.soccerlivescores.util.AnalyticsTracker;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.FavoriteTeam;

/**
 * Adds and removes favourite teams: the list in AppState and in the preferences, the server
 * (FAVORITE_TEAMS_V2), the home-screen widget and the screens (BROADCAST_ACTION_FAVORITE_TEAM).
 */
public final class FavoriteTeamStore {
    private FavoriteTeamStore() {
    }

    /**
     * @param followers   the team's follower count
     * @param flagCode    the team's country, as its flag's code
     * @param countryCode the team's country code
     */
    public static void addTeam(Context context, String teamId, String teamName, int followers, String flagCode, String countryCode) {
        // Builds the FavoriteTeam: the short name comes from ShortNameHelper and the country from
        // CountryLocalizer applied to flagCode.
        addTeam(context, new FavoriteTeam(teamId, teamName, ShortNameHelper.getShortName(teamName, context),
                followers, flagCode, CountryLocalizer.localizeCountry(flagCode, context), countryCode));
    }

    /** Adds the team unless it is a favourite already. */
    public static void addTeam(Context context, FavoriteTeam team) {
        AppState appState = AppState.getInstance();
        // Checked by id; a repeated add sends nothing to the server and logs no event.
        if (appState.user.isFavoriteTeam(team.id)) {
            return;
        }
        appState.user.favoriteTeams.add(team);
        saved(context, appState, team.id, team.name, true);
    }

    public static void removeTeam(Context context, String teamId, String teamName) {
        AppState appState = AppState.getInstance();
        if (!appState.user.isFavoriteTeam(teamId)) {
            return;
        }
        appState.user.removeTeam(teamId);
        saved(context, appState, teamId, teamName, false);
    }

    private static void saved(Context context, AppState appState, final String teamId, final String teamName, boolean add) {
        AppPreferences.saveReminderList(context, appState.user.favoriteTeams);
        // The server gets the ids of every favourite team under FAVORITE_TEAMS_V2, not just the
        // changed one.
        new FavoritesSaveTask(context, "FAVORITE_TEAMS_V2", appState.user.getTeamIds(), null).execute();
        WidgetProvider.Companion.updateWidgets(context);
        // Screens registered for this local action learn of the change.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("BROADCAST_ACTION_FAVORITE_TEAM"));
        Analytics.logEvent(context, add ? "team_follow" : "team_unfollow", new AnalyticsParams() {{
            put("item_id", teamId);
            put("item_name", teamName);
        }});
        // The change is recorded twice: as a named event with id and name, and as a Team event
        // whose label is the team name.
        AnalyticsTracker.trackEventWithLabel(context, "Team", add ? "Favorite" : "Unfavorite", teamName);
    }
}
