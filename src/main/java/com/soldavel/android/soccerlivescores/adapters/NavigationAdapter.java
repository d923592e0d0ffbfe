/*
 * Builds a navigation list from the leagues held in the shared AppState, followed by one extra row
 * that opens the full league list. League rows show a flag and a name, store the league as the
 * row's tag and hand the tap to LeagueClickListener. The extra row either replaces the main
 * container with a LeaguesListFragment on the back stack or sends a local navigation broadcast,
 * depending on AppState.fragmentNavigation. After either kind of tap the optional callback is
 * notified.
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
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.fragments.LeaguesListFragment;
import com.soldavel.android.soccerlivescores.listeners.LeagueClickListener;
import com.soldavel.android.soccerlivescores.network.AppPreferences;
import com.soldavel.android.soccerlivescores.network.ErrorLogger;
import com.soldavel.android.soccerlivescores.theme.ThemeColors;
import com.soldavel.android.soccerlivescores.views.FlagImageLoader;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.League;

public class NavigationAdapter extends RecyclerView.Adapter<NavigationAdapter.NavigationViewHolder> {
    private AppState appState;
    /**
     * Read once in the constructor from the theme preference.
     */
    private boolean darkTheme = true;
    private FragmentActivity activity;
    private FragmentManager fragmentManager;
    private NavigationCallback callback = null;

    public NavigationAdapter(FragmentActivity callingActivity) {
        activity = callingActivity;
        fragmentManager = callingActivity.getSupportFragmentManager();
        appState = AppState.getInstance();
        darkTheme = AppPreferences.isNonDefaultTheme(activity);
    }
    /**
     * The route is chosen from AppState when the tap happens, not when the adapter is built.
     */
    private void navigate() {
        if (appState.fragmentNavigation) {
            LeaguesListFragment fragment = new LeaguesListFragment();
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.container_main, fragment);
            // Added to the back stack, so pressing back returns to the previous screen.
            fragmentTransaction.addToBackStack("NavigationController");
            fragmentTransaction.commit();
        } else {
            // Sent through LocalBroadcastManager, so only receivers in this app registered for
            // this action get it.
            Intent intentAction = new Intent("BROADCAST_ACTION_NAVIGATION");
            intentAction.putExtra("BROADCAST_DATA_NAVIGATION_ID", 3);
            LocalBroadcastManager.getInstance(activity.getApplicationContext()).sendBroadcast(intentAction);
        }
        if(callback != null) {
            callback.onNavigate();
        }
    }

    @Override
    public void onBindViewHolder(NavigationViewHolder holder, final int position) {
        // The position just past the last league is the extra row. With 3 leagues, positions 0 to
        // 2 are leagues and position 3 is the list-all row.
        if (position == appState.leagueData.leagues.size()) {
            // An OutOfMemoryError while loading the icon is handed to ErrorLogger, so the row
            // still gets its label and tap handler.
            try {
                holder.icon.setImageResource(R.drawable.list_image);
            } catch (OutOfMemoryError e) {
                ErrorLogger.handleOutOfMemory();
            }
            holder.label.setText(activity.getResources().getString(R.string.list_all_leagues));
            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    navigate();
                }
            });
            // Only the list-all icon is tinted. League rows clear the filter, because a recycled
            // holder may have been the tinted row.
            if (darkTheme) holder.icon.setColorFilter(ThemeColors.darkTextColor);
        } else {
            final League lg = appState.leagueData.leagues.get(position);
            FlagImageLoader.loadFlag(activity, lg.country, holder.icon);
            holder.label.setText(lg.name);
            // The league is stored as the view's tag before the tap is handed to
            // LeagueClickListener with that view.
            holder.root.setTag(lg);
            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new LeagueClickListener is built for each tap with this activity's
                    // fragment manager, and the callback runs after it returns.
                    new LeagueClickListener(fragmentManager, activity, true, true).onClick(v);
                    if(callback != null) {
                        callback.onNavigate();
                    }
                }
            });
            holder.icon.setColorFilter(null);
        }
        if (darkTheme) holder.label.setTextColor(ThemeColors.darkTextColor);
    }

    @Override
    public NavigationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_navigation_row_layout, parent, false);
        return new NavigationViewHolder(view);
    }

    public void setCallback(NavigationCallback callback) {
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        // One more than the league count, for the list-all row; leagueData and its leagues list
        // must be non-null whenever this is called.
        return appState.leagueData.leagues.size() + 1;
    }

    public static class NavigationViewHolder extends RecyclerView.ViewHolder {
        View root;
        ImageView icon;
        TextView label;
        public NavigationViewHolder(View view) {
            super(view);
            root = view;
            icon = (ImageView) view.findViewById(R.id.navigationIcon);
            label = (TextView) view.findViewById(R.id.navigationText);
        }
    }

    /**
     * Set through setCallback; it may stay null, and both tap paths check for that.
     */
    public interface NavigationCallback {
        void onNavigate();
    }
}
