/*
 * Adapts the generic favourites grid to teams by supplying the section title, each cell's name and
 * logo, and a listener bridge. Each setEventListener overload wraps the screen's listener in a new
 * FavoritesEventListener and hands it to the base grid, which then drives every callback. The
 * class keeps no state of its own; the base grid calls the two bind methods once per shown team.
 */
package com.soldavel.android.soccerlivescores.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import lib.sports.live.scores.core.model.FavoriteTeam;

import java.util.List;

/**
 * The user's favourite teams on the profile: logo and name per team, reorderable and removable in
 * edit mode (EditableFavoritesGridView does the grid). Both profile screens' listener types are
 * taken.
 */
public class EditableFavoriteTeamsGridView extends EditableFavoritesGridView<FavoriteTeam>
        implements EditableGrid<FavoriteTeam>, EditableGridView<FavoriteTeam> {

    /**
     * Returned unchanged by getTitleText as the grid's heading.
     */
    private static final String TITLE = "Teams";

    public EditableFavoriteTeamsGridView(Context context) {
        super(context);
    }

    public EditableFavoriteTeamsGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditableFavoriteTeamsGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Bridges ui/menu's listener: a selected cell becomes onItemClicked, a reorder becomes
     * onItemsChanged, and the base grid's onItemsUpdated (new list plus the changed item) is
     * passed on as onItemAdded. The listener is captured by the wrapper, so a null listener would
     * throw on the first event the grid fires.
     */
    @Override
    public void setEventListener(final EditableGrid.EditableGridListener<FavoriteTeam> listener) {
        setEventListener(new FavoritesEventListener<FavoriteTeam>() {
            @Override
            public void onItemSelected(FavoriteTeam item) {
                listener.onItemClicked(item);
            }

            @Override
            public void onListChanged(List<FavoriteTeam> items) {
                listener.onItemsChanged(items);
            }

            @Override
            public void onItemsUpdated(List<FavoriteTeam> items, FavoriteTeam changedItem) {
                listener.onItemAdded(items, changedItem);
            }
        });
    }

    /**
     * Same bridge for the fragments' listener, except that a selection is passed on as onItemClick
     * and onItemsUpdated as onItemDeleted.
     */
    @Override
    public void setEventListener(final EditableGridView.EditableGridListener<FavoriteTeam> listener) {
        setEventListener(new FavoritesEventListener<FavoriteTeam>() {
            @Override
            public void onItemSelected(FavoriteTeam item) {
                listener.onItemClick(item);
            }

            @Override
            public void onListChanged(List<FavoriteTeam> items) {
                listener.onItemsChanged(items);
            }

            @Override
            public void onItemsUpdated(List<FavoriteTeam> items, FavoriteTeam changedItem) {
                listener.onItemDeleted(items, changedItem);
            }
        });
    }

    @Override
    public String getTitleText() {
        return TITLE;
    }

    @Override
    public void bindTextItem(TextView textView, FavoriteTeam team) {
        // Prefers the localized name and falls back to name when it is null or empty; for example,
        // localizedName "" with name "Ajax" shows "Ajax".
        String name = team.localizedName != null && !team.localizedName.isEmpty() ? team.localizedName : team.name;
        textView.setText(name);
    }

    @Override
    public void bindImageItem(ImageView imageView, FavoriteTeam team) {
        // The logo is looked up by team id alone, using this view's context.
        TeamImageLoader2.loadTeamLogo(getContext(), imageView, team.id);
    }
}
