/*
 * Supplies player data to the favourites screen. Search and suggestions both fetch text lines from
 * LeaderboardApi with the kind "player", keep the lines starting with "R", and parse each line
 * into a Category. They then sort the profiles by name and wrap each one in a PlayerItem.
 * Favourites come from the shared AppState user data. Changing a favourite writes through
 * PlayerFavorites and then rebuilds and reposts the list.
 */
package com.soldavel.android.soccerlivescores.viewModel;

import android.app.Application;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.list.items.HeaderItem;
import com.soldavel.android.soccerlivescores.list.items.ListItem;
import com.soldavel.android.soccerlivescores.list.items.PlayerItem;
import com.soldavel.android.soccerlivescores.util.LeaderboardApi;
import com.soldavel.android.soccerlivescores.util.PlayerFavorites;
import com.soldavel.android.soccerlivescores.util.ProfileParser;
import lib.sports.live.scores.core.model.Category;

import java.util.ArrayList;
import java.util.Collections;

public final class SelectFavouritePlayerViewModel
        extends SelectFavouriteItemViewModel {

    /**
     * Both headers are built once from string resources and returned by the header hooks.
     */
    private final HeaderItem favoritePlayersHeader;
    private final HeaderItem suggestedPlayersHeader;

    protected HeaderItem getFavoritePlayersHeader() {

        return this.favoritePlayersHeader;
    }

    protected HeaderItem getSuggestedPlayersHeader() {

        return this.suggestedPlayersHeader;
    }

    public SelectFavouritePlayerViewModel(final Application app) {

        super(app);

        String _string = app.getString(R.string.string_favorite_players);
        this.favoritePlayersHeader = new HeaderItem(_string);
        _string = app.getString(R.string.string_suggested_players_title);
        this.suggestedPlayersHeader = new HeaderItem(_string);
    }

    /**
     * The flag gives the current state: true removes the player and false adds it; in both cases
     * publishItems then reposts the rebuilt list.
     */
    public final void setPlayerFavorite(final Category player,
                                        final boolean favorite) {

        if (favorite) {
            PlayerFavorites.remove(getApp().getApplicationContext(), player);
        }
        else {
            PlayerFavorites.add(getApp().getApplicationContext(), player);
        }
        publishItems();
    }

    @Override
    protected ArrayList<ListItem> searchItems(final String query) {

        // Any exception during fetching or parsing is logged, and the profiles gathered so far are
        // still sorted and wrapped. A failure therefore gives a partial or empty list, never null.
        final ArrayList playerProfiles = new ArrayList();

        try {
            for (final String currentLine : LeaderboardApi.fetchSearchResults(getModel(), query, "player")) {

                if (currentLine.startsWith("R")) {

                    final Category profile = ProfileParser.parsePlayer(currentLine);
                    playerProfiles.add(profile);
                }
            }
        }

        catch (final Exception e) {

            e.printStackTrace();
        }
        Collections.sort(playerProfiles, new Category.ByNameComparator());
        final ArrayList<ListItem> playerItems = new ArrayList<>();

        for (final Object element : playerProfiles) {

            final Category playerProfile = (Category) element;
            // Search results, favourites and suggestions all build their PlayerItem with the same
            // constructor arguments.
            playerItems.add(new PlayerItem(playerProfile, 0, 2, null));
        }
        return playerItems;
    }

    @Override
    public ListItem getFavoritesHeader() {

        return this.getFavoritePlayersHeader();
    }

    @Override
    public ListItem getSuggestedHeader() {

        return this.getSuggestedPlayersHeader();
    }

    @Override
    protected void loadFavorites() {

        // Reads getModel().user.teams and adds a PlayerItem for each id not yet in the map;
        // entries already there are kept.
        if (!getModel().user.teams.isEmpty()) {

            for (final Category item : getModel().user.teams) {

                if (!this.getFavoriteItems().containsKey(item.id)) {
                    this.getFavoriteItems().put(item.id, new PlayerItem(item, 0, 2, null));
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
            final ArrayList playerProfiles = new ArrayList();

            for (final String currentLine : LeaderboardApi.fetchSuggestions(getModel(), "player")) {

                if (currentLine.startsWith("R")) {
                    playerProfiles.add(ProfileParser.parsePlayer(currentLine));
                }
            }
            Collections.sort(playerProfiles, new Category.ByNameComparator());
            final ArrayList<ListItem> playerItems = new ArrayList<>();

            for (final Object element : playerProfiles) {

                final Category playerProfile = (Category) element;
                playerItems.add(new PlayerItem(playerProfile, 0, 2, null));
            }
            return playerItems;
        }

        catch (final Exception e) {

            e.printStackTrace();
            return null;
        }
    }
}
