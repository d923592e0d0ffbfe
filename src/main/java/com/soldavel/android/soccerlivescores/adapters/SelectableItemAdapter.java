/*
 * RecyclerView adapter that shows Category items as tappable tiles with a picture, a name, a
 * bordered badge and a check mark. It keeps its own list of selected categories, matched by object
 * identity rather than equals. Tapping a tile toggles that category's membership, updates the
 * check mark at once and passes the whole selection list to the SelectionListener after each
 * change. The selection starts empty, and the items list is the caller's own instance.
 */
package com.soldavel.android.soccerlivescores.adapters;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.views.PlayerPictureLoader;
import lib.sports.live.scores.core.model.Category;

import java.util.ArrayList;

public class SelectableItemAdapter extends RecyclerView.Adapter<SelectableItemAdapter.ItemViewHolder> {

    /**
     * Holds the caller's list itself, not a copy. getItemCount and each bind read whatever it
     * contains at that moment.
     */
    private ArrayList<Category> items;
    /**
     * Created empty in the constructor. The same instance is passed to the listener on every
     * change, so a listener that keeps it will see later toggles.
     */
    private ArrayList<Category> selectedItems;
    private Context context;
    private SelectionListener listener;

    public interface SelectionListener {
        /**
         * Called after every add or remove, with the adapter's live selection list.
         */
        void onSelectionChanged2(ArrayList<Category> selectedItems);
    }

    public SelectableItemAdapter(Context context, ArrayList<Category> items, SelectionListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.selectedItems = new ArrayList<Category>();
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {

        // Border
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            // From API 16 the badge background is reset to team_background on each bind. The cast
            // below needs the badge's background to be a GradientDrawable.
            holder.badgeView.setBackground(context.getResources().getDrawable(R.drawable.team_background));
        }
        final GradientDrawable drawable = (GradientDrawable)holder.badgeView.getBackground();

        // mutate() gives this view its own drawable state. The colour and stroke changes below
        // then do not spill onto other views built from the same resource.
        drawable.mutate();
        drawable.setColor(context.getResources().getColor(R.color.White));
        drawable.setStroke(10, context.getResources().getColor(R.color.Black));

        // Hidden first, so a recycled holder shows the check only if this position's item is in
        // the selection.
        holder.checkView.setVisibility(View.GONE);

        // Set correct icon to element based on list of selected items
        if (this.selectedItems!=null) {
            // On bind, the check is matched by object identity, as the click handler below does.
            if (this.selectedItems.size() > 0) {
                for (int i =0; i<this.selectedItems.size(); i++) {
                    if (this.selectedItems.get(i) == this.items.get(position)) {
                        holder.checkView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_action_accept));
                        holder.checkView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        // Image
        try {
            // Any exception from the picture loader is caught and ignored. The row still gets its
            // name and click handler.
            PlayerPictureLoader.loadPlayerPicture(context, items.get(position).pictureUrl, R.drawable.official, holder.flagView);
        } catch (Exception ex) {

        }

        holder.nameView.setText(items.get(position).name);

        // Check selection
        holder.frameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Add or remove element from selected elements list
                Boolean alreadySelected = false;
                if (selectedItems!=null) {
                    if (selectedItems.size() > 0) {
                        for (int i =0; i<selectedItems.size(); i++) {
                            if (selectedItems.get(i)==items.get(position)) {
                                alreadySelected = true;

                                // Unselect
                                holder.checkView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_action_unchecked));
                                holder.checkView.setVisibility(View.GONE);

                                selectedItems.remove(i);
                                listener.onSelectionChanged2(selectedItems);
                            }
                        }
                        if (!alreadySelected) {
                            // Select
                            holder.checkView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_action_accept));
                            holder.checkView.setVisibility(View.VISIBLE);

                            selectedItems.add(items.get(position));
                            listener.onSelectionChanged2(selectedItems);
                        }
                    } else {
                        // Select
                        holder.checkView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_action_accept));
                        holder.checkView.setVisibility(View.VISIBLE);

                        selectedItems.add(items.get(position));
                        listener.onSelectionChanged2(selectedItems);
                    }
                } else {
                    // Select
                    holder.checkView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_action_accept));
                    holder.checkView.setVisibility(View.VISIBLE);

                    selectedItems.add(items.get(position));
                    listener.onSelectionChanged2(selectedItems);
                }
            }
        });
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the returned view to the parent itself.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.row_list_item_selectable_element, viewGroup, false);

        return new ItemViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the tile's child views once per created holder, so binds reuse them without further
     * lookups.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView flagView;
        ImageView badgeView;
        FrameLayout frameView;
        ImageView checkView;
        TextView nameView;
        LinearLayout rowLayout;

        public ItemViewHolder(View view) {
            super(view);

            this.flagView = (ImageView) view.findViewById(R.id.ivMember);
            this.badgeView = (ImageView) view.findViewById(R.id.ivBadge);
            this.frameView = (FrameLayout) view.findViewById(R.id.flMember);
            this.checkView = (ImageView) view.findViewById(R.id.ivCheck);
            this.nameView = (TextView) view.findViewById(R.id.tvName);
            this.rowLayout = (LinearLayout) view.findViewById(R.id.llMember);
        }
    }
}
