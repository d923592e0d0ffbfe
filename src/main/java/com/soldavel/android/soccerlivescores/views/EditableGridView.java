/*
 * Declares the same three grid calls as EditableGrid for the fragments' profile screen, with its
 * own listener callback names. Implementers map the base grid's events onto onItemClick and
 * onItemDeleted.
 */
package com.soldavel.android.soccerlivescores.views;

import java.util.List;

/**
 * An editable grid of favourites as the fragments' profile screen drives it. The same grids also
 * answer to EditableGrid, ui/menu's profile screen's names.
 */
public interface EditableGridView<T> {

    interface EditableGridListener<T> {
        /** The user reordered the items; items is the new order. */
        void onItemsChanged(List<T> items);

        /**
         * Receives the item the user tapped outside of removal.
         */
        void onItemClick(T item);

        /** The user removed item in edit mode; items is what is left. */
        void onItemDeleted(List<T> items, T item);
    }

    void setEventListener(EditableGridListener<T> listener);

    void setData(List<T> items);

    void setEditMode(boolean editMode);
}
