/*
 * Shows match scores for five consecutive days in a swipeable pager, with search, a filter, a
 * calendar picker, a refresh timer and a banner area. At startup onCreateView starts five
 * OverviewLoader threads that post to updateHandler, which gathers their lists and builds
 * dayGroups and flatGames once all five have arrived. Later reloads go through reloadAll and
 * loadHandler, which fill one adapter page, reset the refresh timer and swap that day's entry
 * through updateDayGroups. loadDateGames queues five DetailLoadTask runs, and onDetailLoaded turns
 * their five results into the League and Event lists kept on the shared AppState. Local
 * broadcasts, registered in onResume and unregistered in onPause, trigger redraws, and a login
 * chain (LoginTask, then UserSettingsTask, then SettingsSyncTask) runs when AppState asks for
 * authentication.
 */
package com.soldavel.android.soccerlivescores.fragments;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.example.gomakit.helpers.AppConfig;
import com.example.gomakit.helpers.AppInitializer;
import com.example.gomakit.helpers.ThemeColors;
import com.example.gomakit.model.AccessToken;
import com.example.gomakit.model.UserSettingsWrapper;
import com.example.gomakit.tasks.LoginTask;
import com.example.gomakit.tasks.SettingsSyncTask;
import com.example.gomakit.tasks.UserSettingsTask;
import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.activities.CalendarActivity;
import com.soldavel.android.soccerlivescores.activities.SearchActivity;
import com.soldavel.android.soccerlivescores.adapters.MatchPagerAdapter;
import com.soldavel.android.soccerlivescores.adapters.SpinnerAdapterFactory;
import com.soldavel.android.soccerlivescores.adapters.TabPagerAdapter;
import com.soldavel.android.soccerlivescores.analytics.Analytics;
import com.soldavel.android.soccerlivescores.broadcast.LeaguesBroadcaster;
import com.soldavel.android.soccerlivescores.helpers.ContextMenuHandler;
import com.soldavel.android.soccerlivescores.helpers.MatchRowBinder;
import com.soldavel.android.soccerlivescores.helpers.ResourceHelper;
import com.soldavel.android.soccerlivescores.listeners.LeagueClickListener;
import com.soldavel.android.soccerlivescores.workers.OverviewLoader;
import com.soldavel.android.soccerlivescores.models.PromoBanner;
import com.soldavel.android.soccerlivescores.models.ThreeWayOdds;
import com.soldavel.android.soccerlivescores.network.AdsUtils;
import com.soldavel.android.soccerlivescores.network.ApiClient;
import com.soldavel.android.soccerlivescores.network.AppPreferences;
import com.soldavel.android.soccerlivescores.network.ContextMenuActions;
import com.soldavel.android.soccerlivescores.network.DateHelper;
import com.soldavel.android.soccerlivescores.network.ErrorLogger;
import com.soldavel.android.soccerlivescores.network.NavigationDrawerHelper;
import com.soldavel.android.soccerlivescores.network.RateDialog;
import com.soldavel.android.soccerlivescores.remote.api.config.loader.ConfigLoader;
import com.soldavel.android.soccerlivescores.tasks.BoxMessageTask;
import com.soldavel.android.soccerlivescores.tasks.DetailLoadTask;
import com.soldavel.android.soccerlivescores.tasks.PromotionsLoadTask;
import com.soldavel.android.soccerlivescores.timer.RefreshTimer;
import com.soldavel.android.soccerlivescores.util.IntentKeys;
import com.soldavel.android.soccerlivescores.views.adBanner.AdCampaignBannerView;
import com.soldavel.android.soccerlivescores.views.dialogs.CalendarPickerDialog;
import com.soldavel.android.soccerlivescores.views.dialogs.ScoreFilterDialog;
import com.soldavel.android.soccerlivescores.views.tab.PagerSlidingTabStrip;
import com.soldavel.android.soccerlivescores.views.viewpager.ScoresViewPager;
import com.soldavel.android.soccerlivescores.views.viewpager.SlideTransformer;
import com.google.android.material.tabs.TabLayout;
import com.taltator.addapptr.AATKit;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.Event;
import lib.sports.live.scores.core.model.League;
import lib.sports.live.scores.core.model.LeagueGames;
import livescores.core.common.data.app.remote.loader.DataLoader;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.regex.Pattern;

public class ScoresFragment extends Fragment
        implements TabPagerAdapter.PageDataSource, PromotionsLoadTask.PromotionsListener,
        BoxMessageTask.BoxMessageCallback, DetailLoadTask.DetailListener {

    /**
     * Set from AppState.getInstance() in onCreate. It is static so the static nested handlers can
     * read it directly, which means onCreate must have run before any handler, listener or menu
     * callback uses it.
     */
    protected static AppState appState;

    // date 0 = -2, date 1 = -1, date 2 = 0, date 3 = 1, date 4 = 2
    private static int selectedPage = 2;

    /**
     * Shown by updateEmptyView when there is nothing to list, and shown by loadHandler when a load
     * fails.
     */
    public View emptyView;
    public PagerSlidingTabStrip tabStrip;
    /**
     * Copied from arg2 of each loader message (1 means true). scheduleRefresh and loadHandler read
     * it to choose a 30 s interval instead of 120 s, and reset it to false once used.
     */
    private boolean fastRefresh = false;
    /**
     * Stays null until onCreateOptionsMenu runs, which is why updateRefreshIcon checks for null
     * first.
     */
    private MenuItem filterItem = null;
    /**
     * setRefreshing switches its action view between the progress layout and nothing to show or
     * hide the loading spinner.
     */
    private MenuItem refreshItem;
    private MenuItem calendarItem;
    private MenuItem favoritesItem;
    private MenuItem leaguesItem;
    private MenuItem sortAscItem;
    private MenuItem sortDescItem;
    /**
     * Shared ThemeColors instance. onCreate writes a full palette into it, chosen by the theme
     * preference.
     */
    private ThemeColors gomaHelper;
    /**
     * Assigned only when AppState requests authentication (in onCreateView or onResume).
     * authListener and loadStatistics read it, so they depend on that having happened first.
     */
    private AppConfig authHelper;
    public SearchView searchView;
    private FragmentActivity activity;
    private ContextMenuHandler contextMenuHandler;
    private ResourceHelper resourceHelper;
    private MatchPagerAdapter scoresAdapter;
    private ViewPager viewPagerTabs;
    private Spinner daySpinner;
    private ScoresViewPager scoresPager;
    private LinearLayout emptyContainer;
    private Toolbar toolbar;
    /**
     * Stays null until scheduleRefresh or onResume creates it. onCreateView drops any timer left
     * from an earlier view so that onResume builds a fresh one.
     */
    private RefreshTimer refreshTimer = null;
    /**
     * Set to the empty string in onCreate and passed unchanged to every setupPage and updatePage
     * call in this class.
     */
    private String searchText;
    /**
     * Written by loadHandler after a successful load, mirroring the non-default-theme preference.
     */
    private Boolean isNetworkOk;
    private AppCompatActivity toolbarActivity;
    private AdCampaignBannerView bannerView;
    /**
     * One LeagueGames per day, indexed like the pages. onCreate may take the cached list,
     * onCreateView replaces it with an empty list, and onDetailLoaded installs the five results.
     * The redraw methods check its size against selectedPage before indexing.
     */
    private ArrayList<LeagueGames> leagueGames;
    private ArrayList<League> currentDayGames;
    /**
     * Built by onDetailLoaded: five lists of converted leagues, one per day index 0..4, also
     * published on AppState.
     */
    private ArrayList<ArrayList<League>> dayGamesByLeague;
    /**
     * The five date strings from loadDateGames (offsets -2..+2). onDetailLoaded copies them into
     * League.date by day index.
     */
    private ArrayList<String> dayLabels;
    private TabLayout tabLayout;
    private TextView emptyText;
    /**
     * Last result from onPromotionsLoaded, passed to every updatePage call.
     */
    private ThreeWayOdds[] teamIds;
    /**
     * Last result from onBoxMessageLoaded, passed as the filter argument to updatePage.
     */
    private PromoBanner selectedFilter;
    private CalendarPickerDialog calendarDialog;
    /**
     * Working list that loadHandler hands to setupPage when the converted day lists are available.
     */
    private ArrayList<League> selectedGames;
    /**
     * Every league of the five day groups in day order. updateHandler and updateDayGroups rebuild
     * it, and openSearch stores it on AppState.
     */
    private ArrayList<League> flatGames;
    /**
     * Collects onDetailLoaded results in arrival order. It starts over when a result arrives while
     * it already holds five.
     */
    private ArrayList<LeagueGames> leagueList;
    /**
     * Every list loadHandler receives is appended here. reloadAll resets it to null before
     * starting a new load.
     */
    private ArrayList<ArrayList<League>> pendingGroups;
    /**
     * Lists from the startup loads in arrival order. groupIndexes holds the matching day index at
     * the same position.
     */
    private ArrayList<ArrayList<League>> loadedGroups;
    /**
     * The five startup lists reordered by day index 0..4. updateDayGroups replaces single entries
     * after a reload.
     */
    private ArrayList<ArrayList<League>> dayGroups;
    /**
     * Both handlers append the start time of the first event of the first league when one exists.
     */
    private ArrayList<Long> requestTimes;
    private ArrayList<Long> updateTimes;
    /**
     * Parallel to loadedGroups: entry j is the day index of loadedGroups.get(j).
     */
    private ArrayList<Integer> groupIndexes;
    /**
     * Receives reload results from reloadAll's OverviewLoader.
     */
    private final ScoresLoadHandler loadHandler = new ScoresLoadHandler(this);
    /**
     * Receives the five startup results from onCreateView.
     */
    private final ScoresUpdateHandler updateHandler = new ScoresUpdateHandler(this);

    /**
     * The runnable every RefreshTimer created here is built with.
     */
    private Runnable refreshTask = new RefreshRunnable(this);

    /**
     * Holds the fragment only through a WeakReference, so a message still queued after the
     * fragment is gone does not keep it reachable.
     */
    private static class ScoresLoadHandler extends Handler {

        /**
         * Cleared by the garbage collector once nothing else references the fragment.
         * handleMessage checks for that.
         */
        private final WeakReference<ScoresFragment> fragmentRef;

        ScoresLoadHandler(ScoresFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // A collected or detached fragment is skipped because the code below uses its views,
            // activity and resources.
            ScoresFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            if (!fragment.isAdded()) return;
            // Message layout as read here: obj is the list of leagues, arg1 the page, arg2 is 1
            // for fast refresh, and what is 0 on success.
            ArrayList<League> games = (ArrayList<League>) msg.obj;
            int pageNumber = msg.arg1;
            // Set on every message, so the last message decides whether the next scheduleRefresh
            // uses 30 s.
            fragment.fastRefresh = msg.arg2 == 1;
            // Lazily created because nothing else initialises these lists.
            if (fragment.requestTimes == null) fragment.requestTimes = new ArrayList<>();
            // The time is recorded only when the first league has at least one event. Empty lists
            // and leagues without events add nothing.
            if (games != null && games.size() > 0 && games.get(0).events != null
                    && games.get(0).events.size() > 0) {
                fragment.requestTimes.add(games.get(0).events.get(0).utcStartTime);
            }
            if (fragment.updateTimes == null) fragment.updateTimes = new ArrayList<>();
            // Like the check above, this one records the time only when the first league has a
            // non-empty events list.
            if (games != null && games.size() > 0 && games.get(0).events != null
                    && games.get(0).events.size() > 0) {
                fragment.updateTimes.add(games.get(0).events.get(0).utcStartTime);
            }
            // pendingGroups keeps every reload result since the last reloadAll, which sets it back
            // to null.
            if (fragment.pendingGroups == null) {
                fragment.pendingGroups = new ArrayList<>();
            }
            fragment.pendingGroups.add(games);
            // Applies once onDetailLoaded has built all five day lists. The day read is pageNumber
            // + 2, so a message for page 0 takes the converted leagues of day index 2.
            if (fragment.dayGamesByLeague != null && fragment.dayGamesByLeague.size() == 5) {
                fragment.selectedGames = new ArrayList<>();
                // selectedGames becomes the same list object as games, so the loop appends the
                // converted leagues into games itself. updateDayGroups later stores that enlarged
                // list.
                fragment.selectedGames = games;
                // Example: with four converted leagues for index 2 and three in games, the page
                // gets seven leagues.
                for (int i = 0; i < fragment.dayGamesByLeague.get(pageNumber + 2).size(); i++) {
                    fragment.selectedGames.add(fragment.dayGamesByLeague.get(pageNumber + 2).get(i));
                }
                // Each call builds a new LeagueClickListener on the activity's fragment manager.
                fragment.scoresAdapter.setupPage(fragment.activity, appState.selectedDay,
                        pageNumber, fragment.selectedGames, new LeagueClickListener(
                                fragment.activity.getSupportFragmentManager(), fragment.activity, true,
                                true), fragment.contextMenuHandler, fragment.resourceHelper,
                        fragment.searchText);
            } else {
                // Without the converted day lists, the page shows only what the loader sent.
                fragment.scoresAdapter.setupPage(fragment.activity, appState.selectedDay,
                        pageNumber, games, new LeagueClickListener(
                                fragment.activity.getSupportFragmentManager(), fragment.activity, true,
                                true), fragment.contextMenuHandler, fragment.resourceHelper,
                        fragment.searchText);
            }
            // Tab titles are rebuilt after every page update.
            fragment.tabStrip.refreshTabs();
            // what == 0 is the success path. Any other value shows the error view and retries
            // after 5 s.
            if (msg.what == 0) {
                // Tells other screens that league data changed. No payload is sent.
                LeaguesBroadcaster.sendUpdate(fragment.activity, null);
                // An error view left from a failed load is re-evaluated now that data arrived.
                if (fragment.emptyView.getVisibility() == View.VISIBLE) {
                    fragment.updateEmptyView();
                }
                // The saved time is what the offline error text shows on a later failure.
                AppPreferences.saveLastSyncTime(fragment.activity, System.currentTimeMillis());
                // Equivalent to assigning the preference value directly.
                if (AppPreferences.isNonDefaultTheme(fragment.activity)) {
                    fragment.isNetworkOk = true;
                } else {
                    fragment.isNetworkOk = false;
                }
                // While AppState has no ad units, the config is fetched. dataListener then
                // refreshes the filter icon and loads the banner.
                if (appState.adUnits.isEmpty()) {
                    ConfigLoader loader = new ConfigLoader();
                    loader.load(fragment.getContext(), fragment.dataListener);
                }
                // Only page 0 keeps refreshing: every 30 s after a fast-refresh message, otherwise
                // every 120 s. Other pages stop the timer until scheduleRefresh runs again.
                if (pageNumber == 0) {
                    if (fragment.fastRefresh) {
                        fragment.fastRefresh = false;
                        // fastRefresh is consumed here, so the next message must set it again to
                        // stay on 30 s.
                        fragment.refreshTimer.restart(30 * 1000, 30 * 1000);
                    } else {
                        fragment.refreshTimer.restart(120 * 1000, 120 * 1000);
                    }
                } else {
                    // Leaves refreshTimer non-null but stopped, so scheduleRefresh restarts it
                    // instead of creating a new one.
                    fragment.refreshTimer.cancel();
                }
            } else {
                // Failure path: the empty view is forced visible with an error message in place of
                // the list.
                fragment.emptyView.setVisibility(View.VISIBLE);
                // Offline shows the last sync text, while online shows the generic network error.
                if (!ApiClient.isNetworkAvailable(fragment.activity)) {
                    fragment.emptyText.setText(AppPreferences.getLastSyncText(fragment.activity));
                } else {
                    fragment.emptyText.setText(fragment.getString(R.string.network_error));
                }
                // Retries every 5 s until a load succeeds and sets a longer interval.
                fragment.refreshTimer.restart(5 * 1000, 5 * 1000);
            }
            // Runs on both paths, so the spinner set by reloadAll always ends here.
            fragment.updateRefreshIcon();
            fragment.setRefreshing(false);
            // handler to add games to grouped day list and unfiltered list
            int day = pageNumber + 2;
            // updateDayGroups does nothing until updateHandler has gathered all five startup
            // lists.
            fragment.updateDayGroups(day, games);
        }
    }

    /**
     * Gathers the five startup lists. Once all have arrived, it builds dayGroups in day order and
     * flatGames from them.
     */
    private static class ScoresUpdateHandler extends Handler {

        private final WeakReference<ScoresFragment> fragmentRef;

        ScoresUpdateHandler(ScoresFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            ScoresFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            if (!fragment.isAdded()) return;
            // Reads the same message layout as ScoresLoadHandler but ignores msg.what, so failed
            // loads are gathered too.
            ArrayList<League> games = (ArrayList<League>) msg.obj;
            int pageNumber = msg.arg1;
            fragment.fastRefresh = msg.arg2 == 1;
            if (fragment.requestTimes == null) fragment.requestTimes = new ArrayList<>();
            if (games != null && games.size() > 0 && games.get(0).events != null
                    && games.get(0).events.size() > 0) {
                fragment.requestTimes.add(games.get(0).events.get(0).utcStartTime);
            }
            if (fragment.updateTimes == null) fragment.updateTimes = new ArrayList<>();
            if (games != null && games.size() > 0 && games.get(0).events != null
                    && games.get(0).events.size() > 0) {
                fragment.updateTimes.add(games.get(0).events.get(0).utcStartTime);
            }
            // Lazily created and never reset here, so they grow with every message this handler
            // receives.
            if (fragment.loadedGroups == null) {
                fragment.loadedGroups = new ArrayList<>();
            }
            if (fragment.groupIndexes == null) {
                fragment.groupIndexes = new ArrayList<>();
            }
            // OverviewLoader reports page n as its day offset n - 2, so adding 2 gives the day
            // index 0..4 that the day groups are matched against.
            int dayIndex = pageNumber + 2;
            // Both lists grow together, so position j pairs a result with its day index.
            fragment.loadedGroups.add(games);
            fragment.groupIndexes.add(dayIndex);
            // The rebuild runs only at exactly five results. A sixth makes both sizes 6, and
            // nothing is rebuilt after that.
            if (fragment.loadedGroups != null && fragment.loadedGroups.size() == 5
                    && fragment.groupIndexes != null && fragment.groupIndexes.size() == 5) {
                fragment.flatGames = new ArrayList<>();
                fragment.dayGroups = new ArrayList<>();
                // Orders the results by day index. Example: arrival indexes [2, 0, 4, 1, 3] give
                // dayGroups = [loaded[1], loaded[3], loaded[0], loaded[4], loaded[2]].
                for (int i = 0; i < 5; i++) {
                    for (int j = 0; j < fragment.groupIndexes.size(); j++) {
                        if (fragment.groupIndexes.get(j) == i) {
                            fragment.dayGroups.add(fragment.loadedGroups.get(j));
                        }
                    }
                }
                // If an index repeated, dayGroups would have more than five entries and flatGames
                // would stay empty.
                if (fragment.dayGroups != null && fragment.dayGroups.size() == 5) {
                    for (int i = 0; i < 5; i++) {
                        for (int j = 0; j < fragment.dayGroups.get(i).size(); j++) {
                            fragment.flatGames.add(fragment.dayGroups.get(i).get(j));
                        }
                    }
                }
            }
        }
    }

    /**
     * Registered in onResume with the same action list and unregistered in onPause, so broadcasts
     * arrive only while the fragment is resumed.
     */
    private BroadcastReceiver resultsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Skips broadcasts that arrive while the fragment is detached, because the handlers
            // below need its views.
            if (!isAdded()) return;
            String action = intent.getAction();
            if (action == null) return;
            // Actions not listed here are ignored.
            switch (action) {
                // Restarts the timer so a refresh runs almost at once.
                case "BROADCAST_ACTION_RELOAD_SCORES":
                    scheduleRefresh();
                    break;
                // Rebuilds the current page from data already held, without a network load.
                case "BROADCAST_ACTION_REDRAW_SCORES":
                    redrawScores();
                    updateRefreshIcon();
                    break;
                // bannerView must exist, so this relies on onCreateView having run.
                case "BROADCAST_ACTION_SHOW_ADS_CHANGED":
                    bannerView.onResume();
                    break;
                // Re-applies the empty-view rule after the banner state changes.
                case "BROADCAST_ACTION_REFRESH_BANNER":
                    updateEmptyView();
                    break;
                // A watchlist change shows the spinner until its success or failure broadcast
                // arrives.
                case "BROADCAST_ACTION_ADD_TO_WATCHLIST":
                case "BROADCAST_ACTION_REMOVE_FROM_WATCHLIST":
                    setRefreshing(true);
                    break;
                // Favorite and watchlist updates only redraw, because the data itself is
                // unchanged.
                case "BROADCAST_ACTION_WATCHLIST_UPDATE_SUCCESS":
                case "BROADCAST_ACTION_FAVORITE_TEAM":
                case "BROADCAST_ACTION_FAVORITE_LEAGUE":
                    redrawScores();
                    break;
                // On success the page is redrawn and the spinner from the request is cleared.
                case "BROADCAST_ACTION_ADD_TO_WATCHLIST_SUCCESS":
                case "BROADCAST_ACTION_REMOVE_FROM_WATCHLIST_SUCCESS":
                    redrawScores();
                    setRefreshing(false);
                    break;
                // On failure only the spinner is cleared, and the page keeps its previous state.
                case "BROADCAST_ACTION_ADD_TO_WATCHLIST_FAILED":
                case "BROADCAST_ACTION_REMOVE_FROM_WATCHLIST_FAILED":
                    setRefreshing(false);
                    break;
            }
        }
    };
    /**
     * Attached through tabStrip in onCreateView, so swipes and tab taps both arrive here.
     */
    private ViewPager.SimpleOnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            if (!isAdded()) return;
            // Re-selecting the current page does nothing. A real change stores the page and
            // triggers an immediate refresh.
            if (position != selectedPage) {
                selectedPage = position;
                scheduleRefresh();
            }
        }
    };

    /**
     * Passed to ConfigLoader by loadHandler when AppState has no ad units.
     */
    private DataLoader.Callback dataListener = new DataLoader.Callback() {
        @Override
        public void onDataLoaded(LinkedHashMap<String, ArrayList<League>> data) {
            updateRefreshIcon();
            // the settings brought the ad units the banner asked for in vain on resume
            bannerView.load();
        }

        @Override
        public void onError() {
            // Do nothing
        }
    };

    /**
     * Does nothing until the menu exists and appState is set. true shows the progress view on the
     * refresh item, and false removes it.
     */
    private void setRefreshing(boolean isRefreshing) {
        if (appState != null && refreshItem != null) {
            if (isRefreshing) {
                refreshItem.setActionView(R.layout.item_refresh_progress);
            } else {
                refreshItem.setActionView(null);
            }
        }
    }

    /**
     * Stores the current day groups and flat list on AppState before starting the search screen.
     * isButton is not used.
     */
    private void openSearch(boolean isButton) {
        Intent intent = new Intent(activity, SearchActivity.class);
        // These may still be null if the five startup loads have not all arrived.
        appState.savedDayGroups = dayGroups;
        appState.savedFlatGames = flatGames;
        startActivity(intent);
        // Set after starting the activity, so the next scheduleRefresh, reloadAll or onCreateView
        // runs loadDateGames again.
        appState.setLoadDates(true);
    }

    /**
     * Static entry point to reloadAll for code that holds only a fragment reference.
     */
    public static void reloadFromHandler(ScoresFragment fragment) {
        fragment.reloadAll();
    }

    /**
     * Redraws the current page from cached data. Before onDetailLoaded has run, leagueGames is
     * empty (for example, size 0 is not greater than page 2), so null is passed.
     */
    private void redrawScores() {
        if (leagueGames.size() > selectedPage) {
            scoresAdapter.updatePage(appState.selectedDay, selectedPage, searchText, teamIds,
                    selectedFilter, leagueGames.get(selectedPage));
        } else {
            scoresAdapter.updatePage(appState.selectedDay, selectedPage, searchText, teamIds,
                    selectedFilter, null);
        }
    }

    /**
     * Like redrawScores, but uses updatePage's boolean result: false schedules a refresh so the
     * page is fetched again.
     */
    private void redrawIfChanged() {
        if (leagueGames.size() > selectedPage) {
            if (!scoresAdapter.updatePage(appState.selectedDay, selectedPage, searchText,
                    teamIds, selectedFilter, leagueGames.get(selectedPage))) {
                scheduleRefresh();
            }
        } else {
            if (!scoresAdapter.updatePage(appState.selectedDay, selectedPage, searchText,
                    teamIds, selectedFilter, null)) {
                scheduleRefresh();
            }
        }
    }

    /**
     * Starts one OverviewLoader for the current page that posts to loadHandler, and re-queues the
     * day loads if AppState asks. Promotions and the box message are refetched either way.
     */
    private void reloadAll() {
        setRefreshing(true);
        try {
            // Each reload starts a fresh list of results.
            pendingGroups = null;
            // Only the selected page is reloaded, and loadHandler places the result on that page.
            OverviewLoader beforeYesterdayLoader = new OverviewLoader(loadHandler, selectedPage,
                    activity);
            beforeYesterdayLoader.start();
            // loadDates is set by openSearch and stays set as far as this class goes.
            if (appState.loadDates) {
                loadDateGames();
            }
        } catch (OutOfMemoryError e) {
            ErrorLogger.handleOutOfMemory();
            setRefreshing(false);
        }
        // These start even after the memory error because they are outside the try block.
        new PromotionsLoadTask(getContext(), this).execute();
        new BoxMessageTask(getContext(), this).execute();
    }

    /**
     * Requests a near-immediate refresh and sets the repeating interval: 120 000 ms normally, or
     * 30 000 ms once after a fast-refresh message.
     */
    private void scheduleRefresh() {
        long refreshDelay = 2 * 60 * 1000;
        // The fast flag is consumed here, so only one schedule uses 30 s per message that set it.
        if (fastRefresh) {
            fastRefresh = false;
            refreshDelay = 30 * 1000;
        }
        // The first call creates and starts the timer. Later calls restart the existing one.
        if (refreshTimer == null) {
            refreshTimer = new RefreshTimer(refreshDelay, refreshTask);
            refreshTimer.start();
        } else {
            // An existing timer refreshes after 1 ms, then every refreshDelay (restart takes
            // period, delay).
            refreshTimer.restart(refreshDelay, 1);
        }
        // Each refresh request also refetches promotions and the box message.
        new PromotionsLoadTask(getContext(), this).execute();
        new BoxMessageTask(getContext(), this).execute();
        // The day loads are queued again only when AppState asks for them.
        if (appState.loadDates) {
            loadDateGames();
        }
    }

    private void clearSelection() {
    }

    private void updateRefreshIcon() {
        if (filterItem != null) {
            // The active filter icon is shown while any of the live, starting-soon or not-finished
            // filters is on.
            if (!appState.filterLive && !appState.filterNotFinished && !appState.filterStartingSoon) {
                filterItem.setIcon(R.drawable.ic_action_filter);
                return;
            }
            filterItem.setIcon(R.drawable.ic_action_filter_active);
        }
    }

    /**
     * Opens the date picker unless one is already showing. The picker starts on today shifted by
     * selectedPage - 2 days, so page 4 opens two days ahead and page 0 two days back.
     */
    private void showCalendarDialog(boolean animate, boolean insertMode) {
        // Prevents stacking dialogs when swipe-out events arrive quickly.
        if (calendarDialog == null || !calendarDialog.isShowing()) {
            Calendar currentDate = Calendar.getInstance();
            // Uses the same page-to-offset mapping as selectedPage: pages 0..4 map to -2..+2.
            currentDate.add(Calendar.DATE, (selectedPage - 2));
            CalendarDay currentDay = CalendarDay.from(currentDate);
            calendarDialog = new CalendarPickerDialog(activity, currentDay,
                    new CalendarPickListener(this));
            // Only swipe-out opens use an animation. insertMode picks the insert style at the end
            // of the pager and the eject style at the start.
            if (animate) {
                Window dialogWindow = calendarDialog.getWindow();
                if (dialogWindow != null) {
                    if (insertMode) {
                        dialogWindow.getAttributes().windowAnimations = R.style.DatePickerInsert;
                    } else {
                        dialogWindow.getAttributes().windowAnimations = R.style.DatePickerEject;
                    }
                }
            }
            calendarDialog.show();
        }
    }

    /**
     * Keeps the banner as the filter for later redraws, then redraws the page using it. The null
     * case matches redrawScores.
     */
    @Override
    public void onBoxMessageLoaded(PromoBanner promoBanner) {
        selectedFilter = promoBanner;
        if (leagueGames.size() > selectedPage) {
            scoresAdapter.updatePage(appState.selectedDay, selectedPage, searchText, teamIds,
                    promoBanner, leagueGames.get(selectedPage));
        } else {
            scoresAdapter.updatePage(appState.selectedDay, selectedPage, searchText, teamIds,
                    promoBanner, null);
        }
    }

    // y-M-d of the day the given number of days away, with month and year rolling over
    private static String shiftedDay(Date date, int days) {
        // Calendar.add rolls months and years. For example, +1 on a month's last day gives day 1
        // of the next month, and month and day are written without zero padding.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, days);
        // MONTH is zero-based in Calendar, hence the + 1.
        return calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-"
                + calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Builds labels for today -2..+2 and queues one DetailLoadTask per day in that order. Each
     * result comes back through onDetailLoaded.
     */
    public void loadDateGames() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdfYear = new SimpleDateFormat("yyyy");
        SimpleDateFormat sdfMonth = new SimpleDateFormat("MM");
        SimpleDateFormat sdfDay = new SimpleDateFormat("dd");
        // All five days are taken from this one timestamp, so they stay consecutive even if the
        // call runs across midnight.
        Date fromDate = new Date(System.currentTimeMillis());
        String yearFrom = sdfYear.format(fromDate);
        String monthFrom = sdfMonth.format(fromDate);
        String dayFrom = sdfDay.format(fromDate);
        String dayFromDateMinus2 = shiftedDay(fromDate, -2);
        String dayFromDateMinus1 = shiftedDay(fromDate, -1);
        // parseInt drops leading zeros so this matches the unpadded shiftedDay form, for example
        // "07" becomes 7.
        String dayFromDate = Integer.parseInt((yearFrom)) + "-"
                + Integer.parseInt(monthFrom) + "-" + Integer.parseInt(dayFrom);
        String dayFromDatePlus1 = shiftedDay(fromDate, 1);
        String dayFromDatePlus2 = shiftedDay(fromDate, 2);
        // Rebuilt on every call. onDetailLoaded reads it by day index.
        dayLabels = new ArrayList<>();
        dayLabels.add(dayFromDateMinus2);
        dayLabels.add(dayFromDateMinus1);
        // Unlike the other four, this label uses the zero-padded yyyy-MM-dd form, while the task
        // below receives the unpadded dayFromDate.
        dayLabels.add(sdf.format(fromDate));
        dayLabels.add(dayFromDatePlus1);
        dayLabels.add(dayFromDatePlus2);

        // The day loads run one after another (onDetailLoaded keeps their results in arrival
        // order as the days -2..+2). If that throws, the same task is run with plain execute.
        try {
            DetailLoadTask detailLoadTask = new DetailLoadTask(getContext(), dayFromDateMinus2, this);
            detailLoadTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
        } catch (Exception e) {
            DetailLoadTask detailLoadTask = new DetailLoadTask(getContext(), dayFromDateMinus2, this);
            detailLoadTask.execute();
        }

        try {
            DetailLoadTask detailLoadTask = new DetailLoadTask(getContext(), dayFromDateMinus1, this);
            detailLoadTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
        } catch (Exception e) {
            DetailLoadTask detailLoadTask = new DetailLoadTask(getContext(), dayFromDateMinus1, this);
            detailLoadTask.execute();
        }

        try {
            DetailLoadTask detailLoadTask = new DetailLoadTask(getContext(), dayFromDate, this);
            detailLoadTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
        } catch (Exception e) {
            DetailLoadTask detailLoadTask = new DetailLoadTask(getContext(), dayFromDate, this);
            detailLoadTask.execute();
        }

        try {
            DetailLoadTask detailLoadTask = new DetailLoadTask(getContext(), dayFromDatePlus1, this);
            detailLoadTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
        } catch (Exception e) {
            DetailLoadTask detailLoadTask = new DetailLoadTask(getContext(), dayFromDatePlus1, this);
            detailLoadTask.execute();
        }

        try {
            DetailLoadTask detailLoadTask = new DetailLoadTask(getContext(), dayFromDatePlus2, this);
            detailLoadTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
        } catch (Exception e) {
            DetailLoadTask detailLoadTask = new DetailLoadTask(getContext(), dayFromDatePlus2, this);
            detailLoadTask.execute();
        }
    }

    /**
     * After login, stores the token on AppConfig and AppInitializer, records the large-screen
     * flag, then fetches user settings. Errors are ignored.
     */
    private com.example.gomakit.tasks.LoginTask.Listener authListener = new com.example.gomakit.tasks.LoginTask.Listener() {
        @Override
        public void onLoaded(AccessToken result) {
            // The token is stored before loadUserProfile because loadStatistics reads it from
            // authHelper later.
            authHelper.setToken(result.accessToken);
            AppInitializer appInitializer = AppInitializer.getInstance();
            appInitializer.accessToken = result.accessToken;
            appInitializer.isTablet = appState.largeScreen;
            // Continues the chain: user settings can lead to loadStatistics.
            loadUserProfile(result);
        }

        @Override
        public void onError(String message) {
            // Do nothing
        }
    };

    /**
     * Fetches user settings with the new token on the thread pool. If that call throws, the same
     * task runs through plain execute.
     */
    public void loadUserProfile(AccessToken accessToken) {
        try{
            UserSettingsTask userSettingsTask = new UserSettingsTask(userListener, accessToken.accessToken);
            // The pool lets this run alongside the serial day loads.
            userSettingsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }catch (Exception e){
            UserSettingsTask userSettingsTask = new UserSettingsTask(userListener, accessToken.accessToken);
            userSettingsTask.execute();
        }
    }

    /**
     * Starts loadStatistics only when the settings say favourites are sent. Errors are ignored.
     */
    private UserSettingsTask.Listener userListener = new UserSettingsTask.Listener() {
        @Override
        public void onLoaded(UserSettingsWrapper userSettings) {
            // Boolean.TRUE.equals treats null as false, so a missing flag skips the sync.
            if(Boolean.TRUE.equals(userSettings.userSettings.sendFavourites))
                loadStatistics();
        }

        @Override
        public void onError(String message) {
            // Do nothing
        }
    };

    /**
     * Stops the banner's own refresh cycle. onPause and large-screen portrait resumes use this.
     */
    protected void reloadBanner() {
        bannerView.stopRefresh();
    }

    /**
     * Restarts the banner refresh cycle, used by onResume except on large screens in portrait.
     */
    protected void resumeBanner() {
        bannerView.startRefresh();
    }

    /**
     * Returns true so the menu treats the click as handled.
     */
    public boolean onSearchClicked(MenuItem item) {
        openSearch(true);
        return true;
    }

    /**
     * Flips the check mark, stores the new state on AppState and in preferences, then redraws with
     * it.
     */
    public boolean onFavoritesToggled(MenuItem item) {
        favoritesItem.setChecked(!favoritesItem.isChecked());
        // Read back from the item, so AppState always matches the check mark shown.
        appState.favoritesOnly = favoritesItem.isChecked();
        AppPreferences.saveBoolean(getContext(), getString(R.string.key_show_favorites_only),
                appState.favoritesOnly);
        redrawScores();
        // Returning false lets other handlers also see the click.
        return false;
    }

    /**
     * Opens the store listing when installed from the Play Store, otherwise the rate URL from
     * AppState.
     */
    public void onCalendarClicked(View v) {
        if (AppPreferences.isInstalledFromPlayStore(activity)) {
            RateDialog.openStore(activity);
        } else {
            RateDialog.openUrl(activity, appState.rateUrl);
        }
    }

    /**
     * On large screens the picked day is shown by replacing the matches container with
     * DayGamesFragment. Otherwise CalendarActivity is started. Both receive the date under the
     * same extra key.
     */
    public void openDay(CalendarDay pickedDate) {
        if (appState.largeScreen) {
            Bundle args = new Bundle();
            args.putParcelable(IntentKeys.pickedDateExtra, pickedDate);
            Fragment dayFragment = new DayGamesFragment();
            dayFragment.setArguments(args);
            final FragmentManager fragmentManager = activity.getSupportFragmentManager();
            // Banners are cleared before the replacement so none stay attached to the outgoing
            // view.
            AdsUtils.clearBanners(fragmentManager);
            final FragmentTransaction transaction = fragmentManager.beginTransaction()
                    .replace(R.id.matches_fragment, dayFragment);
            // Back returns to the scores list.
            transaction.addToBackStack(null);
            transaction.commit();
        } else {
            // Phones open the day in a separate activity.
            Intent intent = new Intent(activity, CalendarActivity.class);
            intent.putExtra(IntentKeys.pickedDateExtra, pickedDate);
            startActivity(intent);
        }
    }

    public void updateEmptyView() {
        // While the day's list shows matches and the hint is not dismissed, the empty view is
        // hidden. Otherwise the view shows either the "no games" text or the hint text.
        if (appState.hasMatches && !appState.emptyHintDismissed) {
            emptyView.setVisibility(View.GONE);
        } else {
            if (!appState.hasMatches) {
                emptyText.setText(getString(R.string.no_games));
            } else {
                emptyText.setText(getString(R.string.hints_empty));
            }
            emptyView.setVisibility(View.VISIBLE);
            // A new click listener is set each time the view is shown.
            emptyView.setOnClickListener(new ScoresClickListener(this));
        }
    }

    /**
     * Given to SettingsSyncTask. Both outcomes are ignored.
     */
    private SettingsSyncTask.SyncListener statsListener =
            new SettingsSyncTask.SyncListener() {
        @Override
        public void onSuccess() {
            // Do nothing
        }

        @Override
        public void onError(String message) {
            // Do nothing
        }
    };

    /**
     * Sends user teams, favorite teams and leagues as three int arrays. An array stays null when
     * its list is null or empty. Entries whose id is empty or not numeric stay 0. Example: ids
     * "12", "", "x" give [12, 0, 0].
     */
    public void loadStatistics() {
        int[] categories = null;
        int[] teams = null;
        int[] leagues = null;
        // The arrays keep list positions, so skipped ids leave 0 in their slot rather than
        // shortening the array.
        if (appState.user.teams != null && appState.user.teams.size() > 0) {
            categories = new int[appState.user.teams.size()];
            for (int i = 0; i < appState.user.teams.size(); i++) {
                // Both conditions test the same thing: the id is not empty.
                if (!appState.user.teams.get(i).id.equals("")
                        && appState.user.teams.get(i).id.length() > 0) {
                    try {
                        // Non-numeric ids throw and are skipped. Ids beyond int range throw too.
                        categories[i] = Integer.parseInt(appState.user.teams.get(i).id);
                    } catch (Exception e) {
                        // Do nothing
                    }
                }
            }
        }
        if (appState.user.favoriteTeams != null && appState.user.favoriteTeams.size() > 0) {
            teams = new int[appState.user.favoriteTeams.size()];
            for (int i = 0; i < appState.user.favoriteTeams.size(); i++) {
                if (!appState.user.favoriteTeams.get(i).id.equals("")
                        && appState.user.favoriteTeams.get(i).id.length() > 0) {
                    try {
                        teams[i] = Integer.parseInt(appState.user.favoriteTeams.get(i).id);
                    } catch (Exception e) {
                        // Do nothing
                    }
                }
            }
        }
        if (appState.user.leagues != null && appState.user.leagues.size() > 0) {
            leagues = new int[appState.user.leagues.size()];
            for (int i = 0; i < appState.user.leagues.size(); i++) {
                if (!appState.user.leagues.get(i).id.equals("")
                        && appState.user.leagues.get(i).id.length() > 0) {
                    try {
                        leagues[i] = Integer.parseInt(appState.user.leagues.get(i).id);
                    } catch (Exception e) {
                        // Do nothing
                    }
                }
            }
        }

        // Uses the token and user id put on authHelper by the login chain, so authHelper must
        // already be assigned.
        try{
            SettingsSyncTask syncTask = new SettingsSyncTask(statsListener, authHelper.getToken(),
                    authHelper.getUserId(), categories, teams, leagues);
            // If scheduling on the pool throws, the task below runs through plain execute.
            syncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }catch (Exception e){
            SettingsSyncTask syncTask = new SettingsSyncTask(statsListener, authHelper.getToken(),
                    authHelper.getUserId(), categories, teams, leagues);
            syncTask.execute();
        }
    }

    /**
     * Handles the action and returns false, so the selection can still reach other handlers.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        ContextMenuActions.handleItem(item, activity, appState);
        return false;
    }

    /**
     * Resolves the shared singletons, builds the row binder and resource helper, writes the theme
     * palette and turns on the options menu. This must come before onCreateView and the handlers,
     * which read these fields.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appState = AppState.getInstance();
        activity = getActivity();
        gomaHelper = ThemeColors.getInstance();
        appState.reloadRequired = false;
        // onCreateView later replaces this with an empty list, so the cached value applies only
        // until then.
        if (appState.cachedLeagueGames != null && appState.cachedLeagueGames.size() > 0) {
            leagueGames = appState.cachedLeagueGames;
        }
        // Every page update receives this empty search text.
        searchText = "";
        clearSelection();
        // Row binder used by every page. It hides the adapter's tips as soon as a live or
        // not-started match row is bound.
        contextMenuHandler = new MatchRowBinder(activity, 1, true, true) {
            @Override
            public void bindRow(Event rowGame, League parentGroup) {
                super.bindRow(rowGame, parentGroup);
                // Finished matches leave the tips as they are.
                if (rowGame.live || rowGame.notStarted) {
                    scoresAdapter.hideTips();
                }
            }
        };
        // Passed to every setupPage call in loadHandler.
        resourceHelper = new ResourceHelper(activity);

        // The two palettes share primary, accent, alert and hint colors and differ in surface,
        // card, text, divider and link colors.
        if (AppPreferences.isNonDefaultTheme(getContext())) {
            gomaHelper.setPrimaryColor("#ff5ba465");
            gomaHelper.setAccentColor("#fff4c712");
            gomaHelper.setAlertColor("#cc2f2f");
            gomaHelper.setOnPrimaryColor("#ffffff");
            gomaHelper.setOnSurfaceColor("#ffefefef");
            gomaHelper.setSurfaceColor("#FF161616");
            gomaHelper.setCardColor("#ff303030");
            gomaHelper.setDividerColor("#ffdfdfdf");
            gomaHelper.setHintColor("#8c96a0");
            gomaHelper.setTitleColor("#ffffff");
            gomaHelper.setSubtitleColor("#ffffff");
            gomaHelper.setDescriptionColor("#ffffff");
            gomaHelper.setLinkColor("#ffffff");
        } else {
            gomaHelper.setPrimaryColor("#ff5ba465");
            gomaHelper.setAccentColor("#fff4c712");
            gomaHelper.setAlertColor("#cc2f2f");
            gomaHelper.setOnPrimaryColor("#FF161616");
            gomaHelper.setOnSurfaceColor("#ff303030");
            gomaHelper.setSurfaceColor("#ffffff");
            gomaHelper.setCardColor("#ffefefef");
            gomaHelper.setDividerColor("#FF161616");
            gomaHelper.setHintColor("#8c96a0");
            gomaHelper.setTitleColor("#FF161616");
            gomaHelper.setSubtitleColor("#FF161616");
            gomaHelper.setDescriptionColor("#FF161616");
            gomaHelper.setLinkColor("#FF161616");
        }
        // Required for onCreateOptionsMenu and onOptionsItemSelected to be called.
        setHasOptionsMenu(true);
    }

    /**
     * Stores the menu items used elsewhere and attaches click listeners for search and favorites.
     * The other items are handled in onOptionsItemSelected.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        if (!isAdded()) {
            return;
        }

        // Clearing first drops items already in the menu so the inflated ones are not duplicated.
        menu.clear();
        menuInflater.inflate(R.menu.menu_scores, menu);

        MenuItem searchItem = menu.findItem(R.id.search);
        searchItem.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
        searchItem.setOnMenuItemClickListener(new MenuItemClickListener(this));

        filterItem = menu.findItem(R.id.menu_scores_filter);
        refreshItem = menu.findItem(R.id.menu_scores_refresh);
        // The refresh item starts with the spinner showing, and loadHandler's setRefreshing(false)
        // clears it.
        refreshItem.setActionView(R.layout.item_refresh_progress);
        calendarItem = menu.findItem(R.id.calendar);

        favoritesItem = menu.findItem(R.id.menu_scores_favorites);
        // Restores the saved favorites-only state on the check mark.
        favoritesItem.setChecked(appState.favoritesOnly);
        favoritesItem.setOnMenuItemClickListener(new FavoritesToggleListener(this));

        leaguesItem = menu.findItem(R.id.menu_scores_leagues);
        sortAscItem = menu.findItem(R.id.menu_sort_az);
        sortDescItem = menu.findItem(R.id.menu_sort_za);
    }

    @SuppressLint("ResourceType")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Starts all startup loads, wires the toolbar, pager, tabs, day spinner and empty view,
        // then starts a guest login if AppState asks for one.
        View view = inflater.inflate(R.layout.fragment_scores, container, false);
        // Fresh accumulators, so day results from a previous view are not mixed in.
        leagueList = new ArrayList<>();
        leagueGames = new ArrayList<>();
        // Promotions and the box message are fetched immediately, while the pager is still being
        // set up.
        PromotionsLoadTask promoTask = new PromotionsLoadTask(getContext(), this);
        promoTask.execute();
        BoxMessageTask boxTask = new BoxMessageTask(getContext(), this);
        boxTask.execute();
        // The startup loads use updateHandler with pages 0, 1, 2, 3 and 4. These report day
        // indexes 0..4, one for each of the day groups.
        OverviewLoader beforeYesterdayLoader = new OverviewLoader(updateHandler, 0, activity);
        beforeYesterdayLoader.start();
        OverviewLoader yesterdayLoader = new OverviewLoader(updateHandler, 1, activity);
        yesterdayLoader.start();
        OverviewLoader todayLoader = new OverviewLoader(updateHandler, 2, activity);
        todayLoader.start();
        OverviewLoader tomorrowLoader = new OverviewLoader(updateHandler, 3, activity);
        tomorrowLoader.start();
        OverviewLoader afterTomorrowLoader = new OverviewLoader(updateHandler, 4, activity);
        afterTomorrowLoader.start();
        // The toolbar becomes the activity's action bar, so this cast assumes an AppCompatActivity
        // host.
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbarActivity = (AppCompatActivity) activity;
        toolbarActivity.setSupportActionBar(toolbar);
        NavigationDrawerHelper.setUpDrawerToggle(toolbarActivity, toolbar);
        // The adapter shares the global AppState.
        scoresAdapter = new MatchPagerAdapter(activity, appState);
        scoresPager = (ScoresViewPager) view.findViewById(R.id.scores_pager);
        scoresPager.setAdapter(scoresAdapter);
        // Restores the static page, which may differ from the default after earlier use.
        scoresPager.setCurrentItem(selectedPage);
        scoresPager.setPageTransformer(true, new SlideTransformer());
        // Swiping past either end of the pager opens the date picker with an animation.
        scoresPager.setOnSwipeOutListener(new ScoresViewPager.OnSwipeOutListener() {
            @Override
            public void onSwipeOutStart() {
                showCalendarDialog(true, false);
            }

            @Override
            public void onSwipeOutEnd() {
                showCalendarDialog(true, true);
            }
        });
        emptyContainer = (LinearLayout) view.findViewById(R.id.top_container);
        // Tab text and indicator colors come from fixed resources, not from the palette set in
        // onCreate.
        tabLayout = view.findViewById(R.id.tabs);
        tabLayout.setTabTextColors(ColorStateList.valueOf(
                getContext().getResources().getColor(R.color.dark_dim_gray)));
        tabLayout.setSelectedTabIndicatorColor(
                getContext().getResources().getColor(R.color.sea_gray));
        viewPagerTabs = view.findViewById(R.id.tab_viewpager);
        daySpinner = (Spinner) view.findViewById(R.id.day_spinner);
        // Spinner positions are stored as AppState.selectedDay, so the adapter's order must match
        // what selectedDay means to the page adapter.
        daySpinner.setAdapter(SpinnerAdapterFactory.create(activity));
        daySpinner.setSelection(appState.selectedDay);
        // Changing the day redraws the page and saves the choice.
        daySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View selectedView, int position,
                                       long id) {
                // Written before redrawScores, which reads it.
                appState.selectedDay = position;
                redrawScores();
                AppPreferences.saveInt(activity, getString(R.string.key_selected_day),
                        appState.selectedDay);
                clearSelection();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Do nothing
            }
        });
        // The strip is bound to the scores pager and forwards page changes to pageListener.
        tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.tabs_strip);
        tabStrip.setViewPager(scoresPager);
        tabStrip.setOnPageChangeListener(pageListener);
        bannerView = (AdCampaignBannerView) view.findViewById(R.id.banner);
        // The views must be found before updateEmptyView, which uses them.
        emptyView = view.findViewById(R.id.empty_calendar_container);
        emptyText = (TextView) view.findViewById(R.id.empty_calendar_text);
        // Hides or shows the empty view based on the AppState flags at creation time.
        updateEmptyView();

        // A timer from an earlier view is dropped, so onResume creates a new 120 s one.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }

        // The ad layout shows only on small screens.
        View adLayout = view.findViewById(R.id.bannerlayout);
        if (!appState.largeScreen) {
            adLayout.setVisibility(View.VISIBLE);
        } else {
            adLayout.setVisibility(View.GONE);
        }

        // Day loads run here only if AppState already asks for them.
        if (appState.loadDates) {
            loadDateGames();
        }

        // Either auth flag triggers the guest login. Both are cleared so later resumes do not
        // repeat it.
        if (appState.authRequired || appState.guestAuthRequired) {
            authHelper = AppConfig.getInstance();
            // Without a user id, the local id is used and the user counts as logged out.
            if (appState.user.id.isEmpty()) {
                authHelper.setUserId(appState.localUserId);
                authHelper.setLoggedIn(false);
            } else {
                authHelper.setUserId(appState.user.id);
                authHelper.setLoggedIn(true);
            }

            // The login sends the subscription as "1" or "0".
            String subscribed = "0";
            if(appState.subscribed) subscribed = "1";

            Log.e( "dd", "Do Auth");
            // Cleared before starting the task, so a failed login is not retried here.
            appState.authRequired = false;
            appState.guestAuthRequired = false;
            // Runs on the thread pool. If that throws, the same login runs through plain execute.
            try{
                LoginTask task = new LoginTask(authListener, "CLIENT_ID_PLACEHOLDER", "CLIENT_SECRET_PLACEHOLDER",
                        "guest", authHelper.guestId, "android",
                        authHelper.deviceId, appState.pushId, subscribed);

                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }catch (Exception e){
                new LoginTask(authListener, "CLIENT_ID_PLACEHOLDER", "CLIENT_SECRET_PLACEHOLDER",
                        "guest", authHelper.guestId, "android",
                        authHelper.deviceId, appState.pushId, subscribed).execute();
            }
        }
        return view;
    }

    /**
     * Destroys the banner and hides the keyboard if a search view is attached.
     */
    @Override
    public void onDestroy() {
        if (bannerView != null) {
            bannerView.onDestroy();
        }

        // Uses the activity stored in onCreate, which may differ from the current getActivity().
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && searchView != null) {
            imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
        }

        super.onDestroy();
    }

    /**
     * Called when a day load fails. onDetailLoaded clears this flag after five successful results.
     */
    @Override
    public void onError() {
        appState.hasLoadError = true;
    }

    /**
     * Matches the click against items stored in onCreateOptionsMenu, which must have run first.
     * Unmatched items return false.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == filterItem.getItemId()) {
            ScoreFilterDialog.createFilterDialog(activity,
                    activity.getLayoutInflater(), appState).show();
            return true;
        } else if (itemId == refreshItem.getItemId()) {
            scheduleRefresh();
            return true;
        } else if (itemId == calendarItem.getItemId()) {
            showCalendarDialog(false, false);
            return true;
        } else if (itemId == sortAscItem.getItemId()) {
            // The two items reuse setRefreshing on the adapter: false unfolds every league of the
            // page (expand all), true folds them (collapse all).
            scoresAdapter.setRefreshing(selectedPage, false);
            return true;
        } else if (itemId == sortDescItem.getItemId()) {
            scoresAdapter.setRefreshing(selectedPage, true);
            return true;
        } else if (itemId == leaguesItem.getItemId()) {
            // Opens the league list in list mode, replacing the main container with a back stack
            // entry.
            Fragment fragment = new LeaguesListFragment();
            Bundle bundle = new Bundle();
            // The list fragment reads this flag from its arguments.
            bundle.putBoolean("INTENT_EXTRA_LEAGUES_LIST_MODE", true);
            fragment.setArguments(bundle);
            FragmentTransaction transaction  = activity.getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.main_fragment, fragment);
            // The named back stack entry lets this transaction be popped by name.
            transaction.addToBackStack("NavigationController");
            transaction.commit();
            return true;
        }
        return false;
    }

    /**
     * Mirrors onResume: closes the picker, hides the keyboard, unregisters the receiver, stops the
     * timer and pauses the banner and the ad SDK.
     */
    @Override
    public void onPause() {
        if (calendarDialog != null && calendarDialog.isShowing()) {
            calendarDialog.cancel();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && searchView != null) {
            imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
        }
        // Receiver unregistration must match the registration in onResume, since broadcasts are
        // expected only while resumed.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(resultsReceiver);
        // onResume always creates the timer, so it is non-null here after a normal resume.
        refreshTimer.cancel();
        // Stops the banner refresh before the banner itself is paused.
        reloadBanner();
        bannerView.onPause();
        // The ad SDK is told of the pause before the fragment finishes pausing.
        AATKit.onActivityPause(getActivity());
        super.onPause();
    }

    /**
     * Registers the broadcast receiver, makes sure a 120 s timer exists, redraws (refreshing if
     * the page was not updated), starts the timer and resumes the banner. It also repeats the
     * guest login if AppState still asks.
     */
    @Override
    public void onResume() {
        super.onResume();
        AATKit.onActivityResume(getActivity());
        Analytics.trackScreen(activity, "Scores");
        AdsUtils.showBanners(activity, "");
        // The same actions resultsReceiver handles. An action not added here never reaches it.
        IntentFilter filter = new IntentFilter();
        filter.addAction("BROADCAST_ACTION_RELOAD_SCORES");
        filter.addAction("BROADCAST_ACTION_REDRAW_SCORES");
        filter.addAction("BROADCAST_ACTION_SHOW_ADS_CHANGED");
        filter.addAction("BROADCAST_ACTION_FAVORITE_LEAGUE");
        filter.addAction("BROADCAST_ACTION_FAVORITE_TEAM");
        filter.addAction("BROADCAST_ACTION_REFRESH_BANNER");
        filter.addAction("BROADCAST_ACTION_WATCHLIST_UPDATE_SUCCESS");
        filter.addAction("BROADCAST_ACTION_ADD_TO_WATCHLIST");
        filter.addAction("BROADCAST_ACTION_ADD_TO_WATCHLIST_SUCCESS");
        filter.addAction("BROADCAST_ACTION_ADD_TO_WATCHLIST_FAILED");
        filter.addAction("BROADCAST_ACTION_REMOVE_FROM_WATCHLIST");
        filter.addAction("BROADCAST_ACTION_REMOVE_FROM_WATCHLIST_SUCCESS");
        filter.addAction("BROADCAST_ACTION_REMOVE_FROM_WATCHLIST_FAILED");
        LocalBroadcastManager.getInstance(activity).registerReceiver(resultsReceiver, filter);
        // A timer created here uses 120 s. A timer left by scheduleRefresh keeps its interval.
        if (refreshTimer == null) {
            refreshTimer = new RefreshTimer(120 * 1000, refreshTask);
        }
        // Runs before the timer starts, so a refresh it schedules restarts the timer before the
        // first tick.
        redrawIfChanged();
        refreshTimer.start();
        bannerView.onResume();
        // On large screens in portrait the banner refresh stays stopped. Every other case restarts
        // it.
        boolean orientationLandscape = getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
        if (appState.largeScreen && !orientationLandscape) {
            reloadBanner();
        } else {
            resumeBanner();
        }

        // Unlike onCreateView, only authRequired is checked here, not guestAuthRequired.
        if(appState.authRequired){
            authHelper = AppConfig.getInstance();
            if (appState.user.id.isEmpty()) {
                authHelper.setUserId(appState.localUserId);
                authHelper.setLoggedIn(false);
            } else {
                authHelper.setUserId(appState.user.id);
                authHelper.setLoggedIn(true);
            }

            String subscribed = "0";
            if(appState.subscribed) subscribed = "1";

            // Cleared before the task runs, so a failed login waits for the flag to be set again.
            appState.authRequired = false;
            try {
                LoginTask task = new LoginTask(authListener, "CLIENT_ID_PLACEHOLDER", "CLIENT_SECRET_PLACEHOLDER",
                        "guest", authHelper.guestId, "android",
                        authHelper.deviceId, appState.pushId, subscribed);

                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } catch (Exception e) {
                new LoginTask(authListener, "CLIENT_ID_PLACEHOLDER", "CLIENT_SECRET_PLACEHOLDER",
                        "guest", authHelper.guestId, "android",
                        authHelper.deviceId, appState.pushId, subscribed).execute();
            }
        }
    }

    /**
     * Stores the ids and redraws the current page with them. The null case matches redrawScores.
     */
    @Override
    public void onPromotionsLoaded(ThreeWayOdds[] promotionIds) {
        teamIds = promotionIds;
        if (leagueGames.size() > selectedPage) {
            scoresAdapter.updatePage(appState.selectedDay, selectedPage, searchText, teamIds,
                    selectedFilter, leagueGames.get(selectedPage));
        } else {
            scoresAdapter.updatePage(appState.selectedDay, selectedPage, searchText, teamIds,
                    selectedFilter, null);
        }
    }

    /**
     * Moves viewPagerTabs rather than the scores pager.
     */
    @Override
    public void setPage(int pageNumber) {
        viewPagerTabs.setCurrentItem(pageNumber);
    }

    /**
     * The parameter shadows the field, so this.leagueGames below refers to the field. On the fifth
     * result it publishes the list and converts each day's groups and games into League and Event
     * objects.
     */
    @Override
    public void onDetailLoaded(LeagueGames leagueGames) {
        // A result arriving after five starts a new batch, so a second run of loadDateGames does
        // not mix with the first.
        if (leagueList.size() == 5) {
            leagueList = new ArrayList<>();
        }
        leagueList.add(leagueGames);

        // Nothing below runs for the first four results of a batch.
        if (leagueList.size() == 5) {
            appState.cachedLeagueGames = new ArrayList<>();
            // Five results are needed before anything is published, so this runs only when
            // leagueList has exactly five entries, one per day. Entries are kept in arrival order,
            // which is day order: loadDateGames runs the loads one after another.
            appState.cachedLeagueGames = leagueList;
            // hasLoadError is cleared here on success, and onError sets it to true.
            appState.hasLoadError = false;
            // Field and cache both refer to the same list as leagueList.
            this.leagueGames = leagueList;
            // selectedPage indexes the list directly, so pages 0..4 use the day results in queue
            // order.
            scoresAdapter.updatePage(appState.selectedDay, selectedPage, searchText, teamIds,
                    selectedFilter, leagueList.get(selectedPage));

            // assign games to league map structure
            dayGamesByLeague = new ArrayList<>();
            // Each pass builds one day's league list. An empty day still adds an empty list, so
            // dayGamesByLeague always ends with five entries.
            for (int i = 0; i < 5; i++) {
                LeagueGames leagueGamesMatches = this.leagueGames.get(i);
                currentDayGames = new ArrayList<>();

                // A day without groups adds an empty list.
                if (leagueGamesMatches.groups != null && leagueGamesMatches.groups.length > 0) {
                    for (int m = 0; m < leagueGamesMatches.groups.length; m++) {
                        if (leagueGamesMatches.groups.length <= m) {
                            break;
                        }
                        if (leagueGamesMatches.groups[m] == null) {
                            continue;
                        }
                        League games = new League();
                        // The title is split on a literal dot. "A.B.C" gives name "B - C" and
                        // country "A". "A.B" keeps "A.B" as the name with country "A". "A" keeps
                        // "A" with no country.
                        String[] nameParts = leagueGamesMatches.groups[m].title.split(Pattern.quote("."));
                        if (nameParts.length > 1 && nameParts.length > 2) {
                            games.name = nameParts[1] + " - " + nameParts[2];
                        } else {
                            games.name = leagueGamesMatches.groups[m].title;
                        }

                        // Labels are matched by day index. Without labels the date is left unset.
                        if (dayLabels != null && dayLabels.size() > i) {
                            games.date = dayLabels.get(i);
                        }
                        // Fixed display defaults for every converted league: no header, flag or
                        // favorite, expanded, visible, and not live.
                        games.groupType = 0;
                        games.priority = 1000;

                        if (leagueGamesMatches.groups != null && leagueGamesMatches.groups.length > m) {
                            // Ids get an "E-" prefix, so id 42 becomes "E-42". Team ids below use
                            // the same prefix.
                            games.id = "E-" + String.valueOf(leagueGamesMatches.groups[m].id);
                        }

                        // Country is taken from the first title part only when the title has a
                        // dot.
                        if (nameParts != null && nameParts.length > 1) {
                            games.countryName = nameParts[0];
                            games.country = nameParts[0];
                        }
                        games.showHeader = false;
                        games.favorite = false;
                        games.isCollapsed = false;
                        games.isVisible = true;
                        games.hasLive = false;
                        games.subtitle = "";
                        games.showFlag = false;
                        games.sortWeight = 100;

                        // Null game entries are skipped, so a group with only nulls yields a
                        // league with no events.
                        ArrayList<Event> events = new ArrayList<>();

                        // A group with no games adds no league for that day.
                        if (leagueGamesMatches.groups[m].games != null
                                && leagueGamesMatches.groups[m].games.length > 0) {
                            for (int n = 0; n < (leagueGamesMatches.groups[m].games.length); n++) {
                                Event event = new Event();
                                if (leagueGamesMatches.groups[m].games.length <= n) {
                                    break;
                                }
                                if (leagueGamesMatches.groups[m].games[n] == null) {
                                    continue;
                                }
                                // Short names repeat the full home and away names.
                                event.id = String.valueOf(leagueGamesMatches.groups[m].games[n].id);
                                event.teamOneName = leagueGamesMatches.groups[m].games[n].homeName;
                                event.teamTwoName = leagueGamesMatches.groups[m].games[n].awayName;
                                // The "E-" prefix matches the league id form above.
                                event.teamOneId = "E-" + String.valueOf(leagueGamesMatches.groups[m].games[n].homeId);
                                event.teamTwoId = "E-" + String.valueOf(leagueGamesMatches.groups[m].games[n].awayId);
                                event.hasVideo = false;
                                event.hasTeamStats = false;
                                event.hasLineups = false;
                                event.hasOdds = false;
                                event.hasChat = false;
                                event.hasPredictions = false;
                                event.hasVideo = false;
                                event.hasNews = false;
                                event.teamOneShortName = leagueGamesMatches.groups[m].games[n].homeName;
                                event.teamTwoShortName = leagueGamesMatches.groups[m].games[n].awayName;
                                event.isInWatchlist = false;

                                // Only the first two colon-separated parts are kept, so "19:30:00"
                                // becomes "19:30". Without a colon, startTime stays unset and no
                                // utcStartTime is computed.
                                if (leagueGamesMatches.groups[m].games[n].time != null
                                        && leagueGamesMatches.groups[m].games[n].time.contains(":")) {
                                    String[] timeString = leagueGamesMatches.groups[m].games[n].time.split(":");
                                    if (timeString != null && timeString.length > 0) {
                                        String min = timeString[1];
                                        String hour = timeString[0] + ":" + min;
                                        event.startTime = hour;
                                    }
                                }

                                // A date with a dot uses the part before the first dot, so
                                // "123.45" is read as 123. That number is formatted by DateHelper,
                                // joined with startTime, and parsed back with the pattern below to
                                // get epoch milliseconds.
                                if (leagueGamesMatches.groups[m].games[n].date != null
                                        && leagueGamesMatches.groups[m].games[n].date.contains(".")
                                        && event.startTime != null) {
                                    String[] timeString = leagueGamesMatches.groups[m].games[n].date.split(Pattern.quote("."));
                                    if (timeString != null && timeString.length > 0) {
                                        // Long.parseLong throws on a non-numeric part, and that
                                        // exception is not caught in this method.
                                        String dateTime = DateHelper.formatDate(activity, Long.parseLong(timeString[0])) + " " + event.startTime;
                                        Date date = null;
                                        try {
                                            // The parse uses the default locale, so the text from
                                            // DateHelper must use the same day and month names. A
                                            // mismatch throws ParseException and leaves
                                            // utcStartTime unset.
                                            SimpleDateFormat formatter = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm", Locale.getDefault());
                                            date = formatter.parse(dateTime);
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        if (date != null) {
                                            try {
                                                long unixTime = date.getTime();
                                                event.utcStartTime = unixTime;
                                            } catch (Exception e) {
                                                // Do nothing
                                            }
                                        }
                                    } else {
                                        String dateTime = DateHelper.formatDate(activity, Long.parseLong(leagueGamesMatches.groups[m].games[n].date)) + " " + event.startTime;
                                        Date date = null;
                                        try {
                                            SimpleDateFormat formatter = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm", Locale.getDefault());
                                            date = formatter.parse(dateTime);
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        if (date != null) {
                                            try {
                                                long unixTime = date.getTime();
                                                event.utcStartTime = unixTime;
                                            } catch (Exception e) {
                                                // Do nothing
                                            }
                                        }
                                    }
                                } else if (leagueGamesMatches.groups[m].games[n].date != null
                                        && event.startTime != null) {
                                    // A date without a dot is parsed whole as the number passed to
                                    // DateHelper.
                                    String dateTime = DateHelper.formatDate(activity, Long.parseLong(leagueGamesMatches.groups[m].games[n].date)) + " " + event.startTime;
                                    Date date = null;
                                    try {
                                        SimpleDateFormat formatter = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm", Locale.getDefault());
                                        date = formatter.parse(dateTime);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    if (date != null) {
                                        try {
                                            long unixTime = date.getTime();
                                            event.utcStartTime = unixTime;
                                        } catch (Exception e) {
                                            // Do nothing
                                        }
                                    }
                                }
                                // Statuses are compared exactly. Any other text leaves live,
                                // notStarted and the goal fields at the Event defaults, with
                                // finished set to false below.
                                if (leagueGamesMatches.groups[m].games[n].status.equals("Not Started")) {
                                    event.live = false;
                                    event.notStarted = true;
                                    event.statusText = event.startTime;
                                    event.teamOneGoals = 0;
                                    event.teamTwoGoals = 0;
                                    event.teamOneGoalString = "-";
                                    event.teamTwoGoalString = "-";
                                }
                                // Live games take their status text from liveText() and show the
                                // current goals.
                                if (leagueGamesMatches.groups[m].games[n].status.equals("Started")) {
                                    event.notStarted = false;
                                    event.live = true;
                                    event.statusText = event.liveText();
                                    event.teamOneGoals = leagueGamesMatches.groups[m].games[n].homeGoals;
                                    event.teamTwoGoals = leagueGamesMatches.groups[m].games[n].awayGoals;
                                    event.teamOneGoalString = String.valueOf(leagueGamesMatches.groups[m].games[n].homeGoals);
                                    event.teamTwoGoalString = String.valueOf(leagueGamesMatches.groups[m].games[n].awayGoals);
                                }
                                // Finished games show the finished label and the final goals.
                                if (leagueGamesMatches.groups[m].games[n].status.equals("Finished")) {
                                    event.finished = true;
                                    event.statusText = activity.getResources().getString(R.string.label_finished);
                                    event.notStarted = false;
                                    event.live = false;
                                    event.teamOneGoals = leagueGamesMatches.groups[m].games[n].homeGoals;
                                    event.teamTwoGoals = leagueGamesMatches.groups[m].games[n].awayGoals;
                                    event.teamOneGoalString = String.valueOf(leagueGamesMatches.groups[m].games[n].homeGoals);
                                    event.teamTwoGoalString = String.valueOf(leagueGamesMatches.groups[m].games[n].awayGoals);
                                } else {
                                    // Every status other than "Finished" clears finished,
                                    // including "Started" and "Not Started".
                                    event.finished = false;
                                }
                                // Events keep the order of the group's games.
                                events.add(event);
                            }
                            // Only leagues with at least one game entry reach the day list.
                            games.events = events;
                            currentDayGames.add(games);
                        }
                    }
                }
                // Index i of dayGamesByLeague is the same day as leagueList index i and dayLabels
                // index i.
                dayGamesByLeague.add(currentDayGames);
            }
            // Published together, so readers of dayGamesReady find the lists already assigned.
            appState.dayGamesReady = true;
            appState.dayGamesByLeague = dayGamesByLeague;
        }
    }

    /**
     * Replaces one day's entry of dayGroups with a new list and rebuilds flatGames in day order.
     * Example: index 2 swaps the middle day and keeps days 0, 1, 3 and 4.
     */
    public void updateDayGroups(int index, ArrayList<League> games) {
        // A null list or a negative index changes nothing.
        if (games == null || index < 0) {
            return;
        }
        // Before updateHandler has gathered all five startup lists, reload results are not merged.
        if (dayGroups == null || dayGroups.size() != 5) {
            return;
        }
        ArrayList<ArrayList<League>> tmp = new ArrayList<>();
        // tmp holds the old list while dayGroups is rebuilt, so the other days keep their previous
        // entries.
        tmp = dayGroups;
        dayGroups = new ArrayList<>();
        // An index of 5 or more matches no entry, so the contents stay the same and only flatGames
        // is rebuilt.
        for (int i = 0; i < tmp.size(); i++) {
            if (i != index) {
                dayGroups.add(tmp.get(i));
            } else {
                dayGroups.add(games);
            }
        }
        // Rebuilt from scratch, so flatGames never holds leagues from a replaced day.
        flatGames = new ArrayList<>();
        if (dayGroups != null && dayGroups.size() == 5) {
            for (int i = 0; i < 5; i++) {
                for (int j = 0; j < dayGroups.get(i).size(); j++) {
                    flatGames.add(dayGroups.get(i).get(j));
                }
            }
        }
    }
}
