/*
 * Shows a paged list of news articles in a RecyclerView, with pull-to-refresh, a source filter
 * dialog, an ad banner and a two-minute auto-refresh timer. Loading starts in onCreateView with a
 * LanguageLoadTask. Its listener stores the sources and then takes one of two paths. If the
 * NewsScreensPreferences flag isScreenNewsOpens is already true, it loads the latest events page.
 * Otherwise it builds the English source id list, loads the current tab and sets that flag. Tab 0
 * uses LastGamesTask with newsPage and other tabs use FeaturedTask with sectionPage, and their
 * results build up in newsItems or allNewsItems before updateList creates the adapter once and
 * binds it. The loading flag, page counters and adapterCreated are shared by every path and are
 * reset together by refreshNews and by a filter confirmation.
 */
package com.soldavel.android.soccerlivescores.menu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.ui.adapters.NewsAdapter;
import com.soldavel.android.soccerlivescores.ui.helpers.ToolbarStyler;
import com.soldavel.android.soccerlivescores.tasks.FeaturedTask;
import com.soldavel.android.soccerlivescores.tasks.LastEventsTask;
import com.soldavel.android.soccerlivescores.tasks.LastGamesTask;
import com.soldavel.android.soccerlivescores.tasks.LanguageLoadTask;
import com.soldavel.android.soccerlivescores.esports.activities.EsportsNewsDetailActivity;
import com.soldavel.android.soccerlivescores.models.Country;
import com.soldavel.android.soccerlivescores.models.Languages;
import com.soldavel.android.soccerlivescores.models.NewsArticle;
import com.soldavel.android.soccerlivescores.network.AdsUtils;
import com.soldavel.android.soccerlivescores.network.AppPreferences;
import com.soldavel.android.soccerlivescores.network.ErrorLogger;
import com.soldavel.android.soccerlivescores.timer.RefreshTimer;
import com.soldavel.android.soccerlivescores.analytics.Analytics;
import com.soldavel.android.soccerlivescores.views.adBanner.AdCampaignBannerView;
import com.soldavel.android.soccerlivescores.views.dialogs.MultiChoiceDialog;
import com.taltator.addapptr.AATKit;
import com.unity3d.services.core.properties.ClientProperties;

import lib.sports.live.scores.core.AppState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

public class TrendsFragment extends Fragment implements MultiChoiceDialog.SelectionListener, NewsAdapter.NewsAdapterListener {

    private View rootView;
    private ViewGroup container;
    private AppState appState;
    /**
     * Sources from the language load; the filter menu only opens the dialog once this is non-null,
     * and the positions the dialog returns are looked up in it.
     */
    private Country[] newsSources;
    /**
     * Currently selected source ids handed to the filter dialog. It is rebuilt by storeSources,
     * storeNewsIds, the first-open branch and onSelectionConfirmed, and is set to null when an
     * empty source array arrives.
     */
    private ArrayList<Integer> newsIds;
    /**
     * Accumulated articles for the latest list. previousItems keeps the array as it was before the
     * last append.
     */
    private NewsArticle[] newsItems;
    private NewsArticle[] previousItems;
    private Activity activity;
    private RecyclerView recyclerView;
    private NewsAdapter adapter;
    private SwipeRefreshLayout listSwipeLayout;
    private SwipeRefreshLayout swipeLayout;
    private LinearLayout emptyLayout;
    private MenuItem filterItem = null;
    private RelativeLayout loadingLayout;
    private MenuItem refreshItem;
    /**
     * False means the next updateList builds a fresh adapter; every list restart resets it.
     */
    private Boolean adapterCreated = false;
    private LinearLayoutManager layoutManager;
    private Toolbar toolbar;
    private AdCampaignBannerView adBanner;
    private LinearLayout bannerLayout;
    /**
     * Created lazily in onResume or reloadNews and cancelled in onPause.
     */
    private RefreshTimer refreshTimer = null;
    /**
     * Source ids as strings, passed to LastGamesTask and FeaturedTask; stays null until the
     * first-open branch or a filter selection fills it.
     */
    private ArrayList<String> newsIdStrings = null;
    /**
     * 1-based page counters: newsPage is used for tab 0 and LastEventsTask, sectionPage for the
     * featured tab. onNextPage advances them and resets put them back to 1.
     */
    private int newsPage = 1;
    private int sectionPage = 1;
    private SharedPreferences prefs;
    private boolean filterChanged = false;
    /**
     * Accumulated FeaturedTask articles, kept apart from newsItems; lastItems holds the array as
     * it was before the last append.
     */
    private NewsArticle[] allNewsItems;
    private NewsArticle[] lastItems;
    private int pageSize = 6;
    /**
     * 0 selects the latest-games path in loadNewsByTab; loadPage also overwrites it with its
     * argument.
     */
    private int currentTab = 0;
    /**
     * True while a task is in flight; reloadNews reads it to choose a 30-second delay instead of
     * 120 seconds.
     */
    private Boolean loading = false;
    /**
     * Set when the events path is taken because the screen has been opened before; passed on to
     * the filter dialog.
     */
    private boolean restoredFromCache = false;
    private boolean lightTheme = false;
    private int filterState = 0;
    private FragmentManager fragmentManager;

    
    /**
     * LifeCycle
     **/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        appState = AppState.getInstance();

        AppPreferences.applyTheme(activity);
        
        prefs = getContext().getSharedPreferences("NewsScreensPreferences", Context.MODE_PRIVATE);
        // Kept only when an activity is attached; onNewsClick uses it for the large-screen detail
        // transaction.
        fragmentManager = (activity != null) ? getFragmentManager() : null;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Skipping creation after detachment leaves filterItem and refreshItem from the last
        // inflation in place.
        if (!isAdded()) return;
        menu.clear();
        inflater.inflate(R.menu.trend_filter_menu, menu);
        filterItem = menu.findItem(R.id.filter_item);
        refreshItem = menu.findItem(R.id.action_refresh);
        // The refresh item starts with a progress view, and showProgress later switches it between
        // that view and none.
        refreshItem.setActionView(R.layout.menu_progress_view);
        updateFilterIcon();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.container = container;
        rootView =  inflater.inflate(R.layout.fragment_trend_screen, container, false);

        setupToolbar();
        ToolbarStyler.apply((AppCompatActivity) activity, toolbar);
        
        loadingLayout = rootView.findViewById(R.id.loading_layout);

        bannerLayout = rootView.findViewById(R.id.google_banner_new_filter);

        swipeLayout = rootView.findViewById(R.id.swipeLayout);

        if (!AppPreferences.isNonDefaultTheme(getContext())) {
            swipeLayout.setProgressBackgroundColorSchemeResource(R.color.white);
        }

        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.red));
        // A pull turns on the menu spinner and runs the full reload path, which also reschedules
        // the timer.
        swipeLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        showProgress(true);
                        reloadNews();
                    }
                }
        );

        adBanner = rootView.findViewById(R.id.google_banner_new);
        adBanner.load();

        // lightTheme is true for the default theme, which gives the banner strip white_page_tab;
        // other themes use gray_scroller.
        lightTheme = !AppPreferences.isNonDefaultTheme(getContext());

        if(lightTheme){
            bannerLayout.setBackgroundColor(activity.getBaseContext().getResources().getColor(R.color.white_page_tab));
        } else {
            bannerLayout.setBackgroundColor(activity.getBaseContext().getResources().getColor(R.color.gray_scroller));

        }

        // Built once per view and reused when updateList attaches a new adapter.
        layoutManager = new LinearLayoutManager(ClientProperties.getApplicationContext());
        
        View viewHolder = rootView.findViewById(R.id.trend_main_layout);
        // On large screens the trend_main_layout holder is hidden and the detail layout is left as
        // inflated for onNewsClick to fill.
        if (appState.largeScreen) {
            viewHolder.setVisibility(View.GONE);
        } else {
            viewHolder.setVisibility(View.VISIBLE);
            // on a phone an article opens in its own screen (onNewsClick): the detail pane takes no room
            rootView.findViewById(R.id.trend_detail_main_layout).setVisibility(View.GONE);
        }

        showProgress(false);
        // This makes the host call onCreateOptionsMenu, which fills filterItem and refreshItem;
        // until then showProgress does nothing.
        setHasOptionsMenu(true);
        loadNewsIds();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (recyclerView != null) {
            // Detaching the adapter lets the RecyclerView drop its item views when the view
            // hierarchy goes away.
            recyclerView.setAdapter(null);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // filterItem and refreshItem come from onCreateOptionsMenu, so this relies on the menu
        // existing. A filter tap before sources arrive falls through and returns false.
        if (itemId == filterItem.getItemId()) {
            if (newsSources != null) {
                showFilterDialog();
                return true;
            }
        } else if(itemId == refreshItem.getItemId()){
            // The menu refresh shows the swipe spinner and restarts from page 1 without
            // rescheduling the timer.
            swipeLayout.setRefreshing(true);
            refreshNews();
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        pauseAds();
        adBanner.onPause();
        refreshAdapter();
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }

        AATKit.onActivityPause(getActivity());
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        AATKit.onActivityResume(getActivity());

        Analytics.trackScreen(activity, "Trends");
        AdsUtils.trackScreen(activity, "Trends");

        if (adBanner != null) {
            adBanner.onResume();
        }
        if (adapter != null) {
            adapter.refresh();
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("BROADCAST_ACTION_RELOAD_SCORES");
        filter.addAction("BROADCAST_ACTION_SHOW_ADS_CHANGED");
        filter.addAction("BROADCAST_ACTION_REFRESH_BANNER");

        int currentOrientation = getResources().getConfiguration().orientation;

        // The timer is reused across resumes: onPause stops it, and this starts it again.
        if(refreshTimer == null){
            // 120000 ms gives a two-minute cycle that runs refreshTask.
            refreshTimer = new RefreshTimer(120000, refreshTask);
        }
        refreshTimer.start();
    }

    /**
     * Refresh Handling
     **/

    private Runnable refreshTask = new RefreshRunnable(this);

    /**
     * Restarts loading: it reloads the banner, hides the swipe spinner and reschedules the timer.
     * With sources known it refreshes the list; otherwise it shows the loading layout, clears the
     * items and starts again from the language load.
     */
    void reloadNews() {
        pauseAds();
        if (adBanner != null)
            adBanner.load();
        swipeLayout.setRefreshing(false);
        // Example: a tick while loading is true passes 30000 ms for both reschedule arguments and
        // clears the flag; otherwise it passes 120000 ms.
        long timerDelay = loading ? 30000 : 120000;
        if (loading)
            loading = false;

        if (refreshTimer == null) {
            refreshTimer = new RefreshTimer(timerDelay, refreshTask);
            refreshTimer.start();
        } else {
            refreshTimer.reschedule(timerDelay, timerDelay);
        }

        if (newsSources != null) {
            refreshNews();
        } else {
            loadingLayout.setVisibility(View.VISIBLE);
            newsItems = null;
            recyclerView = rootView.findViewById(R.id.trends_list);
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout = rootView.findViewById(R.id.trends_empty);
            emptyLayout.setVisibility(View.GONE);
            loadNewsIds();
        }
    }

    public void refreshAdapter(){
        if(adapter != null)
            adapter.refresh();
    }

    protected void pauseAds(){
        if (adBanner != null)
            adBanner.pause();
        refreshAdapter();
    }

    private void loadNewsIds() {
        // Setting the flag before the task starts lets a timer tick during the language fetch
        // choose the short delay.
        loading = true;
        LanguageLoadTask lang = new LanguageLoadTask(activity.getApplicationContext(), languageListener);
        lang.execute();
    }

    /**
     * Loading Calls
     **/

    private LanguageLoadTask.LanguageListener languageListener = new LanguageLoadTask.LanguageListener() {

        @Override
        public void onLanguagesLoaded(Country[] content) {
            storeSources(content);
            loading = false;
            // The flag is stored as the string "true", and getPref returns an empty string when it
            // is missing, so a first opening takes the else branch.
            if (getPref("isScreenNewsOpens").equals("true")) {
                restoredFromCache = true;
                loadPage(0);
            } else {
                newsIdStrings = new ArrayList<>();
                newsIds = new ArrayList<>();
                // Only "en" sources are selected by default. This replaces the all-ids list
                // storeSources just built, while every source stays in newsSources for the dialog.
                for (int i = 0; i < content.length; i++) {
                    if (content[i].language.equals("en")) {
                        newsIds.add(content[i].id);
                        newsIdStrings.add(String.valueOf(content[i].id));
                    }
                }
                onNewsLoaded();
                loadNewsByTab(currentTab);
                putPref("isScreenNewsOpens", "true");
            }
        }

        @Override
        public void onError(String error) {
            // On a first opening a failed language load is retried at once. In either case the
            // empty state is shown and the spinner stopped.
            if(!getPref("isScreenNewsOpens").equals("true"))
                loadNewsIds();
            showEmptyState();
            showProgress(false);
        }
    };

    private void loadNewsByTab(int tab) {
        loading = true;
        currentTab = tab;
        if (tab == 0) {
            showProgress(true);
            LastGamesTask task = new LastGamesTask(activity.getApplicationContext(), lastGamesCallback, newsIdStrings, newsPage, 2);
            task.execute();
            showProgress(false);
        } else {
            showProgress(true);
            FeaturedTask task = new FeaturedTask(activity.getApplicationContext(), featuredCallback, newsIdStrings, sectionPage);
            task.execute();
            showProgress(false);
        }
    }


    /**
     * The argument only becomes currentTab, while the page requested is newsPage. Callers pass 0
     * or currentTab, and each call fetches through LastEventsTask.
     */
    private void loadPage(int page) {
        loading = true;
        currentTab = page;
        showProgress(true);
        LastEventsTask eventsTask = new LastEventsTask(activity.getApplicationContext(), lastEventsListener, newsPage, 2);
        eventsTask.execute();
        showProgress(false);
    }

    private LastEventsTask.LastEventsListener lastEventsListener = new LastEventsTask.LastEventsListener() {

        @Override
        public void onLoaded(NewsArticle[] content, Languages languages) {
            // The ids returned with the events replace newsIds, so the filter dialog starts from
            // them.
            storeNewsIds(languages);
            loading = false;
            swipeLayout.setRefreshing(false);
            // An empty result clears the adapter and calls onNewsLoadFailed, which shows the empty
            // state only when nothing was loaded earlier.
            if (content.length > 0) {
                appendNews(content);
                // Only tab 0 rebinds the list with the new page; other tabs just refresh the
                // existing adapter.
                if (currentTab == 0 && filterState == 0) {
                    updateList(content, null);
                } else {
                    refreshAdapter();
                }
                if (content.length == 0) {
                    adapter.clear();
                }
            } else {
                if(adapter != null)
                    adapter.clear();
                onNewsLoadFailed();
            }
        }

        @Override
        public void onError(String error) {
            onNewsLoadFailed();
        }
    };

    private LastGamesTask.LastGamesCallback lastGamesCallback = new LastGamesTask.LastGamesCallback() {

        @Override
        public void onGamesLoaded(NewsArticle[] data) {
            // The list is made visible and the empty view hidden before the data is appended.
            // updateList then hides loadingLayout, while an empty result switches to the empty
            // state.
            loadingLayout.setVisibility(View.VISIBLE);
            recyclerView = rootView.findViewById(R.id.trends_list);
            recyclerView.setVisibility(View.VISIBLE);
            listSwipeLayout = rootView.findViewById(R.id.swipeLayout);
            listSwipeLayout.setVisibility(View.VISIBLE);
            emptyLayout = rootView.findViewById(R.id.trends_empty);
            emptyLayout.setVisibility(View.GONE);
            appendNews(data);
            loading = false;
            if (data.length > 0) {
                updateList(data, null);
            } else {
                showEmptyState();
            }
        }

        @Override
        public void onError(String error) {
            showEmptyState();
        }
    };

    private FeaturedTask.FeaturedCallback featuredCallback = new FeaturedTask.FeaturedCallback() {

        @Override
        public void onLoaded(NewsArticle[] data) {
            // An empty featured response is turned into a one-element array holding a blank
            // NewsArticle before it is stored and passed on.
            loadingLayout.setVisibility(View.GONE);
            appendAllNews(data);
            loading = false;
            if (data.length > 0) {
                appendAllNews(data);
                updateList(null, data);
            } else {
                NewsArticle article = new NewsArticle();
                NewsArticle[] dummyArray = {article};
                appendAllNews(dummyArray);
                updateList(null, dummyArray);
            }
        }

        @Override
        public void onError(String error) {
            showEmptyState();
        }
    };


    /**
     * Helpers
     **/

    private void appendAllNews(NewsArticle[] content) {
        // Grows the array by copying. For example, 6 held plus 6 new gives a 12-slot copy with the
        // new items from index 6. The first call just keeps a reference to the incoming array.
        lastItems = allNewsItems;
        if (allNewsItems != null) {
            int len1 = allNewsItems.length;
            int len2 = content.length;
            allNewsItems = Arrays.copyOf(allNewsItems, len1 + len2);
            System.arraycopy(content, 0, allNewsItems, lastItems.length, len2);
        } else {
            allNewsItems = new NewsArticle[content.length];
            allNewsItems = content;
        }
    }

    private void appendNews(NewsArticle[] content) {
        // Same growth as appendAllNews; the length of the array before the append is the copy
        // offset.
        previousItems = newsItems;
        if (newsItems != null) {
            int len1 = newsItems.length;
            int len2 = content.length;
            newsItems = Arrays.copyOf(newsItems, len1 + len2);
            System.arraycopy(content, 0, newsItems, previousItems.length, len2);
        } else {
            newsItems = new NewsArticle[content.length];
            newsItems = content;
        }
    }

    private void refreshNews() {
        // Resets both page counters and both accumulated lists and forces a new adapter. It then
        // reloads the current tab from page 1 through loadPage, and so through LastEventsTask.
        showProgress(true);
        ErrorLogger.reset();
        newsPage = 1;
        newsItems = null;
        previousItems = null;
        adapterCreated = false;
        sectionPage = 1;
        allNewsItems = null;
        lastItems = null;
        loadPage(currentTab);
    }

    private void showProgress(boolean show) {
        // refreshItem is null until the options menu exists, so calls before that do nothing.
        if (appState != null && refreshItem != null) {
            if (show) {
                refreshItem.setActionView(R.layout.menu_progress_view);
            } else {
                refreshItem.setActionView(null);
            }
        }
    }

    public void onNewsLoadFailed() {
        if (newsItems != null) {
            if (newsItems.length == 0) {
                showEmptyState();
            }
        } else {
            showEmptyState();
        }
    }

    public void showEmptyState() {
        loadingLayout.setVisibility(View.GONE);
        // Clearing newsItems means the next page starts a new array and onNewsLoadFailed treats
        // the list as empty.
        newsItems = null;
        recyclerView = rootView.findViewById(R.id.trends_list);
        recyclerView.setVisibility(View.GONE);
        emptyLayout = rootView.findViewById(R.id.trends_empty);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    private void setupToolbar() {
        toolbar = rootView.findViewById(R.id.trend_toolbar);
        ((AppCompatActivity) activity).setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new BackClickListener(this));
    }

    
    /**
     * News Filter Handling
     **/

    private void storeSources(Country[] content) {
        // A null array leaves newsIds as an empty list and an empty array sets it to null;
        // otherwise it holds every source id in order.
        newsSources = content;
        newsIds = new ArrayList<>();
        if (content != null) {
            if (content.length > 0) {
                for (int i = 0; i < content.length; i++) {
                    newsIds.add(content[i].id);
                }
            } else {
                newsIds = null;
            }
        }
    }

    private void storeNewsIds(Languages content) {
        // content.ids must be non-null; the previous list is replaced, not merged.
        newsIds = new ArrayList<>();
        for (int i = 0; i < content.ids.length; i++) {
            newsIds.add(content.ids[i]);
        }
    }

    private void updateFilterIcon() {
        if (filterItem == null)
            return;
        // The active icon shows while either the filter flag or the sort flag in AppState is set.
        if (appState.filterEnabled || appState.sortEnabled) {
            filterItem.setIcon(R.drawable.filter_icon_active);
        } else {
            filterItem.setIcon(R.drawable.filter_icon);
        }
    }

    public void showFilterDialog() {
            MultiChoiceDialog dialogNew = new MultiChoiceDialog();
            // Passes the current newsIds selection and restoredFromCache; the dialog reports back
            // through onSelectionConfirmed or onDialogClosed.
            dialogNew.createDialog(activity, activity.getLayoutInflater(), newsSources, TrendsFragment.this, newsIds, restoredFromCache).show();
    }

    @Override
    public void onDialogClosed() {
    }

    @Override
    public void onSelectionConfirmed(ArrayList<Integer> newNewsIds) {
        // The dialog returns positions into newsSources, not ids. For positions [0, 2], the ids of
        // newsSources[0] and newsSources[2] fill both id lists. Paging and the lists restart,
        // filterChanged stops updateList appending to the old adapter, and the current tab
        // reloads.
        newsPage = 1;
        adapterCreated = false;
        newsIdStrings = new ArrayList<>();
        newsIds = new ArrayList<>();
        allNewsItems = null;
        newsItems = null;
        sectionPage = 1;
        for (int i = 0; i < newNewsIds.size(); i++) {
            newsIdStrings.add(String.valueOf(newsSources[newNewsIds.get(i)].id));
            newsIds.add(newsSources[newNewsIds.get(i)].id);
        }
        filterChanged = true;
        loadingLayout.setVisibility(View.VISIBLE);
        loadNewsByTab(currentTab);
    }

    public void onAdsRefresh() {

    }

    public void onNewsLoaded() {

    }

    /**
     * Takes a snapshot of newsItems, the list, the adapter and the page before a new adapter may
     * be built, so a fresh adapter never gets addItems. The adapter is built only from
     * dataRecentList. A null or empty newsItems hides the list instead.
     */
    private void updateList(NewsArticle[] dataRecentList, NewsArticle[] dataAllList) {
        loadingLayout.setVisibility(View.GONE);
        NewsArticle[] data = newsItems;
        RecyclerView currentList = recyclerView;
        NewsAdapter currentAdapter = adapter;
        int currentPage = newsPage;
        // state before a new adapter may be created below
        Boolean wasAdapterCreated = adapterCreated;
        if(!adapterCreated){
            adapter = new NewsAdapter(activity, dataRecentList, this, pageSize, false, lightTheme, appState);
            recyclerView = rootView.findViewById(R.id.trends_list);
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemViewCacheSize(20);
            recyclerView.setDrawingCacheEnabled(true);
            recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            if(getContext() != null){
                if (!lightTheme) {
                    recyclerView.setBackgroundColor(getContext().getResources().getColor(R.color.gray_scroller));
                    recyclerView.setBackgroundColor(getContext().getResources().getColor(R.color.gray_scroller));
                } else {
                    recyclerView.setBackgroundColor(getContext().getResources().getColor(R.color.white_page_tab));
                    recyclerView.setBackgroundColor(getContext().getResources().getColor(R.color.white_page_tab));
                }
            }
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            currentList = recyclerView;
            adapterCreated = true;
        }

        if(data != null){
            if(data.length == 0){
                rootView.findViewById(R.id.trends_list).setVisibility(View.GONE);
            } else {
                // Example: page 2 with an adapter from an earlier call and no filter change passes
                // all accumulated newsItems to addItems.
                if (currentPage > 1 && !filterChanged && wasAdapterCreated) {
                    currentAdapter.addItems(data);
                }
                filterChanged = false;

                ((SimpleItemAnimator) currentList.getItemAnimator()).setSupportsChangeAnimations(false);

                // A listener is added on every call with data, and it only forwards to the base
                // onScrolled.
                currentList.addOnScrollListener(new RecyclerView.OnScrollListener() {

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                    }
                });
            }
        } else {
            rootView.findViewById(R.id.trends_list).setVisibility(View.GONE);
        }
    }

    public String getPref(String key) {
        // Reading through getAll() turns a stored value of any type into its toString(); a missing
        // key gives an empty string, never null.
        Map<String, ?> prefs = this.prefs.getAll();
        String value = "";
        if (prefs.get(key) != null && prefs.get(key).toString() != null) {
            value = prefs.get(key).toString();
        }
        return value;
    }

    public void putPref(String key, String value) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.remove(key);
        editor.putString(key, value);
        // commit() writes synchronously, so the flag is stored before this returns.
        editor.commit();
    }


    /**
     * Adapter Callbacks
     **/

    @Override
    public void onNextPage() {
        // Tab 0 advances newsPage and other tabs advance sectionPage, then loadPage runs for the
        // same tab.
        if (currentTab == 0) {
            newsPage = newsPage + 1;
        } else {
            sectionPage = sectionPage + 1;
        }
        loadPage(currentTab);
    }


    @Override
    public void onNewsClick(NewsArticle article, NewsArticle[] articles, int position) {
        ArrayList<NewsArticle> lastInformationArray = new ArrayList<>();
        // Collects up to 6 other articles, skipping the clicked one; for position 2 of 10 it keeps
        // indexes 0, 1, 3, 4, 5 and 6.
        for(int i=0;i<articles.length;i++){
            if(i != position)
                if(lastInformationArray.size() < 6)
                    lastInformationArray.add(articles[i]);
        }
        // Large screens put a NewsDetailFragment in the detail pane on the back stack; other
        // screens start EsportsNewsDetailActivity with the same three extras.
        if (appState.largeScreen) {
            Bundle args = new Bundle();
            args.putSerializable("newsSelected", article);
            args.putSerializable("newsInformationArray", lastInformationArray);
            args.putSerializable("isLigthTheme", lightTheme);
            Fragment newFragment = new NewsDetailFragment();
            newFragment.setArguments(args);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.trend_detail_main_layout, newFragment);
            transaction.addToBackStack(null);
            transaction.commit();
        } else {
            Intent i = new Intent(activity, EsportsNewsDetailActivity.class);
            i.putExtra("newsSelected", article);
            i.putExtra("newsInformationArray", lastInformationArray);
            i.putExtra("isLigthTheme", lightTheme);
            activity.startActivity(i);
        }
    }

    public void onBackClick(View v) {
        // Passes a null KeyEvent, so the activity's onKeyDown has to handle a null event.
        getActivity().onKeyDown(KeyEvent.KEYCODE_BACK, null);
    }
}
