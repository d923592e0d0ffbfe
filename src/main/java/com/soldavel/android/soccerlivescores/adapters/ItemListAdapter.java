/*
 * Shows a list of ListItem entries in a RecyclerView, each row with a title, a tappable subtitle
 * and a divider. The constructor copies the given items into the adapter's own list.
 * onCreateViewHolder inflates a row and attaches the one shared click listener to its subtitle.
 * onBindViewHolder fills the row and stores the item as the subtitle's tag. A subtitle tap reads
 * that tag back and passes the item to the ItemClickListener given at construction.
 */
package com.soldavel.android.soccerlivescores.adapters;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldavel.android.soccerlivescores.R;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.ListItem;

import java.util.ArrayList;
import java.util.List;

public class ItemListAdapter extends RecyclerView.Adapter<ItemListAdapter.ItemViewHolder> {

    private ItemClickListener itemClickListener = null;
    private List<ListItem> items = new ArrayList<>();
    /**
     * Every row shares this listener, and it depends on onBindViewHolder having set the ListItem
     * as the tapped view's tag, so the cast yields the item bound most recently to that row.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            itemClickListener.onItemClick((ListItem)view.getTag());
        }
    };

    public ItemListAdapter(List<ListItem> items, ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        // Copies the references into a separate list, so later adds or removes on the caller's
        // list do not change what is shown.
        this.items.addAll(items);
    }

    public interface ItemClickListener {
        void onItemClick(ListItem selectedItem);
    }


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.view_popup_menu_item, parent, false);
        return new ItemViewHolder(view, clickListener);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder itemViewHolder, int i) {
        ListItem item = items.get(i);
        itemViewHolder.titleView.setText(item.title);
        itemViewHolder.subtitleView.setText(item.price);
        itemViewHolder.subtitleView.setTag(item);
        // Only the last row hides its divider: with three items, position 2 gets GONE while
        // positions 0 and 1 stay VISIBLE.
        itemViewHolder.divider.setVisibility(i==items.size()-1? View.GONE: View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView subtitleView;
        View divider;

        public ItemViewHolder(View itemView, View.OnClickListener onClickListener) {
            super(itemView);
            this.titleView = (TextView)itemView.findViewById(R.id.title);
            this.subtitleView = (TextView)itemView.findViewById(R.id.subtitle);
            this.divider = itemView.findViewById(R.id.divider);
            this.subtitleView.setOnClickListener(onClickListener);

            if (Build.VERSION.SDK_INT >= 21) {
                // lift the clickable subtitle by 3dp
                float density = AppState.getInstance().density;
                // Converts 3dp to whole pixels, rounding to nearest. At density 2.0 the value is
                // 6.5, which truncates to 6; at density 1.5 it is 5.0, giving 5.
                int elevation = (int)(3 * density + 0.5f);
                subtitleView.setElevation(elevation);
            }
        }
    }
}
