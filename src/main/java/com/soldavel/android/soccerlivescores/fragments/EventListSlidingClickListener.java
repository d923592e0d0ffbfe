/*
 * Opens a favourite league from the side menu. The row's String tag is matched against three
 * AppState league lists in turn, and the first hit is passed to ScreenOpener.openLeague with the
 * activity's fragment manager.
 */
package com.soldavel.android.soccerlivescores.fragments;

import android.view.View;

import com.soldavel.android.soccerlivescores.listeners.ScreenOpener;

import java.util.List;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.League;

/**
 * A favourite league of the event list's side menu: its row carries the league's name as the menu
 * lists it ("country - name"). The menu closes and the league opens: the one of today's list, else
 * the user's favourite, else the one of the list of all leagues.
 */
public final class EventListSlidingClickListener implements View.OnClickListener {
    public final EventListFragment owner;

    public EventListSlidingClickListener(EventListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Rows without a String tag, and taps while there is no activity, are ignored.
        if (owner.activity == null || !(view.getTag() instanceof String)) {
            return;
        }
        // The menu closes even when no league matches and nothing opens.
        owner.closeSlidingMenuIfOpen();
        String title = (String) view.getTag();
        AppState appState = AppState.getInstance();
        League league = find(appState.leagues, title);
        if (league == null) {
            league = find(appState.user.leagues, title);
        }
        if (league == null) {
            league = find(appState.leagueData.leagues, title);
        }
        // A title found in none of the three lists ends silently.
        if (league != null) {
            ScreenOpener.openLeague(owner.activity.getSupportFragmentManager(), owner.activity, league, true, false);
        }
    }

    /** The league the menu names "country - name", or by its name alone. */
    static League find(List<League> leagues, String title) {
        for (League league : leagues) {
            // Both forms match: a league with country "Spain" and name "La Liga" is found by
            // "Spain - La Liga" or by "La Liga". The first league in list order wins when two
            // share a name.
            if (title.equals(menuTitle(league)) || title.equals(league.name)) {
                return league;
            }
        }
        return null;
    }

    /** A league as the side menu lists it: "country - name" (the flag is loaded by the country). */
    static String menuTitle(League league) {
        // An empty country gives the bare name, so no leading " - " appears.
        return league.country.isEmpty() ? league.name : league.country + " - " + league.name;
    }
}
