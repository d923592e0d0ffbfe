package com.soldavel.android.soccerlivescores.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.example.gomakit.activities.VideosActivity;
import com.example.gomakit.helpers.ShareBuilder;
import com.example.gomakit.helpers.ShareIntentHelper;
import com.example.gomakit.model.MatchSummary;
import com.example.gomakit.model.Media;
import com.example.gomakit.model.PlayoffGameWrapper;
import com.example.gomakit.model.Standings;
import com.example.gomakit.model.TopScorersBlock;
import com.example.gomakit.model.TvChannelGame;
import com.example.gomakit.model.Widget;
import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.activities.EventDetailActivity;
import com.soldavel.android.soccerlivescores.activities.LeagueDetailActivity;
import com.soldavel.android.soccerlivescores.activities.NewsDetailActivity;
import com.soldavel.android.soccerlivescores.activities.PlayerProfileActivity;
import com.soldavel.android.soccerlivescores.activities.TeamProfileActivity;
import com.soldavel.android.soccerlivescores.activities.WebViewActivity;
import com.soldavel.android.soccerlivescores.adapters.EventSectionAdapter;
import com.soldavel.android.soccerlivescores.adapters.PageAdapter;
import com.soldavel.android.soccerlivescores.analytics.Analytics;
import com.soldavel.android.soccerlivescores.analytics.AnalyticsParams;
import com.soldavel.android.soccerlivescores.listeners.PlayerClickListener;
import com.soldavel.android.soccerlivescores.workers.StandingsLoaderThread;
import com.soldavel.android.soccerlivescores.workers.TeamPlayersLoaderThread;
import com.soldavel.android.soccerlivescores.network.AdsUtils;
import com.soldavel.android.soccerlivescores.network.AppPreferences;
import com.soldavel.android.soccerlivescores.network.FavoriteLeagues;
import com.soldavel.android.soccerlivescores.util.AnalyticsTracker;
import com.soldavel.android.soccerlivescores.views.LoaderAndHolderHelperViewImpl;
import com.soldavel.android.soccerlivescores.views.PlayerPictureLoader;
import com.soldavel.android.soccerlivescores.views.adBanner.AdBannerHelper;
import com.soldavel.android.soccerlivescores.views.adBanner.AdCampaignBannerView;
import com.soldavel.android.soccerlivescores.views.eventtab.BaseItemView;
import com.soldavel.android.soccerlivescores.views.pager.PageLifecycle;
import com.soldavel.android.soccerlivescores.views.renlelin.WikipediaRenleLin;
import com.soldavel.android.soccerlivescores.views.swiperefresh.MultiSwipeRefreshLayout;
import com.soldavel.android.soccerlivescores.views.tab.PagerSlidingTabStrip;
import com.soldavel.android.soccerlivescores.views.viewpager.DisabledViewPager;
import com.taltator.addapptr.AATKit;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.Event;
import livescore.engine.api.client.core.model.EventSection;
import lib.sports.live.scores.core.model.League;
import lib.sports.live.scores.core.model.StandingsData;
import livescores.core.common.data.app.model.TopScorer;
import livescores.core.common.data.app.model.TopScorersGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;
import java.util.Timer;

/**
 * Meant to be created through newInstance or newInstanceWithFlag: onCreate reads the league from
 * the arguments those factories set, and a fragment built any other way would get null from
 * getArguments().
 */
public class LeagueFragment extends Fragment {

    // MEMBER
    private com.soldavel.android.soccerlivescores.views.standings.StandingsPage standingsView;
    private com.soldavel.android.soccerlivescores.views.PlayoffView newsView;
    private com.soldavel.android.soccerlivescores.views.TrendsView2 resultsView;
    private com.example.gomakit.helpers.ThemeColors colorScheme;
    private boolean initialLoadRunning = false;
    private FragmentActivity activity;
    private android.view.LayoutInflater inflater;
    private MultiSwipeRefreshLayout swipeRefresh;
    private MenuItem progressMenuItem, favoriteMenuItem;
    private WikipediaRenleLin wikipediaLayer;
    private League league;
    private FragmentManager fragmentManager;
    private AppState appState;
    /**
     * Views handed to PageAdapter in tab order. The index of each view is the value stored in the
     * matching position field, so pages must be added in the same order in which the positions are
     * read from pages.size().
     */
    private ArrayList<View> pages;
    /**
     * Per-position flag for the two lazily loaded tabs. It is true from the moment a loader thread
     * starts until its handler runs, so selecting the tab again in the meantime does not start
     * another thread. Only the top-scorers and fixtures positions ever get entries, and
     * onCreateView puts them.
     */
    private Hashtable<Integer, Boolean> pageLoaded;
    /**
     * Index of the page last reported by onPageSelected; onPageChanged and the swipe-refresh
     * listener compare it with the position fields.
     */
    private int currentPage;
    /**
     * Each holds -1 until onCreateView assigns it, and a page that is never built keeps -1, which
     * no pager index can equal. Without playoffs the pages are standings 0, summary 1, top scorers
     * 2 and fixtures 3; with playoffs the playoff page takes 1 and the rest move up by one.
     */
    private int topScorersPosition, standingsPosition, newsPosition, summaryPosition, fixturesPosition;
    /**
     * Replaced, never reused: restartReloadTimer cancels the previous instance before creating a
     * new one, and onPause cancels the current one.
     */
    private Timer reloadTimer;
    /**
     * Wall-clock time in milliseconds of the last timer restart, or of onCreate when the value was
     * still zero.
     */
    private long lastReloadTime = 0L;
    /**
     * Shared by the three self-loading pages; the fragment forwards pause, resume and destroy to
     * it.
     */
    private AdBannerHelper adBannerHelper = new AdBannerHelper();
    /**
     * Receives the standings, playoff and summary pages under their positions; the two footer
     * pages are not registered with it.
     */
    private PageLifecycle pageLifecycle = new PageLifecycle();

    // LOGGING / ANALYTICS
    private Set<Integer> trackedTabs = new HashSet<>();
    /**
     * Keys already reported through logTabOnce. It is kept apart from trackedTabs so that each of
     * the two analytics calls made per tab is limited to once on its own. Key 1000 marks the
     * whole-screen event sent from onResume and lies outside the range of page indexes.
     */
    private Set<Integer> loggedTabs = new HashSet<>();

    /**
     * Value of Message.what that the top-scorers and fixtures handlers treat as a successful load,
     * with the data in obj; any other value takes the error branch.
     */
    private static final int PS_LOADED = 0;

    /**
     * ViewPager does not call onPageSelected for the page that is current when its adapter is set,
     * so the pager's current tab is selected by hand. The flag keeps this to once per created view,
     * because onCreateView resets it to false.
     */
    private void selectFirstPage() {
        if (initialLoadRunning) return;
        initialLoadRunning = true;
        View root = getView();
        // Falls back to position 0 when the fragment has no view yet.
        int first = root != null ? ((DisabledViewPager) root.findViewById(R.id.viewpager)).getCurrentItem() : 0;
        pageChangeListener.onPageSelected(first);
    }

    /**
     * Keeps at most one timer in reloadTimer and stamps lastReloadTime. Called on the reload
     * broadcast and when the standings switch between live and not live.
     */
    private void restartReloadTimer() {

        if (reloadTimer != null) {
            reloadTimer.cancel();
        }

        // The second argument makes the timer thread a daemon, so it does not keep the process
        // alive on its own.
        reloadTimer = new Timer("ReloadLeagueTimer", true);
        lastReloadTime = System.currentTimeMillis();
    }
    /**
     * Sets up the toolbar of a freshly inflated view: back-arrow navigation, the league menu and
     * its click handling, and the league name. It reads league and appState, so it must run after
     * onCreate has set them.
     */
    private void setupToolbar(FragmentActivity activity, View root) {
        Toolbar toolbar = root.findViewById(R.id.toolbar_actionbar);
        DrawerArrowDrawable navIcon = new DrawerArrowDrawable(activity);
        navIcon.setDirection(2);
        // Progress 1.0 draws the drawable fully in its arrow shape rather than as the three-bar
        // icon.
        navIcon.setProgress(1.0f);
        toolbar.setNavigationIcon(navIcon);
        Menu menu = toolbar.getMenu();
        // Clearing first keeps each menu item present only once, even if the toolbar already
        // carried a menu.
        menu.clear();
        toolbar.inflateMenu(R.menu.menu_league_detail);
        // Both items are stored so later code can show the loading spinner and swap the favourite
        // icon. findItem returns null when the menu lacks the id, so every later use checks for
        // null.
        progressMenuItem = menu.findItem(R.id.action_loader);
        favoriteMenuItem = menu.findItem(R.id.action_favorite);
        // The article toggle is made visible only for leagues that have an article; onCreateView
        // looks up the layer under the same condition.
        if (league.hasWiki) {
            menu.findItem(R.id.action_wikipedia).setVisible(true);
        }
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();
                if (id == R.id.action_favorite) {
                    // Toggles the league's membership in the user's favourites. The icon is not
                    // changed here; updateFavoriteIcon runs when the receiver gets the favourite
                    // broadcast.
                    if (appState.user.containsLeague(league.id)) {
                        FavoriteLeagues.removeFavorite(activity, league);
                    } else {
                        FavoriteLeagues.addFavorite(activity, league);
                    }
                    return true;
                }
                if (id == R.id.action_wikipedia) {
                    // wikipediaLayer is null when the league has no article. In that case the item
                    // was never made visible, and a click does nothing.
                    if (wikipediaLayer != null) {
                        if (wikipediaLayer.isOpened()) {
                            wikipediaLayer.closeLayer(true);
                        } else {
                            wikipediaLayer.openLayer(true);
                        }
                    }
                    return true;
                }
                return false;
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation goes through the activity's back handling, so it behaves like the
                // system back button.
                activity.onBackPressed();
            }
        });

        toolbar.setTitle(league.name);
        toolbar.setSubtitle(league.name);
    }
    /**
     * Sends a screen event with the league id and display name the first time a key is seen in
     * this fragment instance; later calls with the same key do nothing. For example, selecting the
     * fixtures tab twice logs tab_league_fixtures once.
     */
    private void logTabOnce(Integer key, String tabName) {
        if (!loggedTabs.contains(key)) {
            loggedTabs.add(key);
            // The double-brace form creates an anonymous AnalyticsParams subclass whose instance
            // initializer fills in the two parameters.
            Analytics.trackScreenWithParams(activity, tabName, new AnalyticsParams() {{
                put("item_id", league.id);
                put("item_name", league.getDisplayName());
            }});
        }
    }
    /**
     * Logged-in users get the team profile as a fragment in the activity's fragment holder; all
     * other users get a separate TeamProfileActivity.
     */
    private void openTeamProfile(String id, String name) {
        if (appState.isLoggedIn()) {
            com.soldavel.android.soccerlivescores.fragments.LiveScoreFragment.showTeamProfile(activity.getSupportFragmentManager(), R.id.fragment_holder, id, name, true, false);
        } else {
            TeamProfileActivity.start(activity, id, name);
        }
    }
    /**
     * Reflects whether the league is currently a favourite: a filled star with the remove title
     * when it is, an outline star with the add title when it is not. Does nothing before
     * setupToolbar has found the menu item.
     */
    private void updateFavoriteIcon() {
        if (favoriteMenuItem != null) {
            if (this.appState.user.containsLeague(league.id)) {
                favoriteMenuItem.setIcon(R.drawable.ic_star_white_24dp);
                favoriteMenuItem.setTitle(getString(R.string.remove_from_favorites));
            } else {
                favoriteMenuItem.setIcon(R.drawable.ic_star_outline_white_24dp);
                favoriteMenuItem.setTitle(getString(R.string.add_to_favorites));
            }
        }
    }
    /**
     * Set on the tab strip in onCreateView and also called directly by selectFirstPage; only
     * onPageSelected does any work.
     */
    private ViewPager.OnPageChangeListener pageChangeListener =  new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // A selection delivered after the fragment is detached is ignored, because the steps
            // below need the activity and its resources.
            if (!isAdded()) return;
            currentPage = position;
            // The registered page views hear about the selection before onPageChanged starts any
            // loading for the footer pages.
            pageLifecycle.selectPage(currentPage);
            onPageChanged();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };
    /**
     * Dispatches on the current position. Standings reloads through its view; top scorers and
     * fixtures start their loaders when needed, and each of those two tabs shows its own ad banner
     * while hiding the other's. The playoff tab needs nothing here and the summary tab has no
     * branch, so selecting either leaves both banners as they were. The banner fields stay null
     * until the matching handler has run once.
     */
    private void onPageChanged() {
        if (currentPage == standingsPosition) {
            showStandings();
        } else if (currentPage == topScorersPosition) {
            if (topScorersAdBanner != null) {
                topScorersAdBanner.show();
            }
            if (fixturesAdBanner != null) {
                fixturesAdBanner.hide();
            }
            showTopScorers();
        } else if (currentPage == newsPosition) {
        } else if (currentPage == fixturesPosition) {
            if (topScorersAdBanner != null) {
                topScorersAdBanner.hide();
            }
            if (fixturesAdBanner != null) {
                fixturesAdBanner.show();
            }
            showFixtures();
        }
    }
    /**
     * Logs the tab, then starts a fixtures load only when no list is cached and no load is
     * running. The returned list stays cached in fixtures until reloadLeague or onCreateView
     * clears it.
     */
    private void showFixtures() {
        logTabOnce(fixturesPosition, "tab_league_fixtures");
        logScreen(fixturesPosition, "Fixtures");
        // Unboxing the flag needs the entry that onCreateView puts for fixturesPosition; calling
        // this before onCreateView would find no entry and throw. Example: on the first selection
        // fixtures is null and the flag is false, so a thread starts and the flag becomes true; a
        // quick second selection sees true and does nothing.
        if (fixtures == null && !pageLoaded.get(fixturesPosition)) {
            pageLoaded.put(fixturesPosition, true);
            // The thread gets the application context and the handler, not the fragment, so it
            // holds neither the fragment nor its activity while it runs.
            StandingsLoaderThread standingsLoaderThread = new StandingsLoaderThread(activity.getApplicationContext(), fixturesHandler, league.id);
            standingsLoaderThread.start();
            if (progressMenuItem != null) {
                progressMenuItem.setVisible(true);
            }

        }
    }
    /**
     * Receives the fixtures load result. A Handler built without a Looper argument, as this one is
     * in a field initializer, is bound to the Looper of the thread that constructs the fragment,
     * so handleMessage runs on that thread. It holds the fragment only weakly, so a pending
     * message does not keep a discarded fragment alive.
     */
    private static class FixturesHandler extends Handler {
        private final WeakReference<LeagueFragment> fragmentRef;

        FixturesHandler(LeagueFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message message) {
            LeagueFragment fragment = fragmentRef.get();
            // A collected or detached fragment drops the result. pageLoaded then stays true until
            // onCreateView resets it for a new view.
            if (fragment == null || !fragment.isAdded()) return;
            if (fragment.progressMenuItem != null) {
                fragment.progressMenuItem.setVisible(false);
            }
            // The spinner, the refresh indicator and the running flag are cleared for success and
            // failure alike. A failed load leaves fixtures null, so selecting the tab again or
            // refreshing starts a new one.
            fragment.swipeRefresh.setRefreshing(false);
            fragment.pageLoaded.put(fragment.fixturesPosition, false);
            // Replaces the footer's content with a freshly inflated no-data layout before anything
            // is looked up in it, so each result is built on new views rather than on those from
            // the previous result.
            fragment.fixturesFooter.showNoData();
            View v = fragment.fixturesFooter;

            // On success, obj holds the section list and arg1 holds an optional row to scroll to.
            if (message.what == PS_LOADED) {
                fragment.fixtures = (ArrayList<EventSection>) message.obj;
                fragment.fixturesAdBanner = ((AdCampaignBannerView) v.findViewById(R.id.adView));
                fragment.fixturesAdBanner.show();

                // An empty list still gets an adapter below; the no-data layout is also made
                // visible.
                if (fragment.fixtures.size() == 0) {
                    v.findViewById(R.id.lyt_page_nodata).setVisibility(View.VISIBLE);
                }

                ListView listFixtures = ((ListView) v.findViewById(R.id.listview_fixtures));
                listFixtures.setDivider(null);

                EventSectionAdapter listFixturesAdapter = new EventSectionAdapter(fragment.activity, fragment.appState, fragment.fixtures);
                listFixtures.setAdapter(listFixturesAdapter);
                // Only a positive arg1 moves the list: 5 selects row 5, while 0 leaves the list at
                // its top.
                int selection = message.arg1;
                if (selection > 0) {
                    listFixtures.setSelection(selection);
                    listFixturesAdapter.notifyDataSetChanged();
                }
                // On success both the progress bar and the error layout are hidden; on failure the
                // progress bar is hidden and the error layout shows the network error title.
                v.findViewById(R.id.pbr_fixtures).setVisibility(View.GONE);
                v.findViewById(R.id.lyt_page_error).setVisibility(View.GONE);
            } else {
                v.findViewById(R.id.pbr_fixtures).setVisibility(View.GONE);
                v.findViewById(R.id.lyt_page_error).setVisibility(View.VISIBLE);
                ((TextView) v.findViewById(R.id.txt_error_title)).setText(R.string.network_error);
            }
        }
    }
    /**
     * Follows the same pattern as showFixtures for the top-scorers tab: log once, then start a
     * loader only if nothing is cached in topScorers and no load is running.
     */
    private void showTopScorers() {
        logTabOnce(topScorersPosition, "tab_league_topscorers");
        logScreen(topScorersPosition, "Topscorers");
        if (topScorers == null && !pageLoaded.get(topScorersPosition)) {
            pageLoaded.put(topScorersPosition, true);
            // As with fixtures, the worker gets the application context and the handler rather
            // than the fragment.
            TeamPlayersLoaderThread teamPlayersLoaderThread = new TeamPlayersLoaderThread(activity.getApplicationContext(), topScorersHandler, league.id);
            teamPlayersLoaderThread.start();
            if (progressMenuItem != null) {
                progressMenuItem.setVisible(true);
            }

        }
    }
    /**
     * Receives the top-scorers load result on the Looper of the thread that built the fragment,
     * and holds the fragment only weakly. The table is rebuilt for each result.
     */
    private static class TopScorersHandler extends Handler {
        private final WeakReference<LeagueFragment> fragmentRef;

        TopScorersHandler(LeagueFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message message) {
            LeagueFragment fragment = fragmentRef.get();
            if (fragment == null || !fragment.isAdded()) return;
            if (fragment.progressMenuItem != null) {
                fragment.progressMenuItem.setVisible(false);
            }
            fragment.swipeRefresh.setRefreshing(false);
            // Cleared before the outcome is checked, so both success and failure allow a later
            // load.
            fragment.pageLoaded.put(fragment.topScorersPosition, false);
            // showLoading inflates a fresh copy of the loading layout into the footer, and every
            // view below is looked up in that copy, so rows from an earlier result are not reused.
            fragment.topScorersFooter.showLoading();
            View v = fragment.topScorersFooter;
            v.findViewById(R.id.pbr_topscorers).setVisibility(View.GONE);
            // The banner is looked up and shown before the outcome is checked, so it appears on
            // both success and failure.
            fragment.topScorersAdBanner = (AdCampaignBannerView) v.findViewById(R.id.adView_topscorers);
            fragment.topScorersAdBanner.show();

            if (message.what == PS_LOADED) {
                fragment.topScorers = (ArrayList<TopScorersGroup>) message.obj;

                final TableLayout topScorerList = (TableLayout) v.findViewById(R.id.tbllyt_topscorers);

                // An empty group list shows the no-top-scorers title instead of the table.
                if (fragment.topScorers.isEmpty()) {
                    v.findViewById(R.id.lyt_topscorers_error).setVisibility(View.VISIBLE);
                    ((TextView) v.findViewById(R.id.txt_error_title)).setText(R.string.no_topscorers_title);
                } else {
                    v.findViewById(R.id.lyt_topscorers_error).setVisibility(View.GONE);
                    v.findViewById(R.id.svw_topscorers).setVisibility(View.VISIBLE);
                    // Each group adds one title row followed by one table row per scorer, in the
                    // order the list gives.
                    for (TopScorersGroup group : fragment.topScorers) {
                        final TextView tblRowHeader = (TextView) fragment.inflater.inflate(R.layout.row_titlebar, topScorerList, false);
                        // Logged-in users see the header as the league name, a spaced dash and
                        // then the group name; other users see only the group name.
                        if (fragment.appState.isLoggedIn()) {
                            tblRowHeader.setText(fragment.league.name + " - " + group.name);
                        } else {
                            tblRowHeader.setText(group.name);
                        }
                        // Only the first group's header gets extra top padding: 8 dp converted to
                        // pixels and rounded. At density 2.0 that is 8 × 2.0 + 0.5 = 16.5, cast to
                        // 16 px; at density 1.5 it is 12.5, cast to 12 px. indexOf compares with
                        // equals, so it finds the first equal group.
                        if (fragment.topScorers.indexOf(group) == 0) {
                            tblRowHeader.setPadding(tblRowHeader.getPaddingLeft(), (int) (8 * fragment.appState.density + 0.5f), tblRowHeader.getPaddingRight(), tblRowHeader.getPaddingBottom());
                        }
                        topScorerList.addView(tblRowHeader);
                        for (TopScorer topScorer : group.scorers) {
                            final TableRow tblRow = (TableRow) fragment.inflater.inflate(R.layout.row_topscorers, topScorerList, false);
                            ((TextView) tblRow.findViewById(R.id.txt_rank)).setText(String.valueOf(topScorer.rank));
                            ((TextView) tblRow.findViewById(R.id.txt_name)).setText(topScorer.name);
                            ((TextView) tblRow.findViewById(R.id.txt_team_name)).setText(topScorer.teamName);
                            ((TextView) tblRow.findViewById(R.id.txt_goals)).setText(topScorer.goals);
                            ((TextView) tblRow.findViewById(R.id.txt_assists)).setText(topScorer.assists);
                            ImageView playerImage = (ImageView) tblRow.findViewById(R.id.img_player);
                            PlayerPictureLoader.loadPlayerPicture(fragment.activity, topScorer.playerId, R.drawable.context_icon_player_place_holder, playerImage);
                            // Tapping a row opens that scorer's player profile through
                            // PlayerClickListener, which receives the player id and name.
                            PlayerClickListener playerClickListener = new PlayerClickListener(fragment.activity.getSupportFragmentManager(), fragment.activity, topScorer.playerId, topScorer.name, true, false);
                            tblRow.setOnClickListener(playerClickListener);
                            topScorerList.addView(tblRow);
                        }
                    }
                }
            } else {
                // On failure the error layout shows the network error title, and the table is left
                // as inflated.
                v.findViewById(R.id.lyt_topscorers_error).setVisibility(View.VISIBLE);
                ((TextView) v.findViewById(R.id.txt_error_title)).setText(R.string.network_error);
            }
        }
    }
    /**
     * Unlike the footer tabs, there is no cache or running flag here: every selection of the
     * standings tab calls load. The markNeedsLoad call in reloadLeague is the only other signal
     * this fragment sends the page.
     */
    private void showStandings() {
        logTabOnce(standingsPosition, "tab_league_standings");
        logScreen(standingsPosition, "Standings");
        standingsView.load(league.id, league.name,  "", "", "");
    }
    private static class StandingsHandler extends Handler {
        private final WeakReference<LeagueFragment> fragmentRef;

        StandingsHandler(LeagueFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message message) {
            LeagueFragment leagueFragment = fragmentRef.get();
            if (leagueFragment == null || !leagueFragment.isAdded()) return;
            leagueFragment.placeholderView.createLoaderView();
            throw null;
        }
    }
    /**
     * Sends a tracker event in the League category with the given screen name and the league's
     * display name. It fires once per key per fragment instance, tracked in trackedTabs and
     * independent of logTabOnce.
     */
    private void logScreen(Integer key, String screenName) {
        if (!trackedTabs.contains(key)) {
            trackedTabs.add(key);
            AnalyticsTracker.trackEventWithLabel(activity, "League", screenName, league.getDisplayName());
        }
    }

    // INITIALIZER
    public static LeagueFragment newInstance(final FragmentManager fragmentManager, final int fragmentHolderId, final League league, final boolean addToBackStack, final boolean resetAds) {
        // Creates the fragment with the league serialised into its arguments under the key that
        // onCreate reads, optionally resets ads on the given manager, and replaces whatever is in
        // the holder. The returned fragment is not yet attached, because commit only schedules the
        // transaction.
        Bundle mdBundle = new Bundle();
        mdBundle.putSerializable("INTENT_EXTRA_LEAGUE", league);
        LeagueFragment mdFragment = new LeagueFragment();
        mdFragment.setArguments(mdBundle);
        mdFragment.setArguments(mdBundle);
        if (resetAds) {
            AdsUtils.resetAds(fragmentManager);
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(fragmentHolderId, mdFragment);
        // With addToBackStack true, back returns to the replaced fragment; otherwise back does not
        // undo the replacement.
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
        return mdFragment;
    }

    /**
     * Same steps as newInstance, except that the fragment is built through the constructor that
     * takes a Boolean.
     */
    public static LeagueFragment newInstanceWithFlag(final FragmentManager fragmentManager, final int fragmentHolderId, final League league, final boolean addToBackStack, final boolean resetAds, final Boolean standingsFlag) {
        Bundle mdBundle = new Bundle();
        mdBundle.putSerializable("INTENT_EXTRA_LEAGUE", league);
        LeagueFragment mdFragment = new LeagueFragment(standingsFlag);
        mdFragment.setArguments(mdBundle);
        mdFragment.setArguments(mdBundle);
        if (resetAds) {
            AdsUtils.resetAds(fragmentManager);
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(fragmentHolderId, mdFragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
        return mdFragment;
    }

    /**
     * Setting every position to -1 means no page matches currentPage until onCreateView assigns
     * real positions, so onPageChanged does nothing before the pages exist.
     */
    public LeagueFragment() {
        new StandingsHandler(this);
        fixturesAdBanner = null;
        topScorersAdBanner = null;
        currentPage = 0;
        topScorersPosition = -1;
        fixturesPosition = -1;
        standingsPosition = -1;
        newsPosition = -1;
        summaryPosition = -1;
        newsView = null;
        resultsView = null;
    }

    public LeagueFragment(final Boolean standingsFlag) {
        new StandingsHandler(this);
        fixturesAdBanner = null;
        topScorersAdBanner = null;
        currentPage = 0;
        topScorersPosition = -1;
        fixturesPosition = -1;
        standingsPosition = -1;
        newsPosition = -1;
        summaryPosition = -1;
        newsView = null;
        resultsView = null;
    }

    /**
     * Builds a new view and a new set of pages on each call, so the footer caches and running
     * flags are reset near the end. The toolbar, swipe refresh, tab strip, optional article layer
     * and the one-shot tab requests from AppState are wired here.
     */
    @Override
    public View onCreateView(final android.view.LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        this.inflater = inflater;
        pages.clear();
        final View v = inflater.inflate(R.layout.page_league, container, false);
        LinearLayout parentLayout;
        parentLayout =  v.findViewById(R.id.root_container);
        // The background is chosen from the app theme preference: the dark colour for the dark
        // theme (the default), the light colour otherwise.
        if (!AppPreferences.isNonDefaultTheme(getContext())) {
            parentLayout.setBackgroundColor(activity.getBaseContext().getResources().getColor(R.color.lightThemeBackgroundColor));
        } else {
            parentLayout.setBackgroundColor(activity.getBaseContext().getResources().getColor(R.color.darkThemeBackgroundColor));
        }
        // league and activity come from onCreate, which runs before this.
        setupToolbar(activity, v);

        final DisabledViewPager pager = (DisabledViewPager) v.findViewById(R.id.viewpager);
        swipeRefresh = (MultiSwipeRefreshLayout) v.findViewById(R.id.swipe_refresh);
        swipeRefresh.setChildView(pager);
        pager.setSwipeRefreshLayout(swipeRefresh);
        // The spinner background follows the same theme test as the root background.
        if (!AppPreferences.isNonDefaultTheme(activity)) {
            swipeRefresh.setProgressBackgroundColorSchemeResource(R.color.lightThemeBackgroundColor);
        }
        swipeRefresh.setColorSchemeColors(AppPreferences.getSecondaryColor(activity));
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload goes out as a local broadcast and reaches this fragment through
                // reloadReceiver. That receiver is registered only between onResume and onPause,
                // so a refresh sent while paused reaches no receiver here.
                LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("BROADCAST_ACTION_RELOAD_LEAGUE"));
                // Pages without a callback that ends the refresh stop the indicator at once. For
                // standings, onDataReady stops it; for top scorers and fixtures, their handlers
                // do.
                if (currentPage != standingsPosition && currentPage != topScorersPosition && currentPage != fixturesPosition) {
                    swipeRefresh.setRefreshing(false);
                }
            }
        });
        PagerSlidingTabStrip pagerTbs = (PagerSlidingTabStrip) v.findViewById(R.id.pagertabstrip_league);
        pages = new ArrayList<>();

        // Standings is always the first page, so this is 0.
        standingsPosition = pages.size();
        standingsView = new com.soldavel.android.soccerlivescores.views.standings.StandingsPage(
            activity,
            this,
            null,
            inflater,
            container,
            adBannerHelper,
            new com.soldavel.android.soccerlivescores.views.standings.StandingsPage.PageListener() {
                @Override
                public void onTeamClick(String externalId, String teamName) {
                    LeagueFragment.this.openTeamProfile(externalId, teamName);
                }
                @Override
                public void onRefresh() {
                    if (LeagueFragment.this.progressMenuItem != null) {
                        LeagueFragment.this.progressMenuItem.setVisible(true);
                    }
                }

                @Override
                public void onDataLoaded(League league, Event event) {

                }

                @Override
                public void onDataReady(StandingsData current) {
                    if (LeagueFragment.this.favoriteMenuItem != null) {
                        LeagueFragment.this.favoriteMenuItem.setVisible(true);
                    }
                    if (LeagueFragment.this.progressMenuItem != null) {
                        LeagueFragment.this.progressMenuItem.setVisible(false);
                    }
                    swipeRefresh.setRefreshing(false);
                    // A null result still stops the spinners but leaves the flag and the timer
                    // alone.
                    if (current != null) {
                        if (standingsFlag != current.live) {
                            standingsFlag = current.live;
                            LeagueFragment.this.restartReloadTimer();
                        }
                    }
                }
            }
        );

        // Registering the view under its position lets pageLifecycle match selectPage calls to it.
        pageLifecycle.addPage(standingsPosition, standingsView);
        pages.add(standingsView.getView());
        // The playoff page exists only for leagues with playoffs. Otherwise newsPosition keeps -1
        // and every later page sits one index lower.
        if (league.hasPlayoffs()) {
            newsPosition = pages.size();
            // Callbacks from the playoff page. Each navigation follows the same split: logged-in
            // users stay in this activity with a fragment in fragment_holder, and other users get
            // a separate activity.
            newsView = new com.soldavel.android.soccerlivescores.views.PlayoffView(activity, this, inflater, container, adBannerHelper, league.id, new com.soldavel.android.soccerlivescores.views.PlayoffView.PlayoffListener() {
                @Override
                public void onTeamClick(String externalID, String teamName) {
                    if (LeagueFragment.this.appState.isLoggedIn()) {
                        // teamOpened is set on both branches before the profile opens.
                        LeagueFragment.this.appState.teamOpened = true;
                        LiveScoreFragment.showTeamProfile(LeagueFragment.this.getActivity().getSupportFragmentManager(), R.id.fragment_holder, externalID, teamName, true, false);
                    } else {
                        LeagueFragment.this.appState.teamOpened = true;
                        TeamProfileActivity.start(LeagueFragment.this.getActivity(), externalID, teamName);
                    }
                }
                @Override
                public void onWidgetClick(Widget widget, int selectedPartner) {
                    // A null widget is ignored. The widget and the selected partner index travel
                    // under the keys item and position, either as fragment arguments or as intent
                    // extras.
                    if (widget != null) {
                        if (LeagueFragment.this.appState.isLoggedIn()) {
                            Bundle args = new Bundle();
                            args.putSerializable("item", widget);
                            args.putSerializable("position", selectedPartner);
                            Fragment fragment = new NewsDetailFragment();
                            fragment.setArguments(args);
                            FragmentTransaction ft = fragmentManager.beginTransaction();
                            ft.replace(R.id.fragment_holder, fragment);
                            ft.addToBackStack(null);
                            ft.commit();
                        } else {
                            Intent intent = new Intent(LeagueFragment.this.getActivity(), NewsDetailActivity.class);
                            intent.putExtra("item", widget);
                            intent.putExtra("position", selectedPartner);
                            startActivity(intent);
                        }
                    }

                }

                @Override
                public void onTopScorersClick(TopScorersBlock topScorersBlock) {
                    // Builds a minimal League from the block, taking its id from the block's
                    // external competition and both name and countryName from the block's name,
                    // then opens it as a new league screen.
                    if (topScorersBlock != null) {
                        League league = new League();
                        league.id = topScorersBlock.externalCompetition.externalId;
                        league.name = league.countryName = topScorersBlock.name;
                        league.name = topScorersBlock.name;
                        if (LeagueFragment.this.appState.isLoggedIn()) {
                            // leagueOpened tells the next LeagueFragment's onCreateView to start
                            // on its top-scorers tab, and that onCreateView clears it again.
                            LeagueFragment.this.appState.leagueOpened = true;
                            LeagueFragment.newInstanceWithFlag(fragmentManager, R.id.fragment_holder, league, false, false, true);
                        } else {
                            LeagueFragment.this.appState.leagueOpened = true;
                            LeagueDetailActivity.start(LeagueFragment.this.activity, league);
                        }
                    }
                }

                @Override
                public void onStandingsClick(Standings standings) {
                    if (standings != null) {
                        League league = new League();
                        league.id = standings.externalCompetition.externalId;
                        league.name = league.countryName = standings.name;
                        league.name = standings.name;
                        if (LeagueFragment.this.appState.isLoggedIn()) {
                            // Standings taps open the league without setting leagueOpened, so the
                            // new screen gets no top-scorers request.
                            LeagueFragment.newInstance(fragmentManager, R.id.fragment_holder, league, false, false);
                        } else {
                            LeagueDetailActivity.start(LeagueFragment.this.activity, league);
                        }
                    }

                }

                @Override
                public void onGameClick(String externalID, String playerName) {
                    if (LeagueFragment.this.appState.isLoggedIn()) {
                        // In this callback playerOpened is written only on the activity branch,
                        // where it is set to false.
                        PlayerProfileFragment.showPlayerFragment(LeagueFragment.this.getActivity().getSupportFragmentManager(), R.id.fragment_holder, externalID, playerName, true, false);
                    } else {
                        LeagueFragment.this.appState.playerOpened = false;
                        PlayerProfileActivity.start(LeagueFragment.this.activity, externalID, playerName);
                    }

                }

                // Turns a match summary into an Event: the home and away ids and names, the date
                // as start time, and an id made of E followed by the provider id, so provider id
                // 1234 gives E1234. The League passed along carries the away team's name as both
                // name and countryName.
                @Override
                public void onMatchClick(MatchSummary match) {
                    Event event = new Event();
                    event.teamOneId = match.teamHome.externalTeam.externalId;
                    event.teamOneName = match.homeTeam;
                    event.teamTwoId = match.teamAway.externalTeam.externalId;
                    event.teamTwoName = match.awayTeam;
                    event.startTime = match.date;
                    event.id = "E" + match.matchProviderId;
                    League league = new League();
                    league.name = league.countryName = match.awayTeam;
                    if (LeagueFragment.this.appState.isLoggedIn()) {
                        EventDetailFragment2.showEventDetail(LeagueFragment.this.getFragmentManager(), R.id.fragment_holder, event, league, "", 1, true, false);
                    } else {
                        EventDetailActivity.start(LeagueFragment.this.activity, event, league, "", 1);
                    }

                }

                @Override
                public void onUpcomingMatchClick(String link) {
                    // A null link is ignored. Logged-in users get a WebViewFragment with the link
                    // under url, and other users get a WebViewActivity.
                    if (link != null) {
                        if (LeagueFragment.this.appState.isLoggedIn()) {
                            Bundle args = new Bundle();
                            args.putSerializable("url", link);
                            Fragment fragment = new WebViewFragment();
                            fragment.setArguments(args);
                            FragmentTransaction ft = fragmentManager.beginTransaction();
                            ft.replace(R.id.fragment_holder, fragment);
                            ft.addToBackStack(null);
                            ft.commit();
                        } else {
                            // Any exception from building or starting the intent is caught and
                            // dropped, so a failed launch leaves the user on this screen.
                            try {
                                Intent intent = new Intent(LeagueFragment.this.getActivity(), WebViewActivity.class);
                                intent.putExtra("url", link);
                                startActivity(intent);
                            } catch (Exception e) {

                            }
                        }
                    }
                }

                @Override
                public void onMediaClick(Media media) {
                    // The media item is passed to VideosActivity under video, whatever the login
                    // state.
                    if (media != null) {
                        Intent intent = new Intent(LeagueFragment.this.getActivity(), VideosActivity.class);
                        intent.putExtra("video", media);
                        startActivity(intent);
                    }
                }

                @Override
                public void onShareTopScorers(TopScorersBlock topScorersBlock, ShareBuilder shareBuilder) {
                    // With no builder nothing is shared. Otherwise the share text is Top Scores
                    // from followed by the block's name, and then the intent is built and started.
                    if (shareBuilder == null) return;
                    shareBuilder.setText("Top Scores from " + topScorersBlock.name);
                    Intent intent = shareBuilder.build();
                    startActivity(intent);
                }

                @Override
                public void onPostClick(String widgetID) {

                }

                // Same conversion as onMatchClick, reading the game wrapped in the block.
                @Override
                public void onPlayoffGameClick(PlayoffGameWrapper block) {
                    Event event = new Event();
                    event.teamOneId = block.game.teamHome.externalTeam.externalId;
                    event.teamOneName = block.game.homeTeam;
                    event.teamTwoId = block.game.teamAway.externalTeam.externalId;
                    event.teamTwoName = block.game.awayTeam;
                    event.startTime = block.game.date;
                    event.id = "E" + block.game.matchProviderId;
                    League league = new League();
                    league.name = league.countryName = block.game.awayTeam;
                    if (LeagueFragment.this.appState.isLoggedIn()) {
                        EventDetailFragment2.showEventDetail(LeagueFragment.this.getFragmentManager(), R.id.fragment_holder, event, league, "", 1, true, false);
                    } else {
                        EventDetailActivity.start(LeagueFragment.this.activity, event, league, "", 1);
                    }
                }

                @Override
                public void onPlayerClick(String playerId, String playerName) {
                    if (LeagueFragment.this.appState.isLoggedIn()) {
                        LeagueFragment.this.appState.playerOpened = true;
                        PlayerProfileFragment.showPlayerFragment(LeagueFragment.this.getActivity().getSupportFragmentManager(), R.id.fragment_holder, playerId, playerName, true, false);
                    } else {
                        LeagueFragment.this.appState.playerOpened = true;
                        PlayerProfileActivity.start(LeagueFragment.this.activity, playerId, playerName);
                    }
                }

                @Override
                public void onShareStandings(Standings standings, ShareBuilder shareBuilder) {
                    if (shareBuilder == null) return;
                    shareBuilder.setText("Standings of " + standings.name);
                    Intent intent = shareBuilder.build();
                    startActivity(intent);
                }

                // Same conversion again, with the TV channel game holding the match fields
                // directly.
                @Override
                public void onTvChannelClick(TvChannelGame block) {
                    Event event = new Event();
                    event.teamOneId = block.teamHome.externalTeam.externalId;
                    event.teamOneName = block.homeTeam;
                    event.teamTwoId = block.teamAway.externalTeam.externalId;
                    event.teamTwoName = block.awayTeam;
                    event.startTime = block.date;
                    event.id = "E" + block.matchProviderId;
                    League league = new League();
                    league.name = league.countryName = block.awayTeam;
                    if (LeagueFragment.this.appState.isLoggedIn()) {
                        EventDetailFragment2.showEventDetail(LeagueFragment.this.getFragmentManager(), R.id.fragment_holder, event, league, "", 1, true, false);
                    } else {
                        EventDetailActivity.start(LeagueFragment.this.activity, event, league, "", 1);
                    }
                }

                @Override
                public void onShare(String shareText, ShareIntentHelper shareIntentHelper) {
                    // Sets the given text on the helper before building the share intent; a null
                    // helper shares nothing.
                    if (shareIntentHelper == null) return;
                    shareIntentHelper.setText(shareText);
                    Intent intent = shareIntentHelper.build();
                    startActivity(intent);
                }
            });
            pageLifecycle.addPage(newsPosition, newsView);
            pages.add(newsView.getView());
        }

        // The summary page comes after standings and the optional playoff page, so its position is
        // 1 or 2.
        summaryPosition = pages.size();
        // Callbacks from the summary page mirror the playoff page's under different names, with
        // the same logged-in split between fragments and activities.
        resultsView = new com.soldavel.android.soccerlivescores.views.TrendsView2(activity, this, inflater, container, adBannerHelper, league.id, new com.soldavel.android.soccerlivescores.views.TrendsView2.ProfileListener() {
            @Override
            public void onAction(String externalID, String teamName) {
                if (LeagueFragment.this.appState.isLoggedIn()) {
                    LeagueFragment.this.appState.teamOpened = true;
                    LiveScoreFragment.showTeamProfile(LeagueFragment.this.getActivity().getSupportFragmentManager(), R.id.fragment_holder, externalID, teamName, true, false);
                } else {
                    LeagueFragment.this.appState.teamOpened = true;
                    TeamProfileActivity.start(LeagueFragment.this.getActivity(), externalID, teamName);
                }
            }
            @Override
            public void onWidget(Widget widget, int selectedPartner) {
                if (widget != null) {
                    if (LeagueFragment.this.appState.isLoggedIn()) {
                        Bundle args = new Bundle();
                        args.putSerializable("item", widget);
                        args.putSerializable("position", selectedPartner);
                        Fragment fragment = new NewsDetailFragment();
                        fragment.setArguments(args);
                        FragmentTransaction ft = fragmentManager.beginTransaction();
                        ft.replace(R.id.fragment_holder, fragment);
                        ft.addToBackStack(null);
                        ft.commit();
                    } else {
                        Intent intent = new Intent(LeagueFragment.this.getActivity(), NewsDetailActivity.class);
                        intent.putExtra("item", widget);
                        intent.putExtra("position", selectedPartner);
                        startActivity(intent);
                    }
                }

            }

            @Override
            public void onTopScorers(TopScorersBlock topScorersBlock) {
                if (topScorersBlock != null) {
                    League league = new League();
                    league.id = topScorersBlock.externalCompetition.externalId;
                    league.name = league.countryName = topScorersBlock.name;
                    league.name = topScorersBlock.name;
                    if (LeagueFragment.this.appState.isLoggedIn()) {
                        LeagueFragment.this.appState.leagueOpened = true;
                        LeagueFragment.newInstanceWithFlag(fragmentManager, R.id.fragment_holder, league, false, false, true);
                    } else {
                        LeagueFragment.this.appState.leagueOpened = true;
                        LeagueDetailActivity.start(LeagueFragment.this.activity, league);
                    }
                }
            }

            @Override
            public void onStandings(Standings standings) {
                if (standings != null) {
                    League league = new League();
                    league.id = standings.externalCompetition.externalId;
                    league.name = league.countryName = standings.name;
                    league.name = standings.name;
                    if (LeagueFragment.this.appState.isLoggedIn()) {
                        LeagueFragment.newInstance(fragmentManager, R.id.fragment_holder, league, false, false);
                    } else {
                        LeagueDetailActivity.start(LeagueFragment.this.activity, league);
                    }
                }
            }

            @Override
            public void onSelect(String externalID, String playerName) {
                if (LeagueFragment.this.appState.isLoggedIn()) {
                    PlayerProfileFragment.showPlayerFragment(LeagueFragment.this.getActivity().getSupportFragmentManager(), R.id.fragment_holder, externalID, playerName, true, false);
                } else {
                    LeagueFragment.this.appState.playerOpened = false;
                    PlayerProfileActivity.start(LeagueFragment.this.activity, externalID, playerName);
                }
            }

            @Override
            public void onMatch(MatchSummary match) {
                Event event = new Event();
                event.teamOneId = match.teamHome.externalTeam.externalId;
                event.teamOneName = match.homeTeam;
                event.teamTwoId = match.teamAway.externalTeam.externalId;
                event.teamTwoName = match.awayTeam;
                event.startTime = match.date;
                event.id = "E" + match.matchProviderId;
                League league = new League();
                league.name = league.countryName = match.awayTeam;
                if (LeagueFragment.this.appState.isLoggedIn()) {
                    EventDetailFragment2.showEventDetail(LeagueFragment.this.getFragmentManager(), R.id.fragment_holder, event, league, "", 1, true, false);
                } else {
                    EventDetailActivity.start(LeagueFragment.this.activity, event, league, "", 1);
                }

            }

            @Override
            public void onTag(String link) {
                if (link != null) {
                    if (LeagueFragment.this.appState.isLoggedIn()) {
                        Bundle args = new Bundle();
                        args.putSerializable("url", link);
                        Fragment fragment = new WebViewFragment();
                        fragment.setArguments(args);
                        FragmentTransaction ft = fragmentManager.beginTransaction();
                        ft.replace(R.id.fragment_holder, fragment);
                        ft.addToBackStack(null);
                        ft.commit();
                    } else {
                        try {
                            Intent intent = new Intent(LeagueFragment.this.getActivity(), WebViewActivity.class);
                            intent.putExtra("url", link);
                            startActivity(intent);
                        } catch (Exception e) {

                        }
                    }
                }
            }

            @Override
            public void onMedia(Media media) {
                if (media != null) {
                    Intent intent = new Intent(LeagueFragment.this.getActivity(), VideosActivity.class);
                    intent.putExtra("video", media);
                    startActivity(intent);
                }
            }

            // Unlike the playoff page's share handler, this one sets no text before building; the
            // intent carries whatever the builder already holds.
            @Override
            public void onTopScorersShare(TopScorersBlock topScorersBlock, ShareBuilder shareBuilder) {
                if (shareBuilder == null) return;
                Intent intent = shareBuilder.build();
                startActivity(intent);
            }

            @Override
            public void onUrl(String widgetID) {

            }

            @Override
            public void onForward(String externalID, String playerName) {
                if (LeagueFragment.this.appState.isLoggedIn()) {
                    LeagueFragment.this.appState.playerOpened = true;
                    PlayerProfileFragment.showPlayerFragment(LeagueFragment.this.getActivity().getSupportFragmentManager(), R.id.fragment_holder, externalID, playerName, true, false);
                } else {
                    LeagueFragment.this.appState.playerOpened = true;
                    PlayerProfileActivity.start(LeagueFragment.this.activity, externalID, playerName);
                }
            }

            @Override
            public void onStandingsShare(Standings standings, ShareBuilder shareBuilder) {
                if (shareBuilder == null) return;
                Intent intent = shareBuilder.build();
                startActivity(intent);
            }

            @Override
            public void onIntentShare(String shareText, ShareIntentHelper shareIntentHelper) {
                if (shareIntentHelper == null) return;
                shareIntentHelper.setText(shareText);
                Intent intent = shareIntentHelper.build();
                startActivity(intent);
            }
        });
        pageLifecycle.addPage(summaryPosition, resultsView);
        pages.add(resultsView.getView());
        // The two footer pages come last, and each position gets its running flag reset to false
        // before its footer is created.
        topScorersPosition = pages.size();
        pageLoaded.put(topScorersPosition, false);
        // The footers start with their own loading and no-data layouts, and the handlers fill them
        // once a load finishes.
        topScorersFooter = new LoadingFooter(activity, inflater, container);
        pages.add(topScorersFooter);
        fixturesPosition = pages.size();
        pageLoaded.put(fixturesPosition, false);
        fixturesFooter = new com.soldavel.android.soccerlivescores.fragments.LeagueFragment.NoDataFooter(activity, inflater, container);
        pages.add(fixturesFooter);
        // The caches are dropped because the new footers are empty, so the first selection of each
        // tab loads again.
        fixtures = null;
        topScorers = null;

        // The pages list is complete only at this point, so the adapter is created after every
        // position has been assigned.
        pager.setAdapter(new PageAdapter(pages));

        pagerTbs.setViewPager(pager);
        // Page selections reach pageChangeListener through the tab strip.
        pagerTbs.setOnPageChangeListener(pageChangeListener);

        // The sliding layer is looked up only when an article exists. Otherwise wikipediaLayer
        // stays null, and the toggle and closeRenleLinIfOpen do nothing.
        if (league.hasWiki) {
            wikipediaLayer = (WikipediaRenleLin) v.findViewById(R.id.renleLin);
            wikipediaLayer.loadArticle(league.wikiEntry, league.wikiLanguage);
            wikipediaLayer.setVisibility(View.VISIBLE);
        }

        // setupToolbar has already found the favourite item, so the icon can be set now.
        updateFavoriteIcon();
        initialLoadRunning = false;
        // One-shot request from AppState to open on the summary tab. Clearing it first keeps it
        // from applying to later screens.
        if (appState.returnToSummary) {
            appState.returnToSummary = false;
            pager.setCurrentItem(summaryPosition);
        }
        // Checked after returnToSummary, so when both flags are set the top-scorers tab wins.
        // Example with playoffs: summary is 2 and top scorers is 3, so the pager ends on 3, and
        // selectFirstPage in onResume reads that current item and dispatches it.
        if (appState.leagueOpened) {
            appState.leagueOpened = false;
            pager.setCurrentItem(topScorersPosition);
        }
        return v;
    }



    /**
     * Releases the banner helper and the registered pages after the fragment itself is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        adBannerHelper.destroy();
        pageLifecycle.destroy();
    }

    @Override
    public void onPause() {
        // The ad kit hears of the pause before the fragment's own pause, the reverse of the order
        // used in onResume.
        AATKit.onActivityPause(getActivity());
        super.onPause();
        // The timer is cancelled but not cleared; the next restartReloadTimer cancels it again,
        // which has no further effect, and then replaces it.
        if (reloadTimer  != null) {
            reloadTimer.cancel();
        }
        // Pairs with the registration in onResume, so broadcasts sent while paused do not reach
        // this fragment.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(reloadReceiver);

        // Only banners that a handler has already found are paused.
        if (fixturesAdBanner != null) {
            fixturesAdBanner.onPause();
        }
        if (topScorersAdBanner != null) {
            topScorersAdBanner.onPause();
        }
        adBannerHelper.pause();
        pageLifecycle.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        AATKit.onActivityResume(getActivity());
        Analytics.trackScreen(activity, "LeagueDetail");
        IntentFilter i = new IntentFilter();
        // The reload and favourite actions share one receiver, which tells them apart by action.
        i.addAction("BROADCAST_ACTION_RELOAD_LEAGUE");
        i.addAction("BROADCAST_ACTION_FAVORITE_LEAGUE");
        LocalBroadcastManager.getInstance(activity).registerReceiver(reloadReceiver, i);
        // Logged once per fragment instance rather than on every resume, because of the key set.
        logTabOnce(1000, "league_view");
        // Runs after the receiver is registered, and only once per created view because of
        // initialLoadRunning.
        selectFirstPage();
        if (fixturesAdBanner != null) {
            fixturesAdBanner.onResume();
        }
        if (topScorersAdBanner != null) {
            topScorersAdBanner.onResume();
        }
        adBannerHelper.resume();
        pageLifecycle.resume();
    }

    // HELPERS
    private static class LoadingFooter extends BaseItemView {

        /**
         * Passes the loading layout and a loading title to BaseItemView, and tags the view with
         * the top-scorers tab title under homeTab.
         */
        public LoadingFooter(Context context, LayoutInflater inflater, ViewGroup container) {
            super(context, inflater, container, R.layout.page_loading_view, context.getString(R.string.loading));
            setTag(R.id.homeTab, context.getString(R.string.string_top_scorers));
        }

        /**
         * Inflates a new copy of the loading layout and sets it as content. TopScorersHandler
         * calls this first, so each result starts from a new layout.
         */
        public void showLoading() {
            View v = inflater.inflate(R.layout.page_loading_view, container, false);
            setContent(v, null);
        }
    }
    private static class NoDataFooter extends BaseItemView {

        /**
         * Passes the no-data layout and title to BaseItemView, and tags the view with the fixtures
         * tab title under homeTab.
         */
        public NoDataFooter(Context context, LayoutInflater inflater, ViewGroup container) {
            super(context, inflater, container, R.layout.page_nodata_view, context.getString(R.string.no_data));
            setTag(R.id.homeTab, context.getString(R.string.string_fixtures));
        }

        /**
         * Inflates a new copy of the no-data layout and sets it as content; FixturesHandler calls
         * this before filling it with each result.
         */
        public void showNoData() {
            View v = inflater.inflate(R.layout.page_nodata_view, container, false);
            setContent(v, null);
        }
    }
    private static class EmptyLoaderView extends BaseItemView {
        public LoaderAndHolderHelperViewImpl createLoaderView() { throw null; }

        protected EmptyLoaderView() {
            super(null, null, null, 0, null);
        }
    }

    /**
     * Footer pages for top scorers and fixtures. They are replaced on each onCreateView and filled
     * by the handlers.
     */
    private LoadingFooter topScorersFooter;
    private NoDataFooter fixturesFooter;
    /**
     * Banners found inside the footers by the handlers. They are null until the first result
     * arrives, and are looked up again on each result because the footer content is re-inflated.
     */
    private AdCampaignBannerView fixturesAdBanner;
    private AdCampaignBannerView topScorersAdBanner;
    private EmptyLoaderView placeholderView;
    /**
     * Cached load results; null means the tab must load on its next selection. reloadLeague and
     * onCreateView reset both.
     */
    private ArrayList<EventSection> fixtures;
    private ArrayList<TopScorersGroup> topScorers;
    /**
     * Live status of the last standings data; onDataReady uses it so the reload timer is restarted
     * only when the status changes.
     */
    private boolean standingsFlag = false;
    /**
     * Created in field initializers, so they exist before the constructor body runs and are bound
     * to the constructing thread's Looper.
     */
    private TopScorersHandler topScorersHandler = new TopScorersHandler(this);
    private FixturesHandler fixturesHandler = new FixturesHandler(this);
    /**
     * Registered in onResume and unregistered in onPause. It ignores broadcasts that arrive once
     * the fragment is no longer added.
     */
    private BroadcastReceiver reloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (!isAdded()) return;
            switch (intent.getAction()) {
                case "BROADCAST_ACTION_RELOAD_LEAGUE":
                    // Order matters: the caches are dropped first, so the page dispatch that
                    // follows starts fresh loads for the current tab; the timer is restarted after
                    // that.
                    reloadLeague();
                    onPageChanged();
                    restartReloadTimer();
                    break;
                case "BROADCAST_ACTION_FAVORITE_LEAGUE":
                    // The favourite broadcast only refreshes the toolbar icon.
                    updateFavoriteIcon();
                    break;
            }
        }
    };

    /**
     * Closes the article layer and returns true when it is open. It returns false when there is no
     * layer or the layer is already closed, so a caller can tell whether anything was closed.
     */
    public boolean closeRenleLinIfOpen() {
        if (wikipediaLayer != null && wikipediaLayer.isOpened()) {
            wikipediaLayer.closeLayer(true);
            return true;
        }
        return false;
    }

    // PUBLIC

    public void reloadLeague() {
        // Marks standings for reloading and drops both caches, but starts no load itself: the next
        // onPageChanged does that for the current tab, and the other tabs load when they are next
        // selected. A load that is already running keeps its flag, so no second thread starts
        // until it ends.
        if (standingsView != null) {
            standingsView.markNeedsLoad();
        }
        topScorers = null;
        fixtures = null;
    }

    /**
     * Reads the league from the arguments set by the factories, captures the activity, app state
     * and fragment manager, and creates the page bookkeeping that onCreateView uses. It also fills
     * the theme colour object for the chosen theme.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.appState = AppState.getInstance();
        activity = getActivity();
        league = (League) getArguments().getSerializable("INTENT_EXTRA_LEAGUE");
        // fragmentManager is null when there is no activity at this point; the listeners' fragment
        // transactions use it.
        fragmentManager = activity != null ? getFragmentManager() : null;
        pageLoaded = new Hashtable<>();
        pages = new ArrayList<View>();
        // Set only while still zero, so a value set earlier is kept.
        if (lastReloadTime == 0L) {
            lastReloadTime = System.currentTimeMillis();
        }
        // A starting value only: onPageSelected, called from selectFirstPage in onResume, replaces
        // it with the pager's real current item.
        currentPage = 2;
        colorScheme = com.example.gomakit.helpers.ThemeColors.getInstance();

        // Uses the same theme test as the background in onCreateView. The main, secondary, alert
        // and hint colours are the same in both branches; the card, toolbar, title, subtitle,
        // divider, icon, tab, row and row text colours differ.
        if (!AppPreferences.isNonDefaultTheme(getContext())) {
            colorScheme.setMainColor("#ff5ba465");
            colorScheme.setSecondaryColor("#fff4c712");
            colorScheme.setAlertColor("#cc2f2f");
            colorScheme.setCardColor("#ffffff");
            colorScheme.setToolbarColor("#ffefefef");
            colorScheme.setTitleColor("#FF161616");
            colorScheme.setSubtitleColor("#ff303030");
            colorScheme.setDividerColor("#ffdfdfdf");
            colorScheme.setHintColor("#8c96a0");
            colorScheme.setIconColor("#ffffff");
            colorScheme.setTabColor("#ffffff");
            colorScheme.setRowColor("#ffffff");
            colorScheme.setRowTextColor("#ffffff");
        }
        else {
            colorScheme.setMainColor("#ff5ba465");
            colorScheme.setSecondaryColor("#fff4c712");
            colorScheme.setAlertColor("#cc2f2f");
            colorScheme.setCardColor("#FF161616");
            colorScheme.setToolbarColor("#ff303030");
            colorScheme.setTitleColor("#ffffff");
            colorScheme.setSubtitleColor("#ffefefef");
            colorScheme.setDividerColor("#FF161616");
            colorScheme.setHintColor("#8c96a0");
            colorScheme.setIconColor("#FF161616");
            colorScheme.setTabColor("#FF161616");
            colorScheme.setRowColor("#FF161616");
            colorScheme.setRowTextColor("#FF161616");
        }
    }
}
