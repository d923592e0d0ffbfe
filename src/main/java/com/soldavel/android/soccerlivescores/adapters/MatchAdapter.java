/*
 * Shows a list of League rows in a ListView, each with country, name and a flag, and reports a
 * tapped row's League to an OnMatchClickListener. The text colour is chosen once from the theme
 * preference at construction, and setMatches swaps the backing list and redraws. Every getView
 * inflates a fresh row rather than reusing convertView.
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

import com.soldavel.android.soccerlivescores.network.AppPreferences;
import com.soldavel.android.soccerlivescores.views.FlagImageLoader;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.League;

import java.util.ArrayList;

public class MatchAdapter extends BaseAdapter {

    public interface OnMatchClickListener {
        void onMatchClick(League league);
    }

    private ArrayList<League> matches;
    private Context context;
    /**
     * Read only in the constructor, so a theme switch needs a new adapter to take effect.
     */
    private Boolean darkTheme;
    private OnMatchClickListener listener;

    public MatchAdapter(Context context, ArrayList<League> matches, boolean isTablet, AppState appState, OnMatchClickListener listener) {
        this.context = context;
        this.matches = matches;
        this.listener = listener;
        if(AppPreferences.isNonDefaultTheme(context)) {
            this.darkTheme = true;
        }
        else {
            this.darkTheme = false;
        }
    }

    public void setMatches(ArrayList<League> matches) {
        this.matches = null;
        // The caller's list is held by reference, so later changes to it show once the list is
        // redrawn.
        this.matches = matches;
        this.notifyDataSetChanged();
    }

    public int getCount() {
        // A null list counts as empty, so the view shows no rows before setMatches is called.
        return this.matches == null ? 0 : this.matches.size();
    }

    public Object getItem(int position) {
        // getItem and getItemId return placeholders; the row's click handler reads the list
        // directly instead.
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = LayoutInflater.from(this.context).inflate(2131558628, parent, false);
        ImageView flagView = (ImageView) itemView.findViewById(2131362870);
        TextView countryView = (TextView) itemView.findViewById(2131362859);
        TextView nameView = (TextView) itemView.findViewById(2131362867);
        RelativeLayout rowLayout = (RelativeLayout) itemView.findViewById(2131362869);
        if(this.darkTheme) {
            countryView.setTextColor(this.context.getResources().getColor(2131099716));
            nameView.setTextColor(this.context.getResources().getColor(2131099716));
        }
        else {
            countryView.setTextColor(this.context.getResources().getColor(2131099813));
            nameView.setTextColor(this.context.getResources().getColor(2131099813));
        }

        countryView.setText(this.matches.get(position).country);
        nameView.setText(this.matches.get(position).name);
        // The flag key joins the lowercased first two words of the country, so "Costa Rica" gives
        // "costarica"; a single-word name is just lowercased.
        if(this.matches.get(position).country.contains(" ")) {
            String[] parts = this.matches.get(position).country.split(" ");
            FlagImageLoader.loadFlag(this.context, parts[0].toLowerCase() + parts[1].toLowerCase(), flagView);
        }
        else {
            FlagImageLoader.loadFlag(this.context, this.matches.get(position).country.toLowerCase(), flagView);
        }

        rowLayout.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is looked up when the tap happens, so after setMatches it reads the
                // League at that index in the new list.
                MatchAdapter.this.listener.onMatchClick(MatchAdapter.this.matches.get(position));
            }
        });
        return itemView;
    }
}
