/*
 * Player search screen. Search results and featured players arrive from the server as text lines.
 * Only lines starting with "R" are parsed into players, which are then sorted by name and wrapped
 * as PlayerItem rows. The section map is filled from the user's teams collection. Toggling a
 * favorite follows or unfollows and then republishes the current list.
 */
package com.soldavel.android.soccerlivescores.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.list.items.HeaderItem;
import com.soldavel.android.soccerlivescores.list.items.ListItem;
import com.soldavel.android.soccerlivescores.list.items.PlayerItem;
import com.soldavel.android.soccerlivescores.network.FollowNotifier;
import com.soldavel.android.soccerlivescores.util.ProfileParser;
import com.soldavel.android.soccerlivescores.network.ApiClient;

import kotlin.text.StringsKt;

import lib.sports.live.scores.core.model.Category;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public final class FavoritePlayersViewModel extends BaseSearchViewModel {

    private final HeaderItem favoritesHeader2;
    private final HeaderItem suggestedHeader;

    public FavoritePlayersViewModel(@NonNull Application app) {
        super(app);

        String string = app.getString(R.string.string_favorite_players);
        favoritesHeader2 = new HeaderItem(string);
        string = app.getString(R.string.string_suggested_players_title);
        suggestedHeader = new HeaderItem(string);

    }
    @Override
    protected ArrayList<ListItem> searchItems(@NonNull String query) {
        ArrayList<Category> items = new ArrayList<Category>();

        // Errors are caught, so lines parsed before a failure are still sorted and returned.
        try {
            for (String currentLine : ApiClient.searchSoccer(getModel(), query, "player")) {
                // The check is case-sensitive, so lines starting with lowercase "r" are skipped.
                if (StringsKt.startsWith(currentLine, "R", false)) {
                    items.add(ProfileParser.parsePlayer(currentLine));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Collections.sort(items, new Category.ByNameComparator());
        ArrayList<ListItem> result = new ArrayList<ListItem>();
        for (Category playerProfile : items) {
            result.add(new PlayerItem(playerProfile, 0, 2, null));
        }
        return result;
    }

    @Override
    protected ArrayList<ListItem> loadItems() {

        // Unlike searchItems, any failure here returns null, discarding partial results. The base
        // class publishes that as an empty list.
        try {
            ArrayList<Category> items = new ArrayList<Category>();

            for (String currentLine : ApiClient.searchFeatured(getModel(), "player")) {
                if (StringsKt.startsWith(currentLine, "R", false)) {
                    items.add(ProfileParser.parsePlayer(currentLine));
                }
            }

            Collections.sort(items, new Category.ByNameComparator());
            ArrayList<ListItem> result = new ArrayList<ListItem>();
            for (Category playerProfile : items) {
                result.add(new PlayerItem(playerProfile, 0, 2, null));
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void addPrefilledItems() {
        Collection fItems = getModel().user.teams;
        if (!fItems.isEmpty()) {
            for (Category item : getModel().user.teams) {
                // Existing keys are kept, so repeated builds neither duplicate nor replace rows.
                // This method never removes entries.
                if (!getSectionMap().containsKey(item.id)) {
                    getSectionMap().put(item.id, new PlayerItem(item, 0, 2, null));
                }
            }
        }
    }

    @Override
    protected HeaderItem getPrimaryHeader() {
        return favoritesHeader2;
    }

    @Override
    protected HeaderItem getSecondaryHeader() {
        return suggestedHeader;
    }

    /**
     * Uses the application context for the follow call, then republishes from the current state
     * without clearing sections.
     */
    public final void toggleFavorite(@NonNull Category player, boolean isFavorite) {
        if (isFavorite) {
            FollowNotifier.follow(getAppContext().getApplicationContext(), player);
        } else {
            FollowNotifier.unfollow(getAppContext().getApplicationContext(), player);
        }
        updateList();
    }
}
