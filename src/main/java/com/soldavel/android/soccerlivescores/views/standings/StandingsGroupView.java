package com.soldavel.android.soccerlivescores.views.standings;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.h.w;
import androidx.recyclerview.widget.RecyclerView;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.adapters.StandingsRowAdapter;

import lib.sports.live.scores.core.model.StandingsData;

import java.util.Map;
import java.util.Set;

/**
 * One standings table: optional title, team rows, and a legend whose rows are reused across binds.
 */
public class StandingsGroupView extends LinearLayout
{
    private Context context;
    private TextView titleView;
    private StandingsRowAdapter adapter;
    private LinearLayout rowContainer;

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
        // The rows scroll with the outer page, not inside their own list.
        recyclerView.setNestedScrollingEnabled(false);

        adapter = new StandingsRowAdapter(context);
        adapter.setOnRowClickListener(new StandingsRowAdapter.OnRowClickListener()
        {
            @Override
            public void onRowClick(String teamName, String leagueName)
            {
                listener.onItemClick(teamName, leagueName);
            }
        });

        recyclerView.setAdapter(adapter);

        rowContainer = findViewById(R.id.standings_legend_container);
        w.i0(rowContainer, false);
    }

    public void bind(StandingsData.Group group, String teamName, String leagueName, StandingsFilter filter, boolean isLive, boolean showsGroupName)
    {
        if (showsGroupName)
        {
            titleView.setText(group.name);
            titleView.setVisibility(View.VISIBLE);
        }
        else titleView.setVisibility(View.GONE);

        adapter.bind(group.rows, teamName, leagueName, filter, isLive);

        // Legend rows follow the map's iteration order, so display order depends on the map type
        // the group supplies.
        final Set<Map.Entry<String, Integer>> legend = group.colors.entrySet();

        // Create one legend item view for each legend entry
        int i = 0;

        for (Map.Entry<String, Integer> entry: legend)
        {
            final String n = entry.getKey();
            final Integer c = entry.getValue();

            // Get legend view to bind data to. If no view exists, make it so (magic.)
            LegendItemView view = (LegendItemView) rowContainer.getChildAt(i);

            if (view == null)
            {
                view = new LegendItemView(context);
                w.i0(view, false);
                LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                rowContainer.addView(view, layoutParams);
            }

            view.setEntry(n, c);
            ++i;
        }

        // Remove excess legend views
        if (rowContainer.getChildCount() > legend.size()) rowContainer.removeViews(legend.size(), rowContainer.getChildCount() - legend.size());
    }
}
