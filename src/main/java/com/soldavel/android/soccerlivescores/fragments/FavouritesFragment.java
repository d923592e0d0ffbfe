/*
 * Shows the signed-in user's favourite leagues, teams and players in three collapsible sections,
 * each backed by its own RecyclerView and adapter, and sends the stored favourites to
 * FavouritesSyncTask each time the view is built. All data comes from the shared AppState
 * singleton, which onCreate fetches together with the host activity and the AppConfig instance, so
 * onCreate must run before onCreateView. While resumed, a local broadcast receiver listens for
 * three favourite-change actions and refreshes the matching section's counter and adapter. The
 * receiver is registered in onResume and removed in onPause, and onResume also refreshes all three
 * sections to pick up changes made while it was not listening.
 */
package com.soldavel.android.soccerlivescores.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.gomakit.helpers.AppConfig;
import com.example.gomakit.tasks.FavouritesSyncTask;
import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.adapters.FavouritePlayersAdapter;
import com.soldavel.android.soccerlivescores.adapters.FavouriteTeamsAdapter;
import com.soldavel.android.soccerlivescores.adapters.NavigationAdapter;
import com.soldavel.android.soccerlivescores.network.AdsUtils;
import com.soldavel.android.soccerlivescores.network.NavigationDrawerHelper;
import com.soldavel.android.soccerlivescores.analytics.Analytics;
import com.soldavel.android.soccerlivescores.views.CollapsibleHeaderLayout;
import com.soldavel.android.soccerlivescores.views.adBanner.AdCampaignBannerView;
import com.taltator.addapptr.AATKit;
import lib.sports.live.scores.core.AppState;

public class FavouritesFragment extends Fragment {
  /**
   * Shared singleton taken in onCreate; every list shown or synced here is read from its user
   * object.
   */
  private AppState appState;

  private FragmentActivity activity;
  private NavigationAdapter leaguesAdapter;
  private FavouriteTeamsAdapter teamsAdapter;
  private FavouritePlayersAdapter playersAdapter;
  private CollapsibleHeaderLayout leaguesHeader;
  private CollapsibleHeaderLayout teamsHeader;
  private CollapsibleHeaderLayout playersHeader;
  /**
   * Source of the token and user id passed to every sync task.
   */
  private AppConfig lookupHelper;
  /**
   * Looked up in onCreateView, so showAds, hideAds, onPause and onResume must not run before the
   * view exists.
   */
  private AdCampaignBannerView adBanner;

  /**
   * Passed to every FavouritesSyncTask this fragment starts.
   */
  private FavouritesSyncTask.Listener requestListener = new FavouritesSyncTask.Listener(){

    @Override
    public void onSuccess() {

    }

    @Override
    public void onError(String error) {

    }

  };

  protected void hideAds() {
    adBanner.hideBanner();
  }

  /**
   * Converts the ids of three user lists into int arrays and starts a background sync with them.
   * Each array has the same length as its list and keeps list order, and it stays null when the
   * list is null or empty. For example, team ids "12", "" and "x" give the array 12, 0, 0. The
   * list behind appState.user.teams is sent as the categories argument.
   */
  public void loadFavourites() {
    // Ids that cannot be parsed stay 0.
    int[] categories = null;
    // Both the null check and the size check must pass; an empty list is sent as null, not as an
    // empty array.
    if (appState.user.teams != null
        && appState.user.teams.size() > 0) {
      categories = new int[appState.user.teams.size()];
      for (int j = 0; j < appState.user.teams.size(); j++) {
        // The two tests reject the same empty id, and any id that reaches parseInt and fails
        // leaves its slot at the default.
        if (!appState.user.teams.get(j).id.equals("") &&
            appState.user.teams.get(j).id.length() > 0) {
          try {
            categories[j] = Integer.parseInt(appState.user.teams.get(j).id);
          } catch (Exception err) {
          }
        }
      }
    }
    // Same conversion as above, for appState.user.favoriteTeams.
    int[] teams = null;
    if (appState.user.favoriteTeams != null
        && appState.user.favoriteTeams.size() > 0) {
      teams = new int[appState.user.favoriteTeams.size()];
      for (int j = 0; j < appState.user.favoriteTeams.size(); j++) {
        if (!appState.user.favoriteTeams.get(j).id.equals("") &&
            appState.user.favoriteTeams.get(j).id.length() > 0) {
          try {
            teams[j] = Integer.parseInt(appState.user.favoriteTeams.get(j).id);
          } catch (Exception err) {
          }
        }
      }
    }
    // Same conversion again, for appState.user.leagues.
    int[] leagues = null;
    if (appState.user.leagues != null
        && appState.user.leagues.size() > 0) {
      leagues = new int[appState.user.leagues.size()];
      for (int j = 0; j < appState.user.leagues.size(); j++) {
        if (!appState.user.leagues.get(j).id.equals("") &&
            appState.user.leagues.get(j).id.length() > 0) {
          try {
            leagues[j] = Integer.parseInt(appState.user.leagues.get(j).id);
          } catch (Exception err) {
          }
        }
      }
    }
    // Token and user id are read from AppConfig at call time, so a sync started before sign-in
    // carries whatever values AppConfig holds then.
    try {
      FavouritesSyncTask t = new FavouritesSyncTask(requestListener,
          lookupHelper.getToken(),
          lookupHelper.getUserId(),
          categories, teams,
          leagues);
      // Runs on the shared thread pool so this sync does not wait behind other AsyncTasks queued
      // on the default serial executor.
      t.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    } catch (Exception err) {
      // A new task is built because an AsyncTask that executeOnExecutor has already marked as
      // running cannot be started again. The fallback is used when queuing throws, for example
      // RejectedExecutionException from a full pool.
      FavouritesSyncTask t = new FavouritesSyncTask(requestListener,
          lookupHelper.getToken(),
          lookupHelper.getUserId(),
          categories, teams,
          leagues);
      t.execute();
    }
  }

  protected void showAds() {
    adBanner.showBanner();
  }

  /**
   * Caches the activity and both singletons that onCreateView and the lifecycle methods rely on,
   * and marks the main screen as no longer active in the shared state.
   */
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    appState = AppState.getInstance();
    activity = getActivity();
    lookupHelper = AppConfig.getInstance();
    appState.isMainScreenActive = Boolean.FALSE;
  }

  /**
   * Builds the three sections, chains their expand state and starts a favourites sync. Because
   * loadFavourites runs here, a sync is sent each time the view is recreated, not only when the
   * fragment is first created.
   */
  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View mainView = inflater.inflate(R.layout.fragment_favourites, container, false);
    Toolbar toolbar = (Toolbar) mainView.findViewById(R.id.FavouritesFragment_toolbar);
    adBanner = (AdCampaignBannerView) mainView.findViewById(R.id.FavouritesFragment_ad_banner_view);
    // The host must be an AppCompatActivity; any other FragmentActivity makes this cast throw
    // ClassCastException.
    AppCompatActivity compatActivity = (AppCompatActivity) activity;
    compatActivity.setSupportActionBar(toolbar);
    NavigationDrawerHelper.setUpDrawerToggle(compatActivity, toolbar);

    LinearLayout leaguesListContainer =
        (LinearLayout) mainView.findViewById(R.id.FavouritesFragment_leagues_list_container);
    leaguesHeader = (CollapsibleHeaderLayout) mainView.findViewById(R.id.FavouritesFragment_leagues_header);
    RecyclerView leaguesList = (RecyclerView) mainView.findViewById(R.id.FavouritesFragment_leagues_list);
    leaguesList.setNestedScrollingEnabled(false);
    leaguesAdapter = new NavigationAdapter(activity);
    leaguesList.setAdapter(leaguesAdapter);
    leaguesHeader.setChildView(leaguesListContainer);
    // Leagues starts expanded, then teams copies the leagues state and players copies the teams
    // state, so the three sections start out matching.
    leaguesHeader.setExpanded(true);

    LinearLayout teamsListContainer = (LinearLayout) mainView.findViewById(R.id.FavouritesFragment_teams_list_container);
    teamsHeader = (CollapsibleHeaderLayout) mainView.findViewById(R.id.FavouritesFragment_teams_header);
    RecyclerView teamsList = (RecyclerView) mainView.findViewById(R.id.fragment_fav_teams_list);
    teamsList.setHasFixedSize(true);
    teamsList.setNestedScrollingEnabled(false);
    teamsAdapter = new FavouriteTeamsAdapter(activity);
    teamsList.setAdapter(teamsAdapter);
    teamsHeader.setChildView(teamsListContainer);
    teamsHeader.setExpanded(leaguesHeader.isExpanded());

    LinearLayout playersListContainer = (LinearLayout) mainView.findViewById(R.id.FavouritesFragment_players_list_container);
    playersHeader = (CollapsibleHeaderLayout) mainView.findViewById(R.id.FavouritesFragment_players_header);
    RecyclerView playersList = (RecyclerView) mainView.findViewById(R.id.FavouritesFragment_players_list);
    playersList.setHasFixedSize(true);
    playersList.setNestedScrollingEnabled(false);
    playersAdapter = new FavouritePlayersAdapter(activity);
    playersList.setAdapter(playersAdapter);
    playersHeader.setChildView(playersListContainer);
    playersHeader.setExpanded(teamsHeader.isExpanded());

    // Opening or closing the leagues section sets the teams section to the same state.
    leaguesHeader.setOnEventListener(new CollapsibleHeaderLayout.OnEventListener() {
      @Override
      public void onToggled(boolean isOpened) {
        teamsHeader.setExpanded(isOpened);
      }
    });

    // Likewise, toggling the teams section sets the players section to match.
    teamsHeader.setOnEventListener(new CollapsibleHeaderLayout.OnEventListener() {
      @Override public void onToggled(boolean isOpened) {
        playersHeader.setExpanded(isOpened);
      }
    });

    View adContainer = mainView.findViewById(R.id.ad_container);

    // Large screens hide the whole ad container here, and onResume further decides whether the
    // banner itself shows.
    if (appState.largeScreen) {
      adContainer.setVisibility(View.GONE);
    } else {
      adContainer.setVisibility(View.VISIBLE);
    }

    loadFavourites();

    return mainView;
  }

  /**
   * Pauses the banner and the ad SDK, then drops the broadcast receiver, so favourite changes made
   * while paused are not delivered to this fragment.
   */
  @Override public void onPause() {
    super.onPause();
    adBanner.onPause();
    AATKit.onActivityPause(getActivity());

    // Unregisters the receiver that onResume registers; the two calls must stay paired or the
    // receiver leaks or is registered twice.
    LocalBroadcastManager.getInstance(activity)
        .unregisterReceiver(favoritesReceiver);
  }

  /**
   * Registers for favourite changes, sets up the banner and refreshes all three sections so they
   * show any changes missed while paused.
   */
  @Override public void onResume() {
    super.onResume();
    AATKit.onActivityResume(getActivity());
    Analytics.trackScreen(activity, "Favourites");
    AdsUtils.setToolbarTitle(activity, getString(R.string.title_favorite));

    // These three actions must match the case labels in favoritesReceiver; an action added here
    // but not there is received and ignored.
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("BROADCAST_ACTION_FAVORITE_LEAGUE");
    intentFilter.addAction("BROADCAST_ACTION_FAVORITE_TEAM");
    intentFilter.addAction("BROADCAST_ACTION_FAVORITE_PLAYER");
    LocalBroadcastManager.getInstance(activity)
        .registerReceiver(favoritesReceiver, intentFilter);

    adBanner.onResume();
    boolean landscape = (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
    // On tablets the banner is only shown in landscape.
    if (appState.largeScreen && !landscape) {
      hideAds();
    } else {
      showAds();
    }

    // Catch-up refresh for changes broadcast while the receiver was unregistered.
    refreshTeams();
    refreshPlayers();
    refreshLeagues();
  }

  /**
   * Shows the number of favourite teams and redraws the teams list. Requires
   * appState.user.favoriteTeams to be non-null, since size() is called without the null check that
   * loadFavourites makes.
   */
  private void refreshTeams() {
    teamsHeader.setCounter(appState.user.favoriteTeams.size());
    teamsAdapter.notifyDataSetChanged();
  }

  /**
   * Sets the players counter from the size of appState.user.teams and redraws the players list;
   * that list must be non-null.
   */
  private void refreshPlayers() {
    playersHeader.setCounter(appState.user.teams.size());
    playersAdapter.notifyDataSetChanged();
  }

  /**
   * Shows the number of favourite leagues and redraws the leagues list; appState.user.leagues must
   * be non-null.
   */
  private void refreshLeagues() {
    leaguesHeader.setCounter(appState.user.leagues.size());
    leaguesAdapter.notifyDataSetChanged();
  }

  /**
   * Maps each favourite-change action to the refresh of one section. Any other action falls
   * through the switch and does nothing.
   */
  private BroadcastReceiver favoritesReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      // Skips broadcasts that arrive once the fragment is no longer attached.
      if (!isAdded()) {
        return;
      }

      String event = intent.getAction();
      // The intent filter admits only the three named actions, so the action string switched on
      // here is never null.
      switch (event) {
        case "BROADCAST_ACTION_FAVORITE_TEAM":
          refreshTeams();
          break;
        case "BROADCAST_ACTION_FAVORITE_LEAGUE":
          refreshLeagues();
          break;
        case "BROADCAST_ACTION_FAVORITE_PLAYER":
          refreshPlayers();
          break;
      }
    }
  };
}
