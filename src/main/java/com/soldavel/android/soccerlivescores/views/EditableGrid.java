/*
 * Declares the calls ui/menu's profile screen makes on a favourites grid: install a listener, hand
 * over the item list, and switch edit mode. EditableFavoriteTeamsGridView implements this
 * interface alongside EditableGridView.
 */
package com.soldavel.android.soccerlivescores.views;

import java.util.List;

/**
 * An editable grid of favourites as ui/menu's profile screen drives it. The same grids also answer
 * to EditableGridView, the fragments' profile screen's names.
 */
public interface EditableGrid<T> {

    interface EditableGridListener<T> {
        /** The user reordered the items; items is the new order. */
        void onItemsChanged(List<T> items);

        /**
         * Receives the item the user tapped.
         */
        void onItemClicked(T item);

        /** The item list changed by one item; items is the new list. */
        void onItemAdded(List<T> items, T item);
    }

    void setEventListener(EditableGridListener<T> listener);

    /**
     * Replaces the whole list the grid shows.
     */
    void setData(List<T> items);

    void setEditMode(boolean editMode);
}
