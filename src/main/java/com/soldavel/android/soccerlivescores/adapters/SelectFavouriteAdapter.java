/*
 * Binds the favourites pickers' rows to RecyclerView views. setItems copies the caller's list and
 * redraws everything. onCreateViewHolder picks a layout from each item's view type, and
 * onBindViewHolder fills the row according to the item's class. Stars are read from AppState's
 * user at bind time, so a change in favourites shows only after the next setItems or notify.
 */
package com.soldavel.android.soccerlivescores.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.list.items.EmptyItem;
import com.soldavel.android.soccerlivescores.list.items.HeaderItem;
import com.soldavel.android.soccerlivescores.list.items.ListItem;
import com.soldavel.android.soccerlivescores.list.items.PlayerItem;
import com.soldavel.android.soccerlivescores.list.items.TeamItem;
import com.soldavel.android.soccerlivescores.views.TeamImageLoader2;

import java.util.ArrayList;
import java.util.List;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.Category;
import lib.sports.live.scores.core.model.TeamProfile;

/**
 * The rows of the favourites pickers (the view models' lists): section headers, the empty notice,
 * and team or player rows whose star shows whether the user has them as favourites now. A tap on a
 * team or player row goes to the listener, which adds or removes the favourite.
 */
public class SelectFavouriteAdapter extends RecyclerView.Adapter<SelectFavouriteAdapter.RowHolder> {

    /**
     * Gets the tapped team or player; the adapter itself never changes favourites.
     */
    public interface Listener {
        void onTeamClicked(TeamProfile team);

        void onPlayerClicked(Category player);
    }

    private final List<ListItem> items = new ArrayList<>();
    private final Listener listener;
    /**
     * Read during every bind to decide whether a team's or player's star is full or empty.
     */
    private final AppState appState = AppState.getInstance();

    public SelectFavouriteAdapter(Listener listener) {
        this.listener = listener;
    }

    /** Copies the list: the view models rebuild theirs in place. */
    public void setItems(List<ListItem> items) {
        this.items.clear();
        // A null list leaves the adapter empty rather than failing.
        if (items != null) {
            this.items.addAll(items);
        }
        // A full redraw; the rows are not compared, so every visible star is re-read from the
        // user.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Each item supplies its own view type; onCreateViewHolder maps it to a layout.
        return items.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int layout;
        switch (viewType) {
            case ListItem.TYPE_HEADER:
                layout = R.layout.item_select_favourite_header;
                break;
            case ListItem.TYPE_EMPTY:
                layout = R.layout.item_select_favourite_empty;
                break;
            // Any type other than header or empty, which covers both team and player rows, gets
            // the shared row layout.
            default:
                layout = R.layout.item_select_favourite_row;
                break;
        }
        // attachToRoot is false because the RecyclerView attaches the view itself.
        return new RowHolder(inflater.inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        ListItem item = items.get(position);
        if (item instanceof HeaderItem) {
            ((TextView) holder.itemView).setText(((HeaderItem) item).title);
        } else if (item instanceof EmptyItem) {
            // With null text, the view keeps whatever text it already holds: the layout's, or text
            // from an earlier empty row it was recycled from.
            if (((EmptyItem) item).text != null) {
                ((TextView) holder.itemView).setText(((EmptyItem) item).text);
            }
        } else if (item instanceof TeamItem) {
            final TeamProfile team = ((TeamItem) item).team;
            holder.name.setText(team.teamName);
            // The detail line joins the country and the domestic league's name, for example "Spain
            // · La Liga", or just one of them when the other is missing.
            holder.detail.setText(joined(team.countryName, team.domesticLeague.name));
            TeamImageLoader2.loadTeamLogo(holder.image.getContext(), holder.image, team.id);
            // The star reflects the user's favourites at the moment of binding.
            holder.star.setImageResource(appState.user.isFavoriteTeam(team.id) ? R.drawable.ic_full_star : R.drawable.ic_empty_star);
            // A new click listener is set on every bind, replacing the one from the row's previous
            // item.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onTeamClicked(team);
                }
            });
        } else if (item instanceof PlayerItem) {
            final Category player = ((PlayerItem) item).player;
            holder.name.setText(player.name);
            holder.detail.setText(joined(player.country, player.position));
            // Player rows always show the same generic icon; only team rows load a logo.
            holder.image.setImageResource(R.drawable.ic_player);
            holder.star.setImageResource(appState.user.isFavoritePlayer(player.id) ? R.drawable.ic_full_star : R.drawable.ic_empty_star);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onPlayerClicked(player);
                }
            });
        }
    }

    /**
     * Joins two labels with " · ", leaving out a null or empty one: ("Spain", "") gives "Spain",
     * (null, "Forward") gives "Forward", and both missing gives "".
     */
    private static String joined(String first, String second) {
        if (first == null || first.isEmpty()) return second == null ? "" : second;
        if (second == null || second.isEmpty()) return first;
        return first + " · " + second;
    }

    /**
     * Looks up the four row views once per view. For header and empty layouts the lookups find
     * nothing and the fields are null, which is why only team and player binds use them.
     */
    public static class RowHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final TextView detail;
        final ImageView star;

        RowHolder(View view) {
            super(view);
            image = view.findViewById(R.id.selectFavouriteRowImage);
            name = view.findViewById(R.id.selectFavouriteRowName);
            detail = view.findViewById(R.id.selectFavouriteRowDetail);
            star = view.findViewById(R.id.selectFavouriteRowStar);
        }
    }
}
