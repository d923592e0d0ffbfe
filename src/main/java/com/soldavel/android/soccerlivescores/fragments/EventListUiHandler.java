/*
 * Redraws the event list on the main looper for two message codes, sent by the broadcast receiver
 * and the refresh handler. A pages redraw asks the fragment's pagerAdapter to refresh. A side-menu
 * redraw first copies AppState's user into the fragment's dataManager, then has renleLin update
 * the header, tabs, leagues and teams. copyUserState also builds the titles that
 * EventListSlidingClickListener later matches.
 */
package com.soldavel.android.soccerlivescores.fragments;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import lib.sports.live.scores.core.AppSettings;
import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.FavoriteTeam;
import lib.sports.live.scores.core.model.League;

/**
 * Draws the event list again on the main thread: message REDRAW_PAGES the pages from the loaded
 * leagues, REDRAW_SIDE_MENU the side menu (user header, tabs, favourite leagues and teams) from
 * the user's state. Nothing is drawn while the fragment has no view.
 */
public final class EventListUiHandler extends Handler {
    /**
     * Message codes; handleMessage ignores any other value.
     */
    public static final int REDRAW_PAGES = 0;
    public static final int REDRAW_SIDE_MENU = 1;

    public final EventListFragment owner;

    public EventListUiHandler(EventListFragment owner) {
        super(Looper.getMainLooper());
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Messages that arrive with no activity or no renleLin are dropped, not queued again.
        if (owner.activity == null || owner.renleLin == null) {
            return;
        }
        if (msg.what == REDRAW_PAGES) {
            owner.pagerAdapter.refresh();
        } else if (msg.what == REDRAW_SIDE_MENU) {
            // The user state is copied before the menu is drawn, so every side-menu redraw starts
            // from the current AppState.
            copyUserState(owner.dataManager);
            owner.renleLin.updateUserView(owner.activity);
            owner.renleLin.updateTabVisibility();
            // The sliding click listener is passed in so each league row gets the listener that
            // opens it by its title.
            owner.renleLin.updateLeagues(owner.activity, owner.slidingClickListener);
            owner.renleLin.updateTeams(owner.activity);
        }
    }

    /**
     * The side menu's data (AppSettings' profile header of the match list) from the signed-in
     * user: name, picture, points, favourite leagues ("country - name") and teams (id to name).
     */
    static void copyUserState(AppSettings settings) {
        AppState appState = AppState.getInstance();
        AppState.User user = appState.user;
        settings.loggedIn = appState.isLoggedIn();
        settings.userId = user.id;
        settings.userName = user.name;
        settings.photoUrl = user.photoUrl;
        settings.points = user.points;
        settings.premium = appState.hasSubscription();
        settings.chatEnabled = appState.modChatEnabled;
        // Zero marks an unset size, so the size is computed once and kept. With a density of 2.0
        // it is round(48 * 2.0) = 96 pixels.
        if (settings.imageSize == 0) {
            // the pictures of the menu are loaded 48 dp wide
            settings.imageSize = Math.round(48 * Resources.getSystem().getDisplayMetrics().density);
        }
        // Titles use the same menuTitle format that the click listener searches for, so a row's
        // text finds its league again.
        ArrayList<String> leagues = new ArrayList<>();
        for (League league : user.leagues) {
            leagues.add(EventListSlidingClickListener.menuTitle(league));
        }
        // A new list is assigned on every call rather than filled in place.
        settings.favoriteLeagues = leagues;
        // A LinkedHashMap keeps the teams in the user's order. A duplicate id keeps its first
        // position but takes the later name.
        LinkedHashMap<String, String> teams = new LinkedHashMap<>();
        for (FavoriteTeam team : user.favoriteTeams) {
            teams.put(team.id, team.name);
        }
        settings.favoriteTeams = teams;
    }
}
