/*
 * Supplies the player-specific parts of the editable favourites grid: the title, a name for each
 * item and a picture loaded by player id. Items may be Category or FavoritePlayer, and each bind
 * method checks which one it has. Both setEventListener overloads wrap the given listener in one
 * FavoritesEventListener, which translates the grid's three events into that listener's own method
 * names.
 */
package com.soldavel.android.soccerlivescores.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldavel.android.soccerlivescores.R;

import lib.sports.live.scores.core.model.Category;
import lib.sports.live.scores.core.model.FavoritePlayer;

import java.util.List;

/**
 * The user's favourite players on the profile: picture and name per player, reorderable and
 * removable in edit mode (EditableFavoritesGridView does the grid). ui/menu's profile screen gives
 * the players as Category items, the fragments' screen as FavoritePlayer items, so the item type is
 * left to the screen and both are shown; both screens' listener types are taken.
 */
public class EditableFavoritePlayersGridView<T> extends EditableFavoritesGridView<T>
        implements EditableGrid<T>, EditableGridView<T> {

    /**
     * Fixed text returned by getTitleText.
     */
    private static final String TITLE = "Players";

    public EditableFavoritePlayersGridView(Context context) {
        super(context);
    }

    public EditableFavoritePlayersGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditableFavoritePlayersGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Selection maps to onItemClicked, list changes map to onItemsChanged, and onItemsUpdated maps
     * to onItemAdded with the new list and the changed item.
     */
    @Override
    public void setEventListener(final EditableGrid.EditableGridListener<T> listener) {
        setEventListener(new FavoritesEventListener<T>() {
            @Override
            public void onItemSelected(T item) {
                listener.onItemClicked(item);
            }

            @Override
            public void onListChanged(List<T> items) {
                listener.onItemsChanged(items);
            }

            @Override
            public void onItemsUpdated(List<T> items, T changedItem) {
                listener.onItemAdded(items, changedItem);
            }
        });
    }

    /**
     * Same wrapping for the other listener type, except that onItemsUpdated is reported as
     * onItemDeleted.
     */
    @Override
    public void setEventListener(final EditableGridView.EditableGridListener<T> listener) {
        setEventListener(new FavoritesEventListener<T>() {
            @Override
            public void onItemSelected(T item) {
                listener.onItemClick(item);
            }

            @Override
            public void onListChanged(List<T> items) {
                listener.onItemsChanged(items);
            }

            @Override
            public void onItemsUpdated(List<T> items, T changedItem) {
                listener.onItemDeleted(items, changedItem);
            }
        });
    }

    @Override
    public String getTitleText() {
        return TITLE;
    }

    @Override
    public void bindTextItem(TextView textView, T item) {
        if (item instanceof Category) {
            textView.setText(((Category) item).name);
        } else if (item instanceof FavoritePlayer) {
            textView.setText(((FavoritePlayer) item).name);
        } else {
            // Any other type shows its toString; a null item shows an empty label.
            textView.setText(item == null ? "" : item.toString());
        }
    }

    @Override
    public void bindImageItem(ImageView imageView, T item) {
        // The id comes from whichever of the two types the item is; any other type leaves it null.
        String id = null;
        if (item instanceof Category) {
            id = ((Category) item).id;
        } else if (item instanceof FavoritePlayer) {
            id = ((FavoritePlayer) item).id;
        }
        // Without a usable id, the generic photo is set directly and no load is started.
        if (id == null || id.isEmpty()) {
            imageView.setImageResource(R.drawable.photo_generic);
        } else {
            // The generic photo resource is passed along with the id for the loader to use.
            PlayerPictureLoader.loadPlayerPicture(getContext(), id, R.drawable.photo_generic, imageView);
        }
    }
}
