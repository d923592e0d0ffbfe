/*
 * Lists teams with a logo, a name and a heart that marks the team as chosen, and keeps the chosen
 * teams in its own list. Tapping a row toggles that team in the list: the heart appears or
 * disappears on the tapped row, and the listener receives the updated list after each change.
 * Binding redraws the logo frame, loads the logo with Picasso and restores the heart for teams
 * already chosen, so recycled rows show the right state. Teams are matched by object identity, so
 * only the same FavoriteTeam instances held in the teams list are recognised.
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
import com.soldavel.android.soccerlivescores.views.TeamImageLoader2;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import lib.sports.live.scores.core.model.FavoriteTeam;

public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.FavoriteViewHolder> {

    private Context context;
    /**
     * The caller's list, kept by reference; positions index straight into it.
     */
    private ArrayList<FavoriteTeam> teams;
    /**
     * Chosen teams in the order they were tapped. The list starts empty and is itself passed to
     * the listener on every change.
     */
    private ArrayList<FavoriteTeam> selectedTeams;
    private SelectionListener listener;

    public FavoriteAdapter(Context ctx, ArrayList<FavoriteTeam> l, SelectionListener handler) {
        this.context = ctx;
        this.teams = l;
        this.listener = handler;
        selectedTeams = new ArrayList<>();
    }
    @Override
    public FavoriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_favorite_row_layout, parent, false);
        return new FavoriteViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final FavoriteViewHolder holder, final int position) {
        // The frame background is replaced only on API 16 and above; below that the layout's own
        // background stays. In both cases it must be a GradientDrawable for the cast below.
        if(Build.VERSION.SDK_INT >= 16) {
            holder.frame.setBackground(context.getResources().getDrawable(R.drawable.blue_logo_background));
        }
        GradientDrawable shape = (GradientDrawable) holder.frame.getBackground();
        // mutate gives this view its own drawable state, so the colour and stroke set below do not
        // change other rows that use the same resource.
        shape.mutate();
        shape.setColor(context.getResources().getColor(R.color.white));
        // The stroke width is 10 pixels and is not scaled for screen density.
        shape.setStroke(10, context.getResources().getColor(R.color.divider));
        // Hidden first, and shown again only if the team is found in the chosen list below.
        holder.favoriteIcon.setVisibility(View.GONE);
        // The heart is restored when rows are recycled; this check compares teams by identity, as
        // a click does.
        if(selectedTeams != null && selectedTeams.size() > 0) {
            for (int k = 0; k < selectedTeams.size(); k++) {
                if(selectedTeams.get(k) == teams.get(position)) {
                    holder.favoriteIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.blue_heart));
                    holder.favoriteIcon.setVisibility(View.VISIBLE);
                }
            }
        }
        // An exception while starting the load is caught and ignored, so binding still sets the
        // name and the click listener.
        try {
            Picasso.get()
                    .load(TeamImageLoader2.teamLogoUrl(teams.get(position).id))
                    .placeholder(R.drawable.team_placholder)
                    .into(holder.logo);
        } catch (Exception ex) {

        }
        holder.nameText.setText(teams.get(position).name);
        // The tap uses the position captured at bind time, so it toggles the team that was at that
        // index when the row was bound.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set when the tapped team is found and removed, so the add branch below is
                // skipped. Example: with [A] chosen, tapping B gives [A, B], and tapping A then
                // gives [B]; the listener is called after each change.
                Boolean selectionIndicator = false;
                if(selectedTeams != null && selectedTeams.size() > 0) {
                    for (int i = 0; i < selectedTeams.size(); i++) {
                        // Here teams are compared by identity, as in onBindViewHolder.
                        if (selectedTeams.get(i) == teams.get(position)) {
                            selectionIndicator = true;
                            holder.favoriteIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.gray_star));
                            holder.favoriteIcon.setVisibility(View.GONE);
                            selectedTeams.remove(i);
                            listener.onSelectionChanged3(selectedTeams);
                        }
                    }
                    if( ! selectionIndicator) {
                        holder.favoriteIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.blue_heart));
                        holder.favoriteIcon.setVisibility(View.VISIBLE);
                        selectedTeams.add(teams.get(position));
                        listener.onSelectionChanged3(selectedTeams);
                    }
                } else {
                    // With nothing chosen yet, a tap always adds the team.
                    holder.favoriteIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.blue_heart));
                    holder.favoriteIcon.setVisibility(View.VISIBLE);
                    selectedTeams.add(teams.get(position));
                    listener.onSelectionChanged3(selectedTeams);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return teams.size();
    }
    public class FavoriteViewHolder extends RecyclerView.ViewHolder {
        LinearLayout root;
        ImageView logo;
        ImageView frame;
        FrameLayout container;
        ImageView favoriteIcon;
        TextView nameText;

        public FavoriteViewHolder(View v) {
            super(v);
            logo = (ImageView) v.findViewById(R.id.favoriteImage);
            frame = (ImageView) v.findViewById(R.id.favoriteImageFrame);
            container = (FrameLayout) v.findViewById(R.id.favoriteImageContainer);
            favoriteIcon = (ImageView) v.findViewById(R.id.favoriteIcon);
            nameText = (TextView) v.findViewById(R.id.favoriteName);
            root = (LinearLayout) v.findViewById(R.id.favoriteRowContainer);
        }
    }
    /**
     * Receives the adapter's own chosen list, which later taps keep changing.
     */
    public interface SelectionListener {
        void onSelectionChanged3(ArrayList<FavoriteTeam> selectedTeams);
    }
}
