/*
 * A titled grid of favorites built on a DraggableListAdapter, which a subclass specialises by
 * supplying the title and per-item text and image binding. Each constructor inflates the layout
 * and builds the adapter. setData feeds the items and shows or hides the section. The adapter's
 * select, reorder and remove callbacks are forwarded to the registered FavoritesEventListener.
 * Removing an item also refreshes the title count.
 */
package com.soldavel.android.soccerlivescores.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.adapters.DraggableListAdapter;

import java.util.List;

public abstract class EditableFavoritesGridView<ItemType> extends LinearLayout {
    private GridRecyclerView recyclerView;
    private TextView titleView;
    private DraggableListAdapter<ItemType> adapter;
    /**
     * Called without a null check, so it must be set before the adapter reports any selection,
     * reorder or removal.
     */
    private FavoritesEventListener<ItemType> eventListener;

    public interface FavoritesEventListener<ItemType> {
        void onItemSelected(ItemType item);
        void onListChanged(List<ItemType> items);
        void onItemsUpdated(List<ItemType> items, ItemType changedItem);
    }

    public void setEventListener(FavoritesEventListener<ItemType> listener) {
        this.eventListener = listener;
    }

    public void setData(List<ItemType> items) {
        adapter.setItems(items);
        updateVisibility(items);
    }

    public void setEditMode(boolean isEditMode) {
        adapter.setSelectionMode(isEditMode);
    }

    /**
     * An empty list hides both the title and the grid. Otherwise the title gets a count, e.g.
     * getTitleText "Teams" with 3 items gives "Teams (3)".
     */
    private void updateVisibility(List<ItemType> items) {
        if (items.isEmpty()) {
            recyclerView.setVisibility(GONE);
            titleView.setVisibility(GONE);
        } else {
            String title = getTitleText() + " (" + String.valueOf(items.size()) + ")";
            titleView.setText(title);
            recyclerView.setVisibility(VISIBLE);
            titleView.setVisibility(VISIBLE);
        }
    }

    public EditableFavoritesGridView(Context context) {
        super(context);
        init(context);
    }

    public EditableFavoritesGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EditableFavoritesGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Shared by all three constructors, so the adapter exists before any public method can be
     * called.
     */
    private void init(Context context) {
        inflate(context, R.layout.editable_favorites_grid_view_layout, this);

        recyclerView = (GridRecyclerView) findViewById(R.id.editable_favourites_grid_recycle_view);
        titleView = (TextView) findViewById(R.id.editable_favourites_title);
        recyclerView.setHasFixedSize(true);
        // With nested scrolling off, the grid does not scroll on its own and moves with its
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);

        // An anonymous adapter subclass whose bind hooks delegate to the abstract methods below.
        adapter = new DraggableListAdapter<ItemType>(context, recyclerView, new DraggableListAdapter.ItemListener<ItemType>() {
            @Override
            public void onItemSelected(ItemType item) {
                eventListener.onItemSelected(item);
            }

            @Override
            public void onItemsReordered(List<ItemType> items) {
                // A reorder keeps the count the same, so the title and visibility are not
                // refreshed here.
                eventListener.onListChanged(items);
            }

            @Override
            public void onItemRemoved(List<ItemType> items, ItemType updatedItem) {
                // Refreshes the count first, so removing the last item hides the section before
                // the listener hears of it.
                updateVisibility(items);
                eventListener.onItemsUpdated(items, updatedItem);
            }
        }) {
            @Override
            public void bindText(TextView textView, ItemType item) {
                bindTextItem(textView, item);
            }

            @Override
            public void bindImage(ImageView imageView, ItemType item) {
                bindImageItem(imageView, item);
            }
        };
        recyclerView.setAdapter(adapter);
    }


    public abstract String getTitleText();
    public abstract void bindTextItem(TextView textView, ItemType item);
    public abstract void bindImageItem(ImageView imageView, ItemType item);
}
