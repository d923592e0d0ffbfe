/*
 * Backs a list of the session user's teams entries followed by one trailing add row. The item
 * count, the bind branch and each row's data all read session.user.teams from the shared AppState
 * instance at call time, so changes to that list need a notify call to keep the rows in step.
 * Tapping an entry opens it through CategoryClickListener. Tapping the add row opens a picker: a
 * fragment when logged in, an activity otherwise. Either tap then fires the optional
 * ActionListener.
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
import com.soldavel.android.soccerlivescores.activities.SelectFavouritePlayerActivity;
import com.soldavel.android.soccerlivescores.theme.ThemeColors;
import com.soldavel.android.soccerlivescores.helpers.CategoryClickListener;
import com.soldavel.android.soccerlivescores.screens.FavouritePlayersFragment;
import com.soldavel.android.soccerlivescores.network.AdsUtils;
import com.soldavel.android.soccerlivescores.network.AppPreferences;
import com.soldavel.android.soccerlivescores.network.ErrorLogger;
import com.soldavel.android.soccerlivescores.views.PlayerPictureLoader;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.Category;

public class FavouritePlayersAdapter extends RecyclerView.Adapter<FavouritePlayersAdapter.PlayerViewHolder> {

    private FragmentManager fragmentManager;
    private AppState session;
    private FragmentActivity activity;
    /**
     * The initial true is always replaced in the constructor, and the theme is read only once, so
     * a later theme change shows only in a newly built adapter.
     */
    private boolean nightMode = true;
    /**
     * Optional; while it is null, taps only perform their own navigation.
     */
    private ActionListener actionListener = null;

    public FavouritePlayersAdapter(FragmentActivity activity) {
        this.activity = activity;
        this.fragmentManager = activity.getSupportFragmentManager();
        this.session = AppState.getInstance();

        nightMode = AppPreferences.isNonDefaultTheme(activity);
    }

    /**
     * Logged-in users get AdsUtils.showAd and then the picker fragment in extFragmentsContainer.
     * Adding the transaction to the back stack lets Back restore the previous fragment. Other
     * users go to SelectFavouritePlayerActivity. The ActionListener runs in both cases, after the
     * navigation has been started.
     */
    private void openFavouritePlayersPicker() {
        if (session.isLoggedIn()) {
            AdsUtils.showAd(fragmentManager);

            FragmentTransaction ft = fragmentManager.beginTransaction();

            ft.replace(R.id.extFragmentsContainer, new FavouritePlayersFragment());

            ft.addToBackStack(null);
            ft.commit();
        } else {
            activity.startActivity(new Intent(activity, SelectFavouritePlayerActivity.class));
        }

        if (actionListener != null) {
            actionListener.onActionClick();
        }
    }

    @Override
    public void onBindViewHolder(PlayerViewHolder holder, int position) {
        // With 3 teams getItemCount is 4, so positions 0 to 2 bind teams and position 3, equal to
        // the size, is the add row.
        if (position == session.user.teams.size()) {
            // An OutOfMemoryError while loading the drawable is reported and swallowed, so the
            // title and click handler below are still set.
            try {
                holder.icon.setImageResource(R.drawable.ic_add_favourite);
            } catch (OutOfMemoryError ignored) {
                ErrorLogger.handleOutOfMemory();
            }

            holder.title.setText(activity.getResources().getString(R.string.select_favourite_players));

            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openFavouritePlayersPicker();
                }
            });

            // Only the add row's icon is tinted; team rows clear the filter again.
            if (nightMode)
                holder.icon.setColorFilter(ThemeColors.accentColor);
        } else {
            final Category category = session.user.teams.get(position);
            PlayerPictureLoader.loadPlayerPicture(activity, category.id, R.drawable.ic_player, holder.icon);
            holder.title.setText(category.name);

            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The CategoryClickListener is built per tap from the captured category, so
                    // the tap opens the entry this row was bound to.
                    new CategoryClickListener(fragmentManager, activity, category.id, category.name, true, true).onClick(v);
                    if (actionListener != null) {
                        actionListener.onActionClick();
                    }
                }
            });

            // Holders are recycled, so a holder that last showed the tinted add row must have its
            // filter cleared here.
            holder.icon.setColorFilter(null);
        }

        // Applied to every row. Outside night mode the layout's own text colour stays, and since
        // nightMode never changes after construction no holder carries a stale colour.
        if (nightMode)
            holder.title.setTextColor(ThemeColors.accentColor);
    }

    @Override
    public PlayerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.favourite_players_list_item, parent, false);
        return new PlayerViewHolder(view);
    }

    /**
     * May be called at any time; passing null turns the callback off.
     */
    public void setActionListener(ActionListener listener) {
        actionListener = listener;
    }


    @Override
    public int getItemCount() {
        // One extra trailing item opens the favourite players picker
        return session.user.teams.size() + 1;
    }

    /**
     * Caches the row's picture and name views; container is the whole row view and receives the
     * click handler.
     */
    public static class PlayerViewHolder extends RecyclerView.ViewHolder {
        View container;
        ImageView icon;
        TextView title;

        public PlayerViewHolder(View itemView) {
            super(itemView);

            container = itemView;
            icon = (ImageView) itemView.findViewById(R.id.playerPicture);
            title = (TextView) itemView.findViewById(R.id.playerName);
        }
    }

    public interface ActionListener {
        void onActionClick();
    }
}
