/*
 * Shows the user's watchlist of matches grouped by league, as the view half of a pair. Its
 * EventsPresenter, built on a UserRepository, decides what to display and calls back through the
 * EventsView methods to show or hide the list, placeholder, empty notice, sync bar and menu items.
 * Once the presenter is ready, a refresh timer starts and a local broadcast receiver is
 * registered; both feed the presenter, and onPause stops the timer and unregisters the receiver.
 * The menu items exist only after onCreateOptionsMenu and the adapter only after the first
 * showEvents, so the setters that use them need those calls to have run. Leagues are ordered by
 * their first listed kick-off, and the presenter's sort toggle reverses that order.
 */
package com.soldavel.android.soccerlivescores.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.adapters.MatchListAdapter;
import com.soldavel.android.soccerlivescores.analytics.Analytics;
import com.soldavel.android.soccerlivescores.data.repository.UserRepository;
import com.soldavel.android.soccerlivescores.helpers.MatchRowBinder;
import com.soldavel.android.soccerlivescores.helpers.ResourceHelper;
import com.soldavel.android.soccerlivescores.helpers.RowBinder;
import com.soldavel.android.soccerlivescores.listeners.LeagueClickListener;
import com.soldavel.android.soccerlivescores.network.AdsUtils;
import com.soldavel.android.soccerlivescores.network.ApiClient;
import com.soldavel.android.soccerlivescores.network.AppPreferences;
import com.soldavel.android.soccerlivescores.network.ContextMenuActions;
import com.soldavel.android.soccerlivescores.network.NavigationDrawerHelper;
import com.soldavel.android.soccerlivescores.timer.RefreshTimer;
import com.soldavel.android.soccerlivescores.views.adBanner.AdCampaignBannerView;
import com.taltator.addapptr.AATKit;
import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.League;
import app.profile.presenter.EventsPresenter;
import app.client.mobile.core.view.EventsView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The presenter field used throughout is inherited from BasePresenterFragment, typed by EventsView
 * and EventsPresenter.
 */
public class WatchlistFragment extends BasePresenterFragment<EventsView, EventsPresenter> implements EventsView {

    // Reload interval - every 2 minutes
    protected static final int REFRESH_RATE = 120000;

    // Definitions for options menu
    protected static final int OPTIONS_MENU_FILTER = 2;          // Filter
    protected static final int OPTIONS_MENU_CLEAR = 3;           // Clear
    protected static final int OPTIONS_MENU_ORDER = 4;           // Change display order
    protected static final int OPTIONS_MENU_TAGS = 5;            // Search by tag
    protected static final int OPTIONS_MENU_SEARCH = 6;          // Search

    /**
     * The field is static, so every instance shares it. onCreate assigns it, and onCreateView,
     * onResume, setSortDescending and the context menu read it.
     */
    protected static AppState appState;

    /**
     * Each tick asks the presenter to refresh; a tick while presenter is null does nothing. The
     * timer is started in onPresenterReady and stopped in onPause.
     */
    private RefreshTimer refreshTimer = new RefreshTimer(REFRESH_RATE, new Runnable() {
        @Override
        public void run() {
            if (presenter != null) {
                presenter.refreshEvents();
            }
        }
    });

    // Helper variables to keep track of control
    private Toolbar toolbar;
    private ListView listView;
    private RelativeLayout panelLayout;
    private View rootView;
    private View emptyView;
    private View syncView;
    private TextView emptyText;
    private FragmentActivity activity;
    private MatchListAdapter adapter;
    private RowBinder rowBinder;
    private AdCampaignBannerView adBanner;
    /**
     * The comparator in showEvents reads this flag; false puts the earliest kick-off first.
     */
    private boolean sortDescending = false;

    // Options menu items
    private MenuItem filterItem;
    private MenuItem clearItem;
    private MenuItem sortItem;
    private MenuItem tagsItem;
    private MenuItem searchItem;

    public WatchlistFragment() {}

    // Setting up for broadcast messages
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Checking we're added to an activity...
            if (!isAdded()) {
                // Returning here in this case
                return;
            }

            // Favorite and watchlist-update successes call presenter.showEvents(), and add or
            // remove successes trigger presenter.refreshEvents(). Every failure shows the
            // no-events state, with a true flag when ApiClient reports no network. Actions without
            // a case, such as BROADCAST_ACTION_SELECTION_CHANGED, pass through the switch with no
            // effect.
            switch (intent.getAction()) {
                case "BROADCAST_ACTION_FAVORITE_LEAGUE":
                case "BROADCAST_ACTION_FAVORITE_TEAM":
                case "BROADCAST_ACTION_WATCHLIST_UPDATE_SUCCESS":
                    presenter.showEvents();
                    break;
                case "BROADCAST_ACTION_ADD_TO_WATCHLIST_SUCCESS":
                case "BROADCAST_ACTION_REMOVE_FROM_WATCHLIST_SUCCESS":
                    presenter.refreshEvents();
                    break;
                case "BROADCAST_ACTION_WATCHLIST_UPDATE_FAILED":
                case "BROADCAST_ACTION_ADD_TO_WATCHLIST_FAILED":
                case "BROADCAST_ACTION_REMOVE_FROM_WATCHLIST_FAILED":
                    presenter.showNoEvents(!ApiClient.isNetworkAvailable(activity));
                    break;
            }
        }
    };

    // Helper method to reset the toolbar view
    private void setupToolbar() {
        // Getting the toolbar
        toolbar = rootView.findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        // Adding as support action bar
        ((androidx.appcompat.app.AppCompatActivity) activity).setSupportActionBar(toolbar);
        // Getting the icon
        DrawerArrowDrawable arrowDrawable = new DrawerArrowDrawable(activity);
        arrowDrawable.setDirection(2);
        // A progress of 1.0 draws the drawable fully in its arrow form.
        arrowDrawable.setProgress(1.0f);
        // Setting the icon
        toolbar.setNavigationIcon(arrowDrawable);
        // Setting the action listener
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                androidx.fragment.app.FragmentManager fragmentManager = activity.getSupportFragmentManager();

                // Creating a new fragment to display
                MoreFragment newFragment = new MoreFragment();
                // The back stack is cleared first, and the MoreFragment replacement itself is not
                // added to the back stack.
                AdsUtils.clearBackStack(fragmentManager);
                // Creating a new transaction to switch into the fragment
                androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                // Displaying a more fragment
                transaction.replace(R.id.borderedFragmentContainer, newFragment);
                transaction.commit();
            }
        });
        // And finally setting the title
        toolbar.setTitle(R.string.my_football);
        // Set the subtitle
        toolbar.setSubtitle("");
    }

    @Override
    public void setFilterActive(boolean isVisible) {
        // Toggles the tag-search item; like the other menu setters, it needs onCreateOptionsMenu
        // to have created the item first.
        tagsItem.setVisible(isVisible);
    }

    @Override
    public void setEventsVisible(boolean isVisible) {
        if (isVisible) {
            listView.setVisibility(View.VISIBLE);
        }
        else {
            listView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPlaceholderVisible(boolean isVisible) {
        if (isVisible) {
            panelLayout.setVisibility(View.VISIBLE);
        }
        else {
            panelLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Forwards to the adapter, which exists only after the first showEvents call.
     */
    public void setShowScores(boolean isVisible) {
        adapter.setShowScores(isVisible);
    }

    @Override
    public void showEmptyState(EventsEmptyReason reason) {
        String text;
        // NO_EVENTS gets the no-matches text; every other reason gets the connection-error text.
        switch (reason) {
            case NO_EVENTS:
                text = getString(R.string.no_user_search_matches);
                break;
            default:
                text = getString(R.string.error_connecting);
                break;
        }
        emptyText.setText(text);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setLoading(boolean isVisible) {
        if (isVisible) {
            // The last-sync text is read again from AppPreferences each time the bar is shown.
            syncView.setVisibility(View.VISIBLE);
            ((TextView)syncView.findViewById(R.id.textLastSync)).setText(AppPreferences.getLastSyncText(activity));
        }
        else {
            syncView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setSortButton(boolean isVisible, boolean isAscending) {
        // The icon changes only while the item is visible: ascending uses the up icon and
        // descending uses the down icon.
        sortItem.setVisible(isVisible);
        if (isVisible) {
            if (isAscending) {
                sortItem.setIcon(R.drawable.ic_menu_sort_up);
            } else {
                sortItem.setIcon(R.drawable.ic_menu_sort_down);
            }
        }
    }

    @Override
    public void setFilterBarVisible(boolean isVisible) {
        // Shows or hides the search item, whose action view is search_layout.
        searchItem.setVisible(isVisible);
    }

    @Override
    public void setFilterButtonVisible(boolean isVisible) {
        filterItem.setVisible(isVisible);
    }

    /**
     * Displays a simple error message.
     */
    @Override
    public void showLoadError() {
        // Displaying a simple error message
        Toast.makeText(activity, getString(R.string.error_general), Toast.LENGTH_LONG)
            .show();
    }

    @Override
    public void setClearFiltersVisible(boolean isVisible) {
        clearItem.setVisible(isVisible);
    }

    /**
     * Forwards to the adapter, so the first showEvents must have run.
     */
    public void selectAllEvents(boolean isSelected) {
        adapter.selectAllEvents(isSelected);
    }

    /** A tap on the empty notice loads the watchlist again while retry is offered. */
    @Override
    public void setRetryVisible(boolean isVisible) {
        // Passing null removes the listener, so the empty notice stops reacting to taps.
        emptyView.setOnClickListener(isVisible ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.refreshEvents();
            }
        } : null);
    }

    /** Orders the leagues by their first match's kick-off, the latest first when descending. */
    @Override
    public void setSortDescending(boolean descending) {
        sortDescending = descending;
        // With an adapter and a cached eventsPage, the list is sorted again at once; otherwise the
        // flag takes effect at the next showEvents.
        if (adapter != null && appState.eventsPage != null) {
            showEvents(appState.eventsPage.events);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hanging onto the activity
        activity = getActivity();
        // Setting up options menu
        setHasOptionsMenu(true);
        // Getting the app state
        appState = AppState.getInstance();
        // Creating the fragment clears the shared refreshPending flag.
        appState.refreshPending = Boolean.FALSE;
        // One row binder is made per fragment and handed to the adapter when showEvents creates
        // it.
        rowBinder = new MatchRowBinder(activity, 0, true, true);
    }

    // Override to set the option menu
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Check we're added to a current activity
        if (!isAdded()) {
            // Otherwise returning here
            return;
        }
        // Clearing the items
        menu.clear();
        // Adding the search option
        searchItem = menu.add(1, OPTIONS_MENU_SEARCH, 0, "").setActionView(R.layout.search_layout);
        // Setting it to be always visible
        searchItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        // Hiding it as a default
        searchItem.setVisible(false);
        // Adding the filter option
        filterItem = menu.add(1, OPTIONS_MENU_FILTER, 0, getString(R.string.menu_filter_search)).setIcon(R.drawable.ic_menu_filter);
        // Setting it to be always visible, with its word beside the icon
        filterItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        // Hiding it as a default
        filterItem.setVisible(false);
        // Adding the sort order option
        sortItem = menu.add(1, OPTIONS_MENU_ORDER, 0, getString(R.string.menu_org_by_hour)).setIcon(R.drawable.ic_menu_sort_down);
        // Setting it to be always visible
        sortItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        // Hiding it as a default
        sortItem.setVisible(false);
        // Adding the tag search option
        tagsItem = menu.add(1, OPTIONS_MENU_TAGS, 0, getString(R.string.action_search_by_tag)).setIcon(R.drawable.ic_menu_tags);
        // Setting it to be always visible
        tagsItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        // Hiding it as a default
        tagsItem.setVisible(false);
        // Adding the clear option
        clearItem = menu.add(1, OPTIONS_MENU_CLEAR, 0, getString(R.string.clear)).setIcon(R.drawable.ic_menu_select_all);
        // Setting it to be always visible
        clearItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        // Hiding it as a default
        clearItem.setVisible(false);
        // And also calling the super to do the rest
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Finds the views that the EventsView setters use, so those setters need this method to have
     * run.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating the root view...
        rootView = inflater.inflate(R.layout.fragment_watchlist, container, false);
        // Setting up the toolbar
        setupToolbar();
        // When the drawer is enabled, the toolbar is set as the action bar again and passed to
        // NavigationDrawerHelper.setUpDrawerToggle.
        if (!appState.drawerDisabled) {
            // Initializes the drawer
            androidx.appcompat.app.AppCompatActivity supportActivity = (androidx.appcompat.app.AppCompatActivity) activity;
            supportActivity.setSupportActionBar(toolbar);
            NavigationDrawerHelper.setUpDrawerToggle(supportActivity, toolbar);
        }
        // Getting the list control
        listView = rootView.findViewById(R.id.listView);
        panelLayout = rootView.findViewById(R.id.panelLayout);
        emptyView = rootView.findViewById(R.id.layoutEmpty);
        syncView = rootView.findViewById(R.id.layoutSync);
        emptyText = rootView.findViewById(R.id.textEmpty);
        // Setting up the ads
        adBanner = rootView.findViewById(R.id.textAd);
        View adContainer = rootView.findViewById(R.id.layoutAdContainer);
        // Large screens hide the whole ad container and other screens show it; onResume then shows
        // or hides the banner inside it.
        if (appState.largeScreen) {
            adContainer.setVisibility(View.GONE);
        }
        else {
            adContainer.setVisibility(View.VISIBLE);
        }
        return rootView;
    }

    /**
     * Tag search sends the adapter's selected IDs, so it needs an adapter, and home acts as Back.
     * IDs not handled here go to the super call.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) { // Checking the option selected
        switch (item.getItemId()) {
            case OPTIONS_MENU_FILTER: {
                presenter.enableFilterMode();
                return true;
            }
            case OPTIONS_MENU_CLEAR: {
                presenter.clearFilters();
                return true;
            }
            case OPTIONS_MENU_TAGS: {
                presenter.searchByTags(adapter.getSelectedIds());
                return true;
            }
            case OPTIONS_MENU_ORDER: {
                presenter.toggleSortOrder();
                return true;
            }
            case android.R.id.home: {
                activity.onBackPressed();
                return true;
            }
        }
        // Otherwise falling back to super call
        return super.onOptionsItemSelected(item);
    }

    /** A match row's menu: removes the match from the watchlist, or shares it. */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // ContextMenuActions decides the result, given the activity and the shared appState.
        return ContextMenuActions.handleItem(item, activity, appState);
    }

    /**
     * Undoes onPresenterReady: after the banner and AATKit are paused, the receiver is
     * unregistered and the timer stopped.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Unregister since the activity is not visible
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(refreshReceiver);
        // Pausing ads
        adBanner.onPause();
        // Pausing the ad SDK
        AATKit.onActivityPause(getActivity());
        // Cleaning up refresh timer
        refreshTimer.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        AATKit.onActivityResume(getActivity());
        // Logging the screen view
        Analytics.logScreen(activity, "Watchlist");
        // Updating the title
        AdsUtils.updateTitle(activity, getString(R.string.my_football));
        // Setting up the ads
        adBanner.onResume();
        int orientation = getResources().getConfiguration().orientation;
        boolean isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE;
        // The banner shows only on a large screen in portrait. For example, a large screen in
        // landscape, or a phone in either orientation, hides it.
        if (appState.largeScreen && !isLandscape) {
            showAdBanner();
        }
        else {
            hideAdBanner();
        }
    }

    @Override
    public void hideEmptyState() {
        emptyView.setVisibility(View.GONE);
    }

    /**
     * Returns early once the fragment is detached, because building the adapter needs the
     * activity.
     */
    @Override
    public void showEvents(List<League> leagues) {
        if (!isAdded()) return;

        // The adapter and its league click listener are built on first use and reused after that.
        if (adapter == null) {
            adapter = new MatchListAdapter(
                activity,
                new LeagueClickListener(activity.getSupportFragmentManager(), activity, true, true),
                rowBinder,
                new ResourceHelper(activity),
                1
            );
            listView.setAdapter(adapter);
        }
        // Sorting a copy leaves the caller's list in its original order. Collections.sort is
        // stable, so leagues with equal kick-offs keep their incoming order.
        ArrayList<League> sorted = new ArrayList<>(leagues);
        Collections.sort(sorted, new Comparator<League>() {
            @Override
            public int compare(League a, League b) {
                // Example: first kick-offs of 300, 100 and an empty league (0) sort to 0, 100, 300
                // ascending and to 300, 100, 0 descending.
                int order = Long.compare(firstKickOff(a), firstKickOff(b));
                return sortDescending ? -order : order;
            }
        });
        adapter.setLeagues(sorted, Boolean.FALSE);
    }

    /**
     * Takes the league's first listed event rather than searching for the earliest one; a league
     * with no events counts as 0.
     */
    private static long firstKickOff(League league) {
        return league.events.isEmpty() ? 0 : league.events.get(0).utcStartTime;
    }

    /**
     * Starts the timer with 0L, then registers the receiver for the listed actions; onPause
     * reverses both.
     */
    @Override
    public void onPresenterReady() {
        // Starting to fetch results
        refreshTimer.start(0L);
        // Listen for selection change
        IntentFilter filter = new IntentFilter();
        filter.addAction("BROADCAST_ACTION_SELECTION_CHANGED");
        filter.addAction("BROADCAST_ACTION_FAVORITE_LEAGUE");
        filter.addAction("BROADCAST_ACTION_FAVORITE_TEAM");
        filter.addAction("BROADCAST_ACTION_WATCHLIST_UPDATE_SUCCESS");
        filter.addAction("BROADCAST_ACTION_WATCHLIST_UPDATE_FAILED");
        filter.addAction("BROADCAST_ACTION_ADD_TO_WATCHLIST_SUCCESS");
        filter.addAction("BROADCAST_ACTION_REMOVE_FROM_WATCHLIST_SUCCESS");
        filter.addAction("BROADCAST_ACTION_ADD_TO_WATCHLIST_FAILED");
        filter.addAction("BROADCAST_ACTION_REMOVE_FROM_WATCHLIST_FAILED");
        LocalBroadcastManager.getInstance(activity).registerReceiver(refreshReceiver, filter);
    }

    protected void showAdBanner() {
        adBanner.showAd();
    }

    /**
     * Fragment.getContext() returns null while the fragment is not attached.
     */
    public Object getHostContext() {
        return getContext();
    }

    /**
     * Each call builds a new presenter on a new UserRepository.
     */
    @Override
    public EventsPresenter createPresenter() {
        return new EventsPresenter(
            new UserRepository()
        );
    }

    protected void hideAdBanner() {
        adBanner.hideAd();
    }

}
