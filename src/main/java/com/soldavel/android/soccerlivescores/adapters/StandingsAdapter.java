/*
 * Lists Player rows with photo, name, team name, team logo and number, coloured for the night
 * theme or the default one. nightMode is decided once in the constructor, so a theme change shows
 * only in a newly built adapter. setItems swaps the list and refreshes the view, and a null list
 * gives zero rows. Each getView inflates and binds a fresh row and wires a click that reports the
 * player's id and name to the ClickListener.
 */
package com.soldavel.android.soccerlivescores.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldavel.android.soccerlivescores.R;
import lib.sports.live.scores.core.model.Player;
import com.soldavel.android.soccerlivescores.network.AppPreferences;
import com.soldavel.android.soccerlivescores.views.PlayerPictureLoader;
import com.soldavel.android.soccerlivescores.views.TeamImageLoader2;
import lib.sports.live.scores.core.AppState;

import java.util.ArrayList;

public class StandingsAdapter extends BaseAdapter {
    private Context context;
    /**
     * Set from AppPreferences.isNonDefaultTheme at construction and never updated afterwards.
     */
    private Boolean nightMode;
    private ArrayList<Player> items;
    private ClickListener listener;

    public interface ClickListener {
        /**
         * Receives the player's id as the first argument and the player's name as the second.
         */
        public void onItemClick(String external_url, String name);
    }

    public StandingsAdapter(Context context, ArrayList<Player> items, boolean removeBigIndicator, AppState appState, ClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;

        if (AppPreferences.isNonDefaultTheme(context)) {
            nightMode = true;
        } else {
            nightMode = false;
        }
    }

    /**
     * Replaces the list and calls notifyDataSetChanged so the list view rebinds its rows from the
     * new data. Passing null gives zero rows.
     */
    public void setItems(ArrayList<Player> list) {
        this.items = null;
        this.items = list;
        notifyDataSetChanged();
    }

    /**
     * A null list counts as zero rows, so the adapter can be attached before any data arrives.
     */
    public int getCount() {
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }

    @Override
    public Object getItem(int position) {
        // getItem returns null and getItemId returns 0 for every position. Row data reaches
        // callers only through ClickListener.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // convertView is not reused, so each call inflates and fully binds a new row.
        View view = LayoutInflater.from(context).inflate(R.layout.row_list_item_player, parent, false);

        final ImageView photoView = (ImageView) view.findViewById(R.id.ivPhoto);
        TextView nameView = (TextView) view.findViewById(R.id.tvPlayerName);
        TextView teamNameView = (TextView) view.findViewById(R.id.tvTeamName);
        ImageView teamLogoView = (ImageView) view.findViewById(R.id.ivTeamLogo);
        TextView numberView = (TextView) view.findViewById(R.id.tvNumber);
        RelativeLayout listItemFrameView = (RelativeLayout) view.findViewById(R.id.rlListItemFrame);

        TeamImageLoader2.loadTeamLogo(context, teamLogoView, items.get(position).teamLogoUrl);

        nameView.setText(items.get(position).name);

        teamNameView.setText(items.get(position).team);

        numberView.setText(items.get(position).number);

        if (nightMode) {
            nameView.setTextColor(context.getResources().getColor(R.color.LightGray));
            teamNameView.setTextColor(context.getResources().getColor(R.color.LightGray));
            numberView.setTextColor(context.getResources().getColor(R.color.LightGray));
        } else {
            nameView.setTextColor(context.getResources().getColor(R.color.ThemeBlack));
            teamNameView.setTextColor(context.getResources().getColor(R.color.ThemeBlack));
            numberView.setTextColor(context.getResources().getColor(R.color.ThemeBlack));
        }

        // The photo is loaded by the player's id, with R.drawable.official as the fallback image.
        // The colour filter is then cleared so the photo shows unfiltered.
        PlayerPictureLoader.loadPlayerPicture(context, items.get(position).id, R.drawable.official, photoView);
        photoView.setColorFilter(null);

        listItemFrameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click passes the player's id and name, read when the click happens. If
                // setItems swaps in a shorter list, position can go past its end.
                if (items.size() > 0) {
                    listener.onItemClick(items.get(position).id, items.get(position).name);
                }
            }
        });

        return view;
    }
}
