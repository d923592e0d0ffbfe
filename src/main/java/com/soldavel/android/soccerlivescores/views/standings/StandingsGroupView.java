/*
 * Shows one group of a standings table: an optional title, a team list driven by StandingsAdapter3
 * in a RecyclerView, and a legend of zone colours. init builds the views once and forwards row
 * taps to the ItemListener given at construction. bind can then be called repeatedly with new
 * data, reusing legend rows already in the container, adding missing ones and removing the
 * surplus. tableRows copies each model row into the StandingsRow shape the adapter takes.
 */
package com.soldavel.android.soccerlivescores.views.standings;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.adapters.StandingsAdapter3;

import lib.sports.live.scores.core.model.StandingsData;
import lib.sports.live.scores.core.model.StandingsRow;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StandingsGroupView extends LinearLayout
{
    private Context context;
    private TextView titleView;
    private StandingsAdapter3 adapter;
    private LinearLayout rowContainer;

    /**
     * Receives the team and league names of a tapped row, passed straight through from the
     * adapter's row listener.
     */
    public interface ItemListener
    {
        void onItemClick(String teamName, String leagueName);
    }

    public StandingsGroupView(Context context, ItemListener listener)
    {
        super(context);
        init(context, listener);
    }

    private void init(Context context, final ItemListener listener)
    {
        inflate(context, R.layout.standings_group_view, this);

        this.context = context;
        titleView = findViewById(R.id.standingsGroupNameView);

        RecyclerView recyclerView = findViewById(R.id.standingsGroupTeamList);
        // With nested scrolling off, the list does not scroll on its own; the page's outer scroll
        // view moves it along with everything else.
        recyclerView.setNestedScrollingEnabled(false);

        adapter = new StandingsAdapter3(context);
        adapter.setRowClickListener(new StandingsAdapter3.OnRowClickListener()
        {
            @Override
            public void onRowClick(String teamName, String leagueName)
            {
                listener.onItemClick(teamName, leagueName);
            }
        });

        recyclerView.setAdapter(adapter);

        rowContainer = findViewById(R.id.standings_legend_container);
        ViewCompat.setNestedScrollingEnabled(rowContainer, false);
    }

    /**
     * showsGroupName false hides the title; StandingsPage passes true only when the table has more
     * than one group, and teamName, leagueName, filter and isLive all go unchanged to the adapter.
     */
    public void bind(StandingsData.Group group, String teamName, String leagueName, StandingsFilter filter, boolean isLive, boolean showsGroupName)
    {
        if (showsGroupName)
        {
            titleView.setText(group.name);
            titleView.setVisibility(View.VISIBLE);
        }
        else titleView.setVisibility(View.GONE);

        adapter.setRows(tableRows(group.rows), teamName, leagueName, filter, isLive);

        // Legend entries are taken in the map's own iteration order, and entry i is bound to the
        // i-th child of the container.
        final Set<Map.Entry<String, Integer>> legend = group.colors.entrySet();

        // Create one legend item view for each legend entry
        int i = 0;

        // Example: if an earlier bind left 4 legend rows and this group has 2 entries, rows 0 and
        // 1 are rebound, then the 2 surplus rows from index 2 are removed after the loop.
        for (Map.Entry<String, Integer> entry: legend)
        {
            final String n = entry.getKey();
            final Integer c = entry.getValue();

            // Get legend view to bind data to. If no view exists, make it so (magic.)
            LegendItemView view = (LegendItemView) rowContainer.getChildAt(i);

            // getChildAt returns null past the last child, so a new row is appended exactly when i
            // equals the current child count.
            if (view == null)
            {
                view = new LegendItemView(context);
                ViewCompat.setNestedScrollingEnabled(view, false);
                LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                rowContainer.addView(view, layoutParams);
            }

            // The colour values must be non-null, since c is unboxed to int here.
            view.setEntry(n, c);
            ++i;
        }

        // Remove excess legend views
        if (rowContainer.getChildCount() > legend.size()) rowContainer.removeViews(legend.size(), rowContainer.getChildCount() - legend.size());
    }

    /**
     * The table's lines as the row adapter draws them: the zone colour on the position, the zone's
     * name on a tap of it, the score of the last (or live) match with its outcome, and the last
     * five results.
     */
    private static List<StandingsRow> tableRows(List<StandingsData.Group.Row> rows)
    {
        // A new list is built on each call, one StandingsRow per model row, in the same order.
        List<StandingsRow> lines = new ArrayList<>();
        for (StandingsData.Group.Row row: rows)
        {
            StandingsRow line = new StandingsRow();
            line.teamId = row.id;
            // An empty translated name falls back to the plain name; translatedName itself must be
            // non-null because isEmpty is called on it.
            line.teamName = row.translatedName.isEmpty() ? row.name : row.translatedName;
            line.positionInfo = row.positionDescription;
            line.position = row.position;
            line.positionColor = row.color;
            line.played = row.played;
            line.won = row.wins;
            line.drawn = row.draws;
            line.lost = row.defeats;
            line.goalsFor = row.goalsFor;
            line.goalsAgainst = row.goalsAgainst;
            line.goalDifference = row.goalsDifference;
            line.points = row.points;
            // The two models name these fields differently: score goes to form, scoreState to
            // formType, form to trend and history to recentResults, so each target is set from the
            // source shown here, not the like-named one.
            line.form = row.score;
            line.formType = row.scoreState;
            line.trend = row.form;
            line.recentResults = row.history;
            lines.add(line);
        }
        return lines;
    }
}
