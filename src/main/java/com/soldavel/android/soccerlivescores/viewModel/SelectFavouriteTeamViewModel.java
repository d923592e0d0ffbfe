/*
 * Supplies team data to the favourites screen. Search and suggestions both fetch text lines from
 * LeaderboardApi with the kind "team" and keep the lines starting with "R". They parse each line
 * into a TeamProfile, which needs the application context, then sort the profiles with
 * TeamProfile.TeamComparator and wrap each one in a TeamItem. Favourites are rebuilt from the
 * stored FavoriteTeam records in the shared AppState. Changing a favourite writes through
 * TeamFavorites and then reposts the list.
 */
package com.soldavel.android.soccerlivescores.viewModel;

import android.app.Application;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.list.items.HeaderItem;
import com.soldavel.android.soccerlivescores.list.items.ListItem;
import com.soldavel.android.soccerlivescores.list.items.TeamItem;
import com.soldavel.android.soccerlivescores.util.LeaderboardApi;
import com.soldavel.android.soccerlivescores.util.ProfileParser;
import com.soldavel.android.soccerlivescores.util.TeamFavorites;
import lib.sports.live.scores.core.model.FavoriteTeam;
import lib.sports.live.scores.core.model.TeamProfile;

import java.util.ArrayList;
import java.util.Collections;

public final class SelectFavouriteTeamViewModel
        extends SelectFavouriteItemViewModel {

    /**
     * Both headers are built once from string resources and returned by the header hooks.
     */
    private final HeaderItem favoriteTeamsHeader;
    private final HeaderItem suggestedTeamsHeader;

    protected HeaderItem getFavoriteTeamsHeader() {

        return this.favoriteTeamsHeader;
    }

    protected HeaderItem getSuggestedTeamsHeader() {

        return this.suggestedTeamsHeader;
    }

    public SelectFavouriteTeamViewModel(final Application app) {

        super(app);
        String _string = app.getString(R.string.string_favorite_teams);
        this.favoriteTeamsHeader = new HeaderItem(_string);
        _string = app.getString(R.string.string_suggested_teams_title);
        this.suggestedTeamsHeader = new HeaderItem(_string);
    }

    /**
     * The flag gives the current state: true removes the team by id and name; false adds it with
     * id, name, country, domestic league name and image. publishItems then reposts the rebuilt
     * list.
     */
    public final void setTeamFavorite(final TeamProfile team,
                                      final boolean favorite) {

        if (favorite) {
            TeamFavorites.remove(getApp().getApplicationContext(), team.id,
                    team.teamName);
        }

        else {
            TeamFavorites.add(getApp().getApplicationContext(), team.id,
                    team.teamName, team.countryName, team.domesticLeague.name, team.image);
        }
        publishItems();
    }

    @Override
    protected ArrayList<ListItem> searchItems(final String query) {

        // Any exception during fetching or parsing is logged, and the teams gathered so far are
        // still sorted and returned, so a failure gives a partial or empty list rather than null.
        final ArrayList teams = new ArrayList();

        try {
            for (final String currentLine : LeaderboardApi.fetchSearchResults(getModel(), query, "team")) {

                if (currentLine.startsWith("R")) {
                    final TeamProfile team = ProfileParser
                            .parseTeam(getApp().getApplicationContext(), currentLine);
                    teams.add(team);
                }
            }
        }

        catch (final Exception e) {

            e.printStackTrace();
        }
        Collections.sort(teams, new TeamProfile.TeamComparator());
        final ArrayList<ListItem> items = new ArrayList<>();

        for (final Object element : teams) {
            // Search results, favourites and suggestions all build their TeamItem with the same
            // constructor arguments.
            items.add(new TeamItem((TeamProfile) element, 0, 2, null));
        }
        return items;
    }

    @Override
    public ListItem getFavoritesHeader() {

        return this.getFavoriteTeamsHeader();
    }

    @Override
    public ListItem getSuggestedHeader() {

        return this.getSuggestedTeamsHeader();
    }

    @Override
    protected void loadFavorites() {

        if (!getModel().user.favoriteTeams.isEmpty()) {

            for (final FavoriteTeam favorite : getModel().user.favoriteTeams) {

                // Only ids not yet in the map are converted, so entries added on earlier rebuilds
                // are kept as they are.
                if (!getFavoriteItems().containsKey(favorite.id)) {
                    // The profile carries only the stored id, name, country and league name; its
                    // other fields keep whatever TeamProfile gives a new instance.
                    final TeamProfile item = new TeamProfile();
                    item.id = favorite.id;
                    item.teamName = favorite.name;
                    item.countryName = favorite.country;
                    item.domesticLeague.name = favorite.leagueName;
                    getFavoriteItems().put(item.id, new TeamItem(item, 0, 2, null));
                }
            }
        }
    }

    /**
     * Unlike searchItems, any exception here discards all results and returns null, which the base
     * class turns into a posted empty state.
     */
    @Override
    protected ArrayList<ListItem> loadSuggestions() {

        try {
            final ArrayList teams = new ArrayList();

            for (final String currentLine : LeaderboardApi.fetchSuggestions(getModel(), "team")) {
                if (currentLine.startsWith("R")) {
                    teams.add(ProfileParser.parseTeam(getApp().getApplicationContext(),
                            currentLine));
                }
            }
            Collections.sort(teams, new TeamProfile.TeamComparator());
            final ArrayList<ListItem> itemsList = new ArrayList<>();

            for (final Object element : teams) {
                itemsList.add(new TeamItem((TeamProfile) element, 0, 2, null));
            }
            return itemsList;
        }

        catch (final Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
