/*
 * Displays a list of items in rows of the draggable-row layout and leaves the image and title
 * binding to subclasses through bindImage and bindText. setItems copies the given elements into an
 * internal list, and every later read, swap and removal acts on that list. setSelectionMode
 * switches between two modes. Normally a row tap reports the item through
 * ItemListener.onItemSelected. In selection mode an ItemTouchHelper is attached for drag
 * reordering, and each row shows a remove button that deletes its item. Each reorder and removal
 * hands the listener the internal list itself.
 */
package com.soldavel.android.soccerlivescores.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.network.AppPreferences;
import com.soldavel.android.soccerlivescores.theme.ThemeColors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Generic adapter to show a reorderable list with optional delete button
 */
public abstract class DraggableListAdapter<ItemType>
        extends RecyclerView.Adapter<DraggableListAdapter.ItemViewHolder> {

    // UI
    private RecyclerView recyclerView;
    /**
     * Created anew each time selection mode is turned on, and kept so it can be detached from the
     * RecyclerView when the mode is turned off.
     */
    private ItemTouchHelper itemTouchHelper;
    // Data
    private List<ItemType> items = new ArrayList<>();
    /**
     * Set once in the constructor from the theme preference; when true, titles are drawn in
     * ThemeColors.darkTextColor.
     */
    private boolean darkTheme = true;
    // Listener notified of selection, removal and reordering
    private ItemListener<ItemType> listener = null;
    // Controls the visibility of the delete button
    private boolean selectionMode = false;

    /**
     * The listener must be non-null before any row is tapped, removed or dragged, because those
     * paths call it directly.
     */
    protected DraggableListAdapter(final Context context, final RecyclerView recyclerView, final ItemListener<ItemType> listener) {
        this.recyclerView = recyclerView;
        this.listener = listener;
        darkTheme = AppPreferences.isNonDefaultTheme(context);
    }

    @Override
    public DraggableListAdapter.ItemViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_draggable_row_layout, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        // The item is captured here, so the click listeners below act on the item bound at this
        // moment. Removal still looks its position up again from the holder.
        final ItemType item = items.get(position);
        bindImage(holder.image, item);
        bindText(holder.title, item);
        // Clears any tint left on a recycled row's image.
        holder.image.setColorFilter(null);
        // In selection mode the row is disabled and has no click listener, so only the remove
        // button reacts to taps. Otherwise the button is hidden and a tap selects the item.
        if (selectionMode) {
            holder.itemView.setEnabled(false);
            holder.removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    onRemoveClicked(holder, item, v);
                }
            });
            holder.removeButton.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(null);
        } else {
            holder.itemView.setEnabled(true);
            holder.removeButton.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    onItemClicked(item, v);
                }
            });
        }
        // Only the dark theme sets the title colour; otherwise the layout's own colour is left in
        // place.
        if (darkTheme) {
            holder.title.setTextColor(ThemeColors.darkTextColor);
        }
    }

    public abstract void bindText(final TextView textView, final ItemType item);

    public abstract void bindImage(final ImageView imageView, final ItemType item);

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Copies the elements, so later changes to the caller's list do not reach the adapter. An
     * empty list clears all rows.
     */
    public void setItems(final List<ItemType> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Turning the mode on builds and attaches a fresh drag helper. Turning it off detaches the
     * last helper, if one was made. In both cases every row is rebound so the remove button and
     * click behaviour match the new mode.
     */
    public void setSelectionMode(final boolean selectionMode) {
        if (selectionMode) {
            ItemTouchHelper.Callback dragDropCallback = new ItemTouchHelper.Callback() {
                @Override
                public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                    // Swaps the two entries in the internal list, tells the RecyclerView the row
                    // moved and reports the new order at once. The listener therefore hears of
                    // each step of a drag, not only the final drop.
                    Collections.swap(items, source.getAdapterPosition(), target.getAdapterPosition());
                    notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
                    listener.onItemsReordered(items);
                    return true;
                }

                @Override
                public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) { }

                @Override
                public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                    // Only dragging is enabled, in all four directions. No swipe flags are set, so
                    // onSwiped never has work to do.
                    return ItemTouchHelper.Callback.makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END);
                }
            };
            itemTouchHelper = new ItemTouchHelper(dragDropCallback);
            itemTouchHelper.attachToRecyclerView(recyclerView);
        } else if (itemTouchHelper != null) itemTouchHelper.attachToRecyclerView(null);
        this.selectionMode = selectionMode;
        notifyDataSetChanged();
    }

    /**
     * Reads the position from the holder at tap time, because earlier removals or moves shift
     * positions, and ignores NO_POSITION. Example: removing row 0 of [A, B, C] leaves [B, C], and
     * the listener gets that list and A.
     */
    public void onRemoveClicked(final ItemViewHolder viewHolder, final Object source, final View v) {
        int position = viewHolder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) return;
        items.remove(position);
        notifyItemRangeRemoved(position, 1);
        listener.onItemRemoved(items, (ItemType) source);
    }

    /**
     * source is the item captured when the row was bound, cast back to the item type.
     */
    public void onItemClicked(final Object source, final View v) {
        listener.onItemSelected((ItemType) source);
    }

    /**
     * Looks up one row's image, title and remove button once per inflated layout.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        View itemView;
        ImageView image;
        TextView title;
        View removeButton;

        ItemViewHolder(View view) {
            super(view);
            itemView = view;
            image = (ImageView) itemView.findViewById(R.id.draggableImage);
            title = (TextView) itemView.findViewById(R.id.draggableTitle);
            removeButton = itemView.findViewById(R.id.draggableRemove);
        }
    }

    /**
     * onItemRemoved and onItemsReordered receive the adapter's live list, which later edits keep
     * changing.
     */
    public interface ItemListener<ItemType> {
        void onItemSelected(ItemType item);
        void onItemRemoved(List<ItemType> items, ItemType item);
        void onItemsReordered(List<ItemType> items);
    }
}
