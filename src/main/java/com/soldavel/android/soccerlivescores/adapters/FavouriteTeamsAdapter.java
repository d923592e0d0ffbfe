/*
 * Backs a list of the session user's favoriteTeams followed by one trailing add row. getItemCount,
 * onBindViewHolder and the click handlers read session.user.favoriteTeams from the AppState
 * instance when they run, so list changes need a notify call to keep the rows in step. A team row
 * opens the team through TeamClickListener. The add row opens a picker: a fragment for logged-in
 * users, an activity otherwise. Both kinds of tap then notify the optional ActionListener.
 */
package com.soldavel.android.soccerlivescores.adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.activities.SelectFavouriteTeamsActivity;
import com.soldavel.android.soccerlivescores.theme.ThemeColors;
import com.soldavel.android.soccerlivescores.listeners.TeamClickListener;
import com.soldavel.android.soccerlivescores.screens.FavouriteTeamsFragment;
import com.soldavel.android.soccerlivescores.network.AdsUtils;
import com.soldavel.android.soccerlivescores.network.AppPreferences;
import com.soldavel.android.soccerlivescores.network.ErrorLogger;
import com.soldavel.android.soccerlivescores.views.TeamImageLoader2;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.FavoriteTeam;

public class FavouriteTeamsAdapter extends RecyclerView.Adapter<FavouriteTeamsAdapter.TeamViewHolder> {

    private FragmentManager fragmentManager;
    private AppState session;
    private FragmentActivity activity;
    /**
     * Overwritten in the constructor from the saved theme, which is read only once per adapter.
     */
    private boolean nightMode = true;
    /**
     * Stays null until setActionListener is called; while it is null, taps only navigate.
     */
    private ActionListener actionListener = null;

    public FavouriteTeamsAdapter(FragmentActivity activity) {
        this.activity = activity;
        this.fragmentManager = activity.getSupportFragmentManager();
        this.session = AppState.getInstance();

        nightMode = AppPreferences.isNonDefaultTheme(activity);
    }

    /**
     * When logged in, AdsUtils.showAd runs first and FavouriteTeamsFragment then replaces
     * extFragmentsContainer. The back-stack entry lets Back return to the current screen.
     * Otherwise SelectFavouriteTeamsActivity is started. The ActionListener is called after either
     * branch.
     */
    private void openFavouriteTeamsPicker() {
        if (session.isLoggedIn()) {
            AdsUtils.showAd(fragmentManager);
            FragmentTransaction ft = fragmentManager.beginTransaction();

            ft.replace(R.id.extFragmentsContainer, new FavouriteTeamsFragment());

            ft.addToBackStack(null);
            ft.commit();
        } else {
            activity.startActivity(new Intent(activity, SelectFavouriteTeamsActivity.class));
        }

        if (actionListener != null) {
            actionListener.onActionClick();
        }
    }

    @Override
    public void onBindViewHolder(TeamViewHolder holder, int position) {
        // Position equal to the list size is the trailing add row: with 2 teams, positions 0 and 1
        // are teams and position 2 is the picker.
        if (position == session.user.favoriteTeams.size()) {
            // If decoding the drawable throws OutOfMemoryError, it is reported and the bind
            // carries on to set the title and handler.
            try {
                holder.icon.setImageResource(R.drawable.ic_add_favourite);
            } catch (OutOfMemoryError ignored) {
                ErrorLogger.handleOutOfMemory();
            }

            holder.title.setText(activity.getResources().getString(R.string.select_favourites_teams));

            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openFavouriteTeamsPicker();
                }
            });

            // Night mode tints the add icon; team rows clear the filter because holders are
            // reused.
            if (nightMode)
                holder.icon.setColorFilter(ThemeColors.accentColor);
        } else {
            final FavoriteTeam favoriteTeam = session.user.favoriteTeams.get(position);
            TeamImageLoader2.loadTeamLogo(holder.icon.getContext(), holder.icon, favoriteTeam.id);
            holder.title.setText(favoriteTeam.name);

            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Built on each tap from the captured team's id and teamKey, together with the
                    // shared session, so the tap follows the team bound to this row.
                    TeamClickListener clickListener = new TeamClickListener(fragmentManager, activity, session, favoriteTeam.id, favoriteTeam.teamKey,true, true);
                    clickListener.onClick(v);
                    if (actionListener != null) {
                        actionListener.onActionClick();
                    }
                }
            });

            // Clears a tint left by a recycled holder that last showed the add row.
            holder.icon.setColorFilter(null);
        }

        // Every row gets the accent text colour in night mode; the flag is fixed per adapter, so
        // rows never disagree.
        if (nightMode)
            holder.title.setTextColor(ThemeColors.accentColor);
    }


    @Override
    public TeamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.favourite_teams_list_item, parent, false);
        return new TeamViewHolder(view);
    }

    /**
     * Can be replaced or set to null at any time; the current value is read when a tap happens.
     */
    public void setActionListener(ActionListener listener) {
        actionListener = listener;
    }


    @Override
    public int getItemCount() {
        // One extra trailing item opens the favourite teams picker
        return session.user.favoriteTeams.size() + 1;
    }

    /**
     * Holds the picture and name views; the row view itself is the click target.
     */
    public static class TeamViewHolder extends RecyclerView.ViewHolder {
        View container;
        ImageView icon;
        TextView title;

        public TeamViewHolder(View view) {
            super(view);

            container = view;
            icon = (ImageView) view.findViewById(R.id.teamPicture);
            title = (TextView) view.findViewById(R.id.teamName);
        }
    }

    public interface ActionListener {
        void onActionClick();
    }
}
