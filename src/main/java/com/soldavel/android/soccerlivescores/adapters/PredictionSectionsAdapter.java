/*
 * Shows three fixed rows, in the order events, players and teams, each with a title and a
 * horizontal list driven by its own nested selectable adapter. The nested adapters report
 * selection changes through the three SelectionListener callbacks this class implements. Each
 * callback passes its list straight on to the SectionListener given to the constructor. setData
 * swaps all three lists and rebinds every row.
 */
package com.soldavel.android.soccerlivescores.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soldavel.android.soccerlivescores.R;

import lib.sports.live.scores.core.model.Category;
import lib.sports.live.scores.core.model.FavoriteTeam;
import lib.sports.live.scores.core.model.League;

import java.util.ArrayList;

public class PredictionSectionsAdapter extends RecyclerView.Adapter<PredictionSectionsAdapter.SectionViewHolder> implements FavoriteAdapter.SelectionListener, SelectableItemAdapter.SelectionListener, SelectableItemAdapter2.SelectableListener {
    private Context context;
    private SectionListener listener;

    private ArrayList<League> events;
    private ArrayList<FavoriteTeam> players;
    private ArrayList<Category> teams;

    /**
     * Each holds the nested adapter created by the latest bind of its row; every bind replaces the
     * reference.
     */
    private FavoriteAdapter playersAdapter;
    private SelectableItemAdapter teamsAdapter;
    private SelectableItemAdapter2 eventsAdapter;

    public PredictionSectionsAdapter(Context context, SectionListener sectionListener, ArrayList<League> events, ArrayList<FavoriteTeam> players, ArrayList<Category> teams) {
        this.context = context;
        this.listener = sectionListener;
        this.events = events;
        this.players = players;
        this.teams = teams;
    }

    @Override
    public void onBindViewHolder(SectionViewHolder holder, int position) {
        // Position 0 is the events row; positions 1 and 2 are players and teams.
        if (position == 0) {
            // An empty list hides both the section content and its nested list rather than showing
            // an empty title.
            if (events.size() > 0) {
                holder.title.setText(context.getResources().getString(R.string.choose_events));
                holder.sectionContent.setVisibility(View.VISIBLE);
                holder.list.setVisibility(View.VISIBLE);
                // A new horizontal layout manager and a new adapter are made on each bind, so a
                // rebind after setData shows the new list.
                LinearLayoutManager _layoutManager = new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false);
                holder.list.setLayoutManager(_layoutManager);

                eventsAdapter = new SelectableItemAdapter2(this.context, events, this);
                holder.list.setAdapter(eventsAdapter);
            } else {
                holder.sectionContent.setVisibility(View.GONE);
                holder.list.setVisibility(View.GONE);
            }

            // Only the events row controls the empty view. It is shown only when all three lists
            // are empty: 0 events, 0 players and 0 teams. With 1 player and nothing else, the
            // events row hides both its content and the empty view.
            if (players.size() > 0 || events.size() > 0 || teams.size() > 0)
                holder.emptyView.setVisibility(View.GONE);
            else
                holder.emptyView.setVisibility(View.VISIBLE);
        }

        if (position == 1) {
            if (players.size() > 0) {
                holder.title.setText(context.getResources().getString(R.string.choose_players));
                holder.sectionContent.setVisibility(View.VISIBLE);
                holder.list.setVisibility(View.VISIBLE);
                LinearLayoutManager _layoutManager = new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false);
                holder.list.setLayoutManager(_layoutManager);

                // Players arrive as FavoriteTeam objects and go to FavoriteAdapter, which reports
                // selections through onSelectionChanged3.
                playersAdapter = new FavoriteAdapter(this.context, players, this);
                holder.list.setAdapter(playersAdapter);
            } else {
                holder.sectionContent.setVisibility(View.GONE);
                holder.list.setVisibility(View.GONE);
            }
        }

        if (position == 2) {
            if (teams.size() > 0) {
                holder.title.setText(context.getResources().getString(R.string.choose_teams));
                holder.sectionContent.setVisibility(View.VISIBLE);
                holder.list.setVisibility(View.VISIBLE);
                LinearLayoutManager _layoutManager = new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false);
                holder.list.setLayoutManager(_layoutManager);

                // Teams arrive as Category objects and go to SelectableItemAdapter, which reports
                // through onSelectionChanged2.
                teamsAdapter = new SelectableItemAdapter(this.context, teams, this);
                holder.list.setAdapter(teamsAdapter);
            } else {
                holder.sectionContent.setVisibility(View.GONE);
                holder.list.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public SectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.predictions_section, parent, false);
        return new SectionViewHolder(view);
    }

    /**
     * Keeps the given list references without copying, then notifyDataSetChanged rebinds all three
     * rows and rebuilds their nested adapters.
     */
    public void setData(ArrayList<League> events, ArrayList<FavoriteTeam> players, ArrayList<Category> teams) {
        this.events = events;
        this.players = players;
        this.teams = teams;
        notifyDataSetChanged();
    }

    /**
     * The count is always 3, even when lists are empty; empty sections hide their content instead
     * of being removed.
     */
    @Override
    public int getItemCount() {
        return 3;
    }

    /**
     * Each selection callback forwards its list unchanged; the SectionListener is used without a
     * null check, so the constructor must receive a real one.
     */
    @Override
    public void onSelectionChanged3(ArrayList<FavoriteTeam> selectedPlayers) {
        listener.onPlayersChanged(selectedPlayers);
    }

    @Override
    public void onSelectionChanged2(ArrayList<Category> selectedTeams) {
        listener.onTeamsChanged(selectedTeams);
    }

    @Override
    public void onSelectionChanged(ArrayList<League> selectedEvents) {
        listener.onEventsChanged(selectedEvents);
    }

    public interface SectionListener {
        void onPlayersChanged(ArrayList<FavoriteTeam> players);

        void onTeamsChanged(ArrayList<Category> categories);

        void onEventsChanged(ArrayList<League> events);
    }

    /**
     * Caches the four views from predictions_section that each bind fills or hides.
     */
    public class SectionViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        RecyclerView list;
        LinearLayout sectionContent;
        LinearLayout emptyView;

        public SectionViewHolder(View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.sectionTitle);
            this.list = itemView.findViewById(R.id.listView);
            this.sectionContent = itemView.findViewById(R.id.sectionContent);
            this.emptyView = itemView.findViewById(R.id.emptyView);
        }
    }
}
