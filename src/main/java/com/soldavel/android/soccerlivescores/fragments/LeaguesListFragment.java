/*
 * Shows the leagues screen, either as a sortable list or as favorites depending on the launch
 * argument, and acts as the view half of a presenter pair. User actions from menus, search,
 * floating buttons and adapter callbacks go straight to the presenter, which calls back the
 * visibility, sort-mode and refresh methods here. Data loads run off the main thread through a
 * loader that reports to a weakly held handler. The handler picks the next interval for a shared
 * refresh timer from each result. The menu-dependent setters only work once the options menu has
 * been created.
 */
package com.soldavel.android.soccerlivescores.fragments;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.activities.LeagueDetailActivity;
import com.soldavel.android.soccerlivescores.adapters.leagues.LeaguesAdapter;
import com.soldavel.android.soccerlivescores.analytics.Analytics;
import com.soldavel.android.soccerlivescores.broadcast.LeaguesBroadcaster;
import com.soldavel.android.soccerlivescores.data.repository.UserRepository;
import com.soldavel.android.soccerlivescores.network.AdsUtils;
import com.soldavel.android.soccerlivescores.network.AppPreferences;
import com.soldavel.android.soccerlivescores.network.ErrorLogger;
import com.soldavel.android.soccerlivescores.network.NavigationDrawerHelper;
import com.soldavel.android.soccerlivescores.timer.RefreshTimer;
import com.soldavel.android.soccerlivescores.util.AnalyticsTracker;
import com.soldavel.android.soccerlivescores.workers.OverviewLoader;
import com.soldavel.android.soccerlivescores.views.adBanner.AdCampaignBannerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.taltator.addapptr.AATKit;
import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.League;
import app.profile.presenter.LeaguesListPresenter;
import app.client.mobile.core.view.LeaguesListView;

import java.util.ArrayList;

public class LeaguesListFragment extends BasePresenterFragment<LeaguesListView, LeaguesListPresenter>
    implements LeaguesListView, SearchView.OnQueryTextListener {

  /**
   * Passed unchanged to every loader started by this fragment; static, so all instances share it.
   */
  private static int refreshType = 2;

  private AppState appState = AppState.getInstance();

  private FragmentActivity activity;
  private View rootView;
  private RecyclerView leaguesList;
  private View emptyView;
  private View progressView;

  private RefreshTimer refreshTimer = null;
  /**
   * Runnable that the refresh timer runs on each tick.
   */
  private Runnable refreshTask = new RefreshRunnable(this);
  /**
   * Set from each loader result and read once by the next scheduling step, which clears it and
   * picks the short 30 s interval.
   */
  private boolean pendingRefresh = false;
  /**
   * Built once per fragment; keeps the fragment only weakly, so a load that finishes late cannot
   * keep a destroyed fragment alive.
   */
  private final LeaguesListFragment.RefreshHandler handler = new LeaguesListFragment.RefreshHandler(this);

  private AdCampaignBannerView adBanner;
  private FloatingActionButton upFab, downFab;

  private MenuItem refreshMenuItem, searchMenuItem, sortMenuItem, loadingMenuItem;
  private SearchView searchView;
  private ImageButton sortButton;
  private boolean listMode = false;

  private LeaguesAdapter leaguesAdapter;

  /*--------------------------- Adapter Listener ---------------------------*/

  LeaguesAdapter.LeaguesAdapterListener adapterListener = new LeaguesAdapter.LeaguesAdapterListener() {
    @Override
    public void onLeagueFavoriteAdded(League league) {
      LeaguesListFragment.this.presenter.onLeagueFavoriteAdded(league);
    }

    @Override
    public void onSectionToggled(String sectionName, boolean collapse) {
      LeaguesListFragment.this.presenter.onSectionToggled(sectionName, collapse);
    }

    @Override
    public void onLeagueFavoriteRemoved(League league) {
      LeaguesListFragment.this.presenter.onLeagueFavoriteRemoved(league);
    }

    @Override
    public void onSortingChanged(boolean isSorting) {
      LeaguesListFragment.this.presenter.onSortingChanged(isSorting);
    }
  };

  @Override
  public Object getHostActivity() {
    return activity;
  }

  /** The list's adapter; null until the view exists. */
  public LeaguesAdapter getLeaguesAdapter() {
    return leaguesAdapter;
  }

  /**
   * Swaps the loading item's action view between a spinner layout and nothing. The null check
   * matters because a load can finish before onCreateOptionsMenu has created the item.
   */
  private void setLoadingVisible(boolean show) {
    if (appState != null && loadingMenuItem != null) {
      if (show) {
        loadingMenuItem.setActionView(R.layout.menu_loading_view);
      } else {
        loadingMenuItem.setActionView(null);
      }
    }
  }

  @Override
  public void setSortMode(LeaguesListView.SortMode sortMode) {
    if (sortMode == LeaguesListView.SortMode.FAVORITE) {
      sortMenuItem.setVisible(true);
      sortButton.setImageResource(R.drawable.ic_heart_filled_white_24dp);
    } else if (sortMode == LeaguesListView.SortMode.SORTING) {
      sortMenuItem.setVisible(true);
      sortButton.setImageResource(R.drawable.ic_format_list_numbers_white_24dp);
    } else {
      sortMenuItem.setVisible(false);
    }
  }

  @Override
  public void setRefreshVisible(boolean show) {
    refreshMenuItem.setVisible(show);
  }

  @Override
  public void setProgressVisible(boolean show) {
    progressView.setVisibility(show ? View.VISIBLE : View.GONE);
  }

  @Override
  public void setListVisible(boolean show) {
    leaguesList.setVisibility(show ? View.VISIBLE : View.GONE);
  }

  @Override
  public void setEmptyVisible(boolean show) {
    emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
  }

  @Override
  public void setFavoriteVisible(boolean show) {
    searchMenuItem.setVisible(show);
  }

  @Override
  public void animateFabs(boolean expand, boolean animate) {
    if (animate) {
      if (expand) {
        upFab.show();
        downFab.show();

        Animation anim1 = AnimationUtils.loadAnimation(getContext(), R.anim.fab_expand);
        upFab.startAnimation(anim1);
        upFab.setClickable(true);

        Animation anim2 = AnimationUtils.loadAnimation(getContext(), R.anim.fab_expand);
        anim2.setStartOffset(100);
        downFab.startAnimation(anim2);
        downFab.setClickable(true);
      } else {
        upFab.hide();
        downFab.hide();

        Animation anim1 = AnimationUtils.loadAnimation(getContext(), R.anim.fab_collapse);
        downFab.startAnimation(anim1);
        downFab.setClickable(false);

        Animation anim2 = AnimationUtils.loadAnimation(getContext(), R.anim.fab_collapse);
        anim2.setStartOffset(100);
        upFab.startAnimation(anim2);
        upFab.setClickable(false);
      }
    } else {
      upFab.setAnimation(null);
      downFab.setAnimation(null);
      if (expand) {
        upFab.show();
        downFab.show();
      } else {
        upFab.hide();
        downFab.hide();
      }
    }
  }

  @Override
  public void refreshAdapter(boolean animate) {
    leaguesAdapter.setAnimate(animate);
    leaguesAdapter.notifyDataSetChanged();
  }

  @Override
  public void showUpdateMessage(boolean success) {
    // Snackbar text is forced to white after creation so it stays readable on the bar's
    // background.
    Snackbar mSnackbar = Snackbar.make(rootView, success ? getText(R.string.teams_db_update_success) : getText(R.string.teams_db_update_error), Snackbar.LENGTH_SHORT);
    TextView mainTextView = mSnackbar.getView().findViewById(R.id.snackbar_text);
    mainTextView.setTextColor(Color.WHITE);
    mSnackbar.show();

  }

  @Override
  public void onDataChangedNoop(boolean isSearchMode) {

  }

  /**
   * Static entry point so code holding only a fragment reference can start a load.
   */
  public static void startLoading(LeaguesListFragment f) {
    f.loadLeagues();
  }

  /**
   * Shows the spinner, then starts a loader that posts its result to the handler, which hides the
   * spinner again. If creating the loader runs out of memory no message will ever arrive, so the
   * spinner is hidden here.
   */
  private void loadLeagues() {
    setLoadingVisible(true);
    try {
      new OverviewLoader(handler, refreshType, activity).start();
    } catch (OutOfMemoryError e) {
      ErrorLogger.handleOutOfMemory();
      setLoadingVisible(false);
    }
  }

  /*--------------------------- Scheduled Refresh ---------------------------*/

  private static class RefreshHandler extends Handler {
    private final java.lang.ref.WeakReference<LeaguesListFragment> fragmentRef;

    RefreshHandler(LeaguesListFragment f) {
      this.fragmentRef = new java.lang.ref.WeakReference<>(f);
    }

    @Override
    public void handleMessage(Message msg) {
      LeaguesListFragment f = this.fragmentRef.get();
      // Drops results once the fragment has been collected or detached, since every branch touches
      // its activity and timer.
      if (f == null) return;
      if (!f.isAdded()) return;
      ArrayList list = (ArrayList) msg.obj;
      int resultCode = msg.arg1;
      // arg2 of 1 marks that another quick refresh is wanted.
      f.pendingRefresh = msg.arg2 == 1;
      // what 0 is the completed-load path. It broadcasts the update and records the sync time. A
      // non-zero arg1 stops the timer; otherwise the timer polls every 30 s once if a refresh is
      // pending, else every 120 s. Any other what value retries every 5 s.
      if (msg.what == 0) {
        // Notify listeners of update
        LeaguesBroadcaster.sendLeaguesUpdated(f.activity, null);
        AppPreferences.saveLastSyncTime(f.activity, System.currentTimeMillis());
        if (resultCode != 0) {
          f.refreshTimer.cancel();
        } else {
          if (f.pendingRefresh) {
            f.pendingRefresh = false;
            f.refreshTimer.reschedule(30000L, 30000L);
          } else {
            f.refreshTimer.reschedule(120000L, 120000L);
          }
        }
      } else {
        f.refreshTimer.reschedule(5000L, 5000L);

      }
      f.setLoadingVisible(false);
    }
  }

  protected void pauseAdBanner() {
    adBanner.pauseBanner();
  }

  protected void resumeAdBanner() {
    adBanner.resumeBanner();
  }

  @Override
  public LeaguesListPresenter createPresenter() {
    // Each fragment gets its own presenter backed by a new user repository.
    return new LeaguesListPresenter(new UserRepository());
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    appState = AppState.getInstance();
    activity = getActivity();
    appState.leaguesChanged = false;
    // Missing arguments or a missing key leave favorite mode (false).
    if (getArguments() != null)
      listMode = getArguments().getBoolean("INTENT_EXTRA_LEAGUES_LIST_MODE", false);

    if (listMode)
      AnalyticsTracker.trackEvent(getContext(), "Leagues List", "Sorting");
    else
      AnalyticsTracker.trackEvent(getContext(), "Leagues List", "Favorite");


    // Without this the host never calls onCreateOptionsMenu, and the menu fields stay null.
    setHasOptionsMenu(true);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    // Guard against menu creation after detachment, where getString and the presenter would fail.
    if (!isAdded()) return;
    // Clears items left by the activity or earlier fragments so the inflated menu is not
    // duplicated.
    menu.clear();
    inflater.inflate(R.menu.menu_simple_leagues, menu);
    searchMenuItem = menu.findItem(R.id.action_search);
    refreshMenuItem = menu.findItem(R.id.action_refresh);

    sortMenuItem = menu.findItem(R.id.action_sort_favorite);
    // The sort control is a button inside the item's action view, so its taps arrive here and not
    // in onOptionsItemSelected.
    sortButton = sortMenuItem.getActionView().findViewById(R.id.sort_leagues_favorite_item_button);
    sortButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        presenter.onSortButtonClicked();
      }
    });
    searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
    searchView.setQueryHint(getString(R.string.leagues_search_hint));
    searchView.setOnQueryTextListener(this);
    searchView.setOnSearchClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        presenter.onSearchOpened();
        searchView.requestFocus();
      }
    });
    searchView.setOnCloseListener(new SearchView.OnCloseListener() {
      @Override
      public boolean onClose() {
        presenter.onSearchClosed();
        return false;
      }
    });
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_leagues_list_restyled, container, false);
    Toolbar mToolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
    mToolbar.setVisibility(View.VISIBLE);
    AppCompatActivity eActivity = (AppCompatActivity) activity;
    // The fragment's own toolbar becomes the action bar. When no drawer toggle is attached, the up
    // arrow is shown and handled as android.R.id.home in onOptionsItemSelected.
    eActivity.setSupportActionBar(mToolbar);
    if (!NavigationDrawerHelper.setUpDrawerToggle(eActivity, mToolbar)) {
      ActionBar actionBar = eActivity.getSupportActionBar();
      if (actionBar != null) {
        actionBar.setDisplayHomeAsUpEnabled(true);
      }
    }
    leaguesList = (RecyclerView) rootView.findViewById(R.id.leagues_simple_list);
    emptyView = rootView.findViewById(R.id.empty_view);
    progressView = rootView.findViewById(R.id.progress_view);
    // The adapter gets the presenter and the relay listener, so rows can report events without
    // going through this fragment.
    leaguesAdapter = new LeaguesAdapter(getContext(), leaguesList, presenter, adapterListener);
    leaguesList.setAdapter(leaguesAdapter);
    leaguesList.setItemAnimator(new DefaultItemAnimator());

    upFab = (FloatingActionButton) rootView.findViewById(R.id.favorites_fab_list);
    downFab = (FloatingActionButton) rootView.findViewById(R.id.favorites_fab_summary);
    upFab.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        presenter.onFabClicked(true);
      }
    });
    downFab.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        presenter.onFabClicked(false);
      }
    });
    adBanner = (AdCampaignBannerView) rootView.findViewById(R.id.adFragment);
    // A timer kept across a recreated view is stopped and dropped here; onResume builds the next
    // one.
    if (refreshTimer != null) {
      refreshTimer.cancel();
      refreshTimer = null;
    }

    View leaguesCoverView = rootView.findViewById(R.id.view_cover_leagues);
    // The cover view is hidden on large screens and shown otherwise.
    if (appState.largeScreen) {
      leaguesCoverView.setVisibility(View.GONE);
    } else {
      leaguesCoverView.setVisibility(View.VISIBLE);
    }

    return rootView;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    if (id == android.R.id.home) {
      activity.onBackPressed();
      return true;
    } else if (id == refreshMenuItem.getItemId()) {
      presenter.onRefreshClicked();
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public void onPause() {
    // Closes the soft keyboard while the search view still has its window token.
    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm != null && searchView != null)
      imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
    presenter.onViewPaused();
    // The timer is cancelled right after scheduling, so no refresh runs while the fragment is
    // paused.
    scheduleRefresh();
    refreshTimer.cancel();
    pauseAdBanner();
    adBanner.onPause();
    AATKit.onActivityPause(getActivity());
    super.onPause();
  }

  @Override
  public boolean onQueryTextChange(String newText) {
    // The presenter filters on every keystroke; returning false keeps SearchView's default
    // handling.
    presenter.onSearchQueryChanged(newText);
    return false;
  }

  @Override
  public boolean onQueryTextSubmit(String query) {
    // Submit needs no action because filtering already follows each text change.
    return false;
  }

  @Override
  public void onResume() {
    super.onResume();
    AATKit.onActivityResume(getActivity());
    Analytics.trackScreen(activity, "LeaguesList");
    AdsUtils.loadFullScreenAd(activity, getString(R.string.full_ad_unit_id));
    Analytics.logEvent(getContext(), "league_sort", null);
    // The first call creates and starts a timer when none exists; the second sees the pending flag
    // already cleared and uses the 120 s period.
    scheduleRefresh();
    if (refreshTimer == null) {
      refreshTimer = new RefreshTimer(120000L, refreshTask);
    }
    scheduleRefresh();
    refreshTimer.start();
    adBanner.onResume();
    boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    // On large screens the banner stays paused in portrait and runs in landscape; on other screens
    // it always runs.
    if (appState.largeScreen && !isLandscape)
      pauseAdBanner();
    else {
      resumeAdBanner();
    }
  }

  @Override
  public void onPresenterReady() {
    // listMode picks between sorting and favorite behavior in the presenter.
    presenter.start(listMode);
  }

  @Override
  public void onLeagueClick(League league) {
    // Null leagues are ignored. Large screens replace content_frame in the same activity with the
    // league fragment; other screens open the detail activity.
    if (league != null) {
      if (appState.largeScreen) {
        LeagueFragment.newInstance(
            activity.getSupportFragmentManager(),
            R.id.content_frame,
            league,
            true,
            true);
      } else {
        LeagueDetailActivity.start(activity, league);
      }
    }
  }

  /**
   * Picks 30 s once when a refresh is pending, clearing the flag, else 120 s. For example, with
   * pendingRefresh true the period is 30000 and the next call falls back to 120000. An existing
   * timer is rescheduled in place; otherwise a new one is created and started.
   */
  private void scheduleRefresh() {
    long period;
    if (pendingRefresh) {
      pendingRefresh = false;
      period = 30000L;
    } else {
      period = 120000L;
    }
    if (refreshTimer == null) {
      refreshTimer = new RefreshTimer(period, refreshTask);
      refreshTimer.start();
    } else {
      refreshTimer.reschedule(period, 1L);
    }
  }
}
