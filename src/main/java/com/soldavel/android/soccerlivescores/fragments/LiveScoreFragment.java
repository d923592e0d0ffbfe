/*
 * Shows one team's profile as a tabbed pager. onResume starts a TeamProfileTask, and its callback
 * stores the TeamProfile and calls buildTabs, which inflates the overview, optional jersey and
 * squad, stats, games, optional transfers and matches pages and binds each from that profile. Two
 * pages fill lazily when first selected: matches through PlayerEventsLoader and MatchesHandler,
 * and games through paged ItemDetailTask requests that feed a MatchesAdapter, with a guest login
 * tried after a failed request. As the adapter's FeedHost, the fragment routes its clicks to
 * event, player, team, league, news and web screens, mostly as fragments in content_frame on large
 * screens and as activities otherwise. Favorite state lives in the shared AppState and travels by
 * local broadcasts, which refresh the star menu item between onResume and onPause.
 */
package com.soldavel.android.soccerlivescores.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.example.gomakit.activities.VideosActivity;
import com.example.gomakit.odds.MatchesAdapter;
import com.example.gomakit.helpers.AppConfig;
import com.example.gomakit.helpers.ShareBuilder;
import com.example.gomakit.helpers.ShareIntentHelper;
import com.example.gomakit.helpers.ThemeColors;
import com.example.gomakit.model.AccessToken;
import com.example.gomakit.model.MatchSummary;
import com.example.gomakit.model.Media;
import com.example.gomakit.model.PagedResponse;
import com.example.gomakit.model.PlayoffGameWrapper;
import com.example.gomakit.model.Scorer;
import com.example.gomakit.model.StandingEntry;
import com.example.gomakit.model.Standings;
import com.example.gomakit.model.TopScorersBlock;
import com.example.gomakit.model.TvChannelGame;
import com.example.gomakit.model.Widget;
import com.example.gomakit.tasks.FollowTask;
import com.example.gomakit.tasks.ItemDetailTask;
import com.example.gomakit.tasks.LoginTask;
import com.example.gomakit.tasks.UnfollowTask;
import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.activities.EventDetailActivity;
import com.soldavel.android.soccerlivescores.activities.LeagueDetailActivity;
import com.soldavel.android.soccerlivescores.activities.NewsDetailActivity;
import com.soldavel.android.soccerlivescores.activities.PlayerProfileActivity;
import com.soldavel.android.soccerlivescores.activities.TeamProfileActivity;
import com.soldavel.android.soccerlivescores.activities.WebViewActivity;
import com.soldavel.android.soccerlivescores.adapters.PageAdapter;
import com.soldavel.android.soccerlivescores.analytics.Analytics;
import com.soldavel.android.soccerlivescores.analytics.AnalyticsParams;
import com.soldavel.android.soccerlivescores.broadcast.WidgetProvider;
import com.soldavel.android.soccerlivescores.listeners.ItemClickListener;
import com.soldavel.android.soccerlivescores.listeners.LeagueClickListener;
import com.soldavel.android.soccerlivescores.network.AdsUtils;
import com.soldavel.android.soccerlivescores.network.AppPreferences;
import com.soldavel.android.soccerlivescores.network.CountFormatter;
import com.soldavel.android.soccerlivescores.network.CountryLocalizer;
import com.soldavel.android.soccerlivescores.network.ErrorLogger;
import com.soldavel.android.soccerlivescores.network.FavoriteTeamStore;
import com.soldavel.android.soccerlivescores.network.PositionHelper;
import com.soldavel.android.soccerlivescores.network.RunOnce;
import com.soldavel.android.soccerlivescores.network.ShortNameHelper;
import com.soldavel.android.soccerlivescores.tasks.FavoritesSaveTask;
import com.soldavel.android.soccerlivescores.tasks.TeamProfileTask;
import com.soldavel.android.soccerlivescores.theme.AppColors;
import com.soldavel.android.soccerlivescores.theme.SocialLinkType;
import com.soldavel.android.soccerlivescores.util.AnalyticsTracker;
import com.soldavel.android.soccerlivescores.util.IntentKeys;
import com.soldavel.android.soccerlivescores.util.NameFormatter;
import com.soldavel.android.soccerlivescores.views.FifaPositionMarkerView;
import com.soldavel.android.soccerlivescores.views.FlagImageLoader;
import com.soldavel.android.soccerlivescores.views.LabelValueView;
import com.soldavel.android.soccerlivescores.views.NextLastEventsView;
import com.soldavel.android.soccerlivescores.views.PlayerPictureLoader;
import com.soldavel.android.soccerlivescores.views.TeamImageLoader2;
import com.soldavel.android.soccerlivescores.views.adBanner.AdBannerView;
import com.soldavel.android.soccerlivescores.views.adBanner.AdCampaignBannerView;
import com.soldavel.android.soccerlivescores.views.bar.CircleView;
import com.soldavel.android.soccerlivescores.views.bar.VotingView;
import com.soldavel.android.soccerlivescores.views.chart.ChartView;
import com.soldavel.android.soccerlivescores.views.dialogs.LoginRequiredDialog;
import com.soldavel.android.soccerlivescores.views.tab.PagerSlidingTabStrip;
import com.soldavel.android.soccerlivescores.workers.LoggingThread;
import com.soldavel.android.soccerlivescores.workers.PlayerEventsLoader;
import com.soldavel.android.soccerlivescores.workers.VideoLoader;
import com.taltator.addapptr.AATKit;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.Event;
import lib.sports.live.scores.core.model.FavoritePlayer;
import lib.sports.live.scores.core.model.FavoriteTeam;
import lib.sports.live.scores.core.model.League;
import lib.sports.live.scores.core.model.SquadPlayer;
import lib.sports.live.scores.core.model.TeamProfile;
import lib.sports.live.scores.core.model.TeamMatch;
import lib.sports.live.scores.core.model.TransferredPlayer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

/**
 * Most view fields stay null until buildTabs runs after the profile loads, which is why the ad
 * banner calls are null-guarded. The games-list fields (recycler, layouts, progressBar,
 * swipeRefresh) are set in setupGamesList and used directly by gamesCallback and showGames, so
 * those callbacks expect the games page to have been built.
 */
public class LiveScoreFragment extends Fragment implements MatchesAdapter.FeedHost {

    /**
     * Shared app-wide state: the large-screen switch, the user's favorites and one-shot flags such
     * as openGamesTab, openedFromScorers and openTopScorers that other screens read.
     */
    private AppState appState;
    /**
     * Supplies the token for every games request; sessionCallback replaces that token after a
     * guest login.
     */
    private AppConfig sessionHelper;
    private FragmentActivity activity;
    private FragmentManager fragmentManager;
    private View rootView;
    /**
     * Kept from onCreateView because buildTabs inflates every page later, after the profile
     * arrives, against the same container.
     */
    private LayoutInflater inflater;
    private ViewGroup container;
    private View overviewView;
    private View gamesView;
    private View matchesView;
    private View transfersView;
    private View jerseyView;
    private View squadView;
    private View statsView;
    /**
     * Last position passed to onPageSelected; buildTabs only checks whether it is still 0 before
     * forcing the first selection.
     */
    private int currentTab = 0;
    /**
     * Pager positions recorded by buildTabs in build order. Optional tabs that are not built keep
     * their earlier value, 0 on a new fragment, which is also the overview's position, so
     * onPageSelected tests the overview before them.
     */
    private int jerseyTabIndex = 0;
    private int squadTabIndex = 0;
    private int statsTabIndex = 0;
    private int transfersTabIndex = 0;
    private int matchesTabIndex = 0;
    private int overviewTabIndex = 0;
    /**
     * buildTabs never assigns this index, so it stays 0 and matches the overview position; the
     * first visit to position 0 therefore starts the VideoLoader.
     */
    private int videosTabIndex = 0;
    private int gamesTabIndex = 0;
    /**
     * Each flag lets its loader start only once until it is reset; onCreateView resets
     * matchesRequested but leaves videosRequested as it is.
     */
    private boolean matchesRequested = false;
    private boolean videosRequested = false;
    /**
     * Filled from the arguments in onCreate; they stay empty when the fragment has no arguments
     * bundle.
     */
    private String teamId = "";
    private String teamName = "";
    /**
     * Cleared by onResume as soon as it starts TeamProfileTask, so a later resume without a new
     * view does not fetch the profile again.
     */
    private boolean needsDataRefresh = true;
    /**
     * Null until teamDataCallback stores the profile. updateFavoriteMenu checks for null, while
     * every bind method and the add branch of handleFavoriteClick read it directly.
     */
    private TeamProfile teamData;
    private ThemeColors themeConfig;
    private AdCampaignBannerView overviewAdBanner;
    private AdCampaignBannerView matchesAdBanner;
    private AdCampaignBannerView statsAdBanner;
    private AdCampaignBannerView squadAdBanner;
    private AdCampaignBannerView gamesAdBanner;
    private AdCampaignBannerView transfersAdBanner;
    /**
     * Looked up in setupToolbar; updateFavoriteMenu decides its visibility, icon and title.
     */
    private MenuItem favoriteMenuItem;
    private RecyclerView gamesRecycler;
    private MatchesAdapter adapter;
    private LinearLayoutManager layoutManager;
    private LinearLayout noResultsLayout;
    /**
     * Games page number shared by the first load, onLoadMore, pull-to-refresh and the retry after
     * a guest login; the retry asks again for whatever page is current.
     */
    private int page = 1;
    private RelativeLayout loadingLayout;
    /**
     * gamesEmpty is set once a response comes back with no items and from then on keeps the
     * progress bar hidden in onLoadingStarted. gamesLoaded is set only by a non-empty response, so
     * selecting the games tab again after an empty or failed load sends a new request.
     */
    private Boolean gamesEmpty = false;
    private Boolean gamesLoaded = false;
    /**
     * Set by the first games error and cleared by any successful games response.
     */
    private boolean gamesLoginRetried = false;
    private ProgressBar progressBar;
    private SwipeRefreshLayout swipeRefresh;

    /**
     * Static no-op callbacks for the fire-and-forget follow and unfollow tasks started by the
     * static request methods; their results and errors are dropped.
     */
    private static FollowTask.Callback emptyTeamCallback = new FollowTask.Callback() {
        @Override
        public void onError(String message) { }

        @Override
        public void onSuccess() { }
    };

    /**
     * Both handlers hold only a weak reference to the fragment and use the looper of the thread
     * that constructs the fragment.
     */
    private MatchesHandler matchesHandler = new MatchesHandler(this);
    private VideosHandler videosHandler = new VideosHandler(this);

    /**
     * Refreshes the star menu item when favorites or login state change. It is registered in
     * onResume and unregistered in onPause, so broadcasts sent while the fragment is paused are
     * not received.
     */
    private BroadcastReceiver updateReceiver =  new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast can arrive after detach; updateFavoriteMenu calls getString, which needs
            // an attached fragment.
            if (!isAdded()) return;
            String action = intent.getAction();
            if (action == null) return;
            switch (action) {
                case "BROADCAST_ACTION_FAVORITE_TEAM":
                case "BROADCAST_ACTION_LOGIN":
                case "BROADCAST_ACTION_LOGOUT":
                    updateFavoriteMenu();
                    break;
            }
        }
    };

    /**
     * Does the per-tab work on each selection: lazy loads, analytics screen names, and which
     * single ad banner is visible.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            if (!isAdded()) return;
            currentTab = position;
            // The matches load starts once; PlayerEventsLoader reports to matchesHandler and is
            // given the selected position as its last argument.
            if (position == matchesTabIndex && !matchesRequested) {
                matchesRequested = true;
                new PlayerEventsLoader(
                        activity.getApplicationContext(),
                        matchesHandler,
                        teamId,
                        position
                ).start();
                AnalyticsTracker.trackEvent(activity, "Team", "Games", teamName);
            } else if (position == videosTabIndex && !videosRequested) {
                videosRequested = true;
                String tName = teamName;
                // Searches videos by the longer of the argument name and the profile's name, so
                // "Utd" gives way to "United".
                if (teamData != null && teamData.teamName.length() > teamName.length()) {
                    tName = teamData.teamName;
                }
                new VideoLoader(
                        videosHandler,
                        tName
                ).start();
                AnalyticsTracker.trackEvent(activity, "Team", "Videos", tName);
            }

            // This games block is separate from the if-else chain below and repeats its request on
            // each selection until a non-empty page has arrived.
            if (position == gamesTabIndex) {
                if (!gamesLoaded) {
                    try {
                        // The task runs on the shared thread pool; if that call throws, a new task
                        // is started with plain execute(). The same pattern recurs wherever an
                        // ItemDetailTask or LoginTask is started.
                        new ItemDetailTask(gamesCallback, sessionHelper.getToken(), page, teamId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } catch (Exception e) {
                        new ItemDetailTask(gamesCallback, sessionHelper.getToken(), page, teamId).execute();
                    }
                }

                // All banners are hidden first, so only the games banner is visible on this tab.
                hideAds();
                if (gamesAdBanner != null) gamesAdBanner.showAd();
            }

            // Each branch logs the tab's screen name and leaves at most that tab's own banner
            // visible; the jersey and videos branches show none.
            if (position == overviewTabIndex) {
                logScreenView("tab_team_overview");
                hideAds();
                if (overviewAdBanner != null) overviewAdBanner.showAd();
            } else if (position == jerseyTabIndex) {
                logScreenView("tab_team_jersey");
                hideAds();
            } else if (position == squadTabIndex) {
                logScreenView("tab_team_squad");
                hideAds();
                if (squadAdBanner != null) squadAdBanner.showAd();
            } else if (position == statsTabIndex) {
                logScreenView("tab_team_stats");
                hideAds();
                if (statsAdBanner != null) statsAdBanner.showAd();
            } else if (position == transfersTabIndex) {
                logScreenView("tab_team_transfers");
                hideAds();
                if (transfersAdBanner != null) transfersAdBanner.showAd();
            }  else if (position == matchesTabIndex) {
                logScreenView("tab_team_matches");
                hideAds();
                if (matchesAdBanner != null) matchesAdBanner.showAd();
            }  else if (position == videosTabIndex) {
                logScreenView("tab_team_videos");
            }
        }

        @Override
        public void onPageScrolled(int i, float v, int i1) {}

        @Override
        public void onPageScrollStateChanged(int i) {}
    };

    /**
     * Result of the games ItemDetailTask, shared by the first load, pagination, pull-to-refresh
     * and the login retry.
     */
    private ItemDetailTask.Listener gamesCallback = new ItemDetailTask.Listener() {
        @Override
        public void onLoaded(PagedResponse data) {
            // Stops the pull-to-refresh spinner whichever case follows.
            swipeRefresh.setRefreshing(false);
            gamesLoginRetried = false;
            // Three cases: items present, so showGames creates the adapter or appends the page; no
            // items but an adapter exists, so showGames calls onLastPage; no items and no adapter
            // yet, so the spinner and loading view are hidden and the no-results view is shown.
            // data.items is read without a null check.
            if (data.items.size() > 0) {
                gamesLoaded = true;
                showGames(data);
            } else if (adapter != null) {
                gamesEmpty = true;
                showGames(data);
            } else {
                gamesEmpty = true;
                progressBar.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                noResultsLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onError(String msg) {
            // A games load error starts one guest login. A successful login stores the token and
            // requests the same page again; a second error in a row starts no further login.
            if (!gamesLoginRetried) {
                gamesLoginRetried = true;
                requestGuestLogin();
            }
        }
    };

    /**
     * Wraps logTeamView; buildTabs calls run() after every build, and RunOnce decides whether the
     * log repeats.
     */
    private RunOnce tabLoader = new RunOnce(this::logTeamView);

    /**
     * Profile load result, ignored once detached because buildTabs inflates views and reads string
     * resources.
     */
    private TeamProfileTask.Callback teamDataCallback = new TeamProfileTask.Callback() {
        @Override
        public void onLoaded(TeamProfile teamData) {
            if (!isAdded()) return;
            // Stored before buildTabs, which reads it in every bind method and in
            // updateFavoriteMenu.
            LiveScoreFragment.this.teamData = teamData;

            buildTabs();
        }

        @Override
        public void onError() {
            if (!isAdded()) return;
            showLoadError();
        }
    };

    /**
     * After a guest login the new token is stored and the current games page is requested again;
     * login errors are ignored here.
     */
    private LoginTask.Listener sessionCallback = new LoginTask.Listener() {
        @Override
        public void onLoaded(AccessToken tokenData) {
            sessionHelper.setToken(tokenData.accessToken);
            try {
                new ItemDetailTask(gamesCallback, sessionHelper.getToken(), page, teamId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } catch (Exception e) {
                new ItemDetailTask(gamesCallback, sessionHelper.getToken(), page, teamId).execute();
            }
        }

        @Override
        public void onError(String message) {

        }
    };

    /**
     * Receives the matches load result. what 0 carries Object[]{previous, next}, two TeamMatch
     * lists; any other value shows the matches error view.
     */
    static class MatchesHandler extends Handler {
        private final WeakReference<LiveScoreFragment> fragmentRef;

        MatchesHandler(LiveScoreFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // A cleared reference or a detached fragment drops the message, since the views and
            // inflater it needs may be gone.
            LiveScoreFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            if (!fragment.isAdded()) return;

            if (msg.what == 0) {
                Object[] data = (Object[])msg.obj;
                ArrayList<TeamMatch> previous = (ArrayList<TeamMatch>)data[0];
                ArrayList<TeamMatch> next = (ArrayList<TeamMatch>)data[1];
                // Reverses next in place before the rows are built, so the sender's list is
                // changed too.
                Collections.reverse(next);

                // With no played matches only the empty text appears; upcoming matches are not
                // shown in that case either.
                if (previous.isEmpty()) {
                    fragment.matchesView.findViewById(R.id.noMatchesText).setVisibility(View.VISIBLE);
                } else {
                    TableLayout nextTable = fragment.matchesView.findViewById(R.id.nextMatchesTable);
                    nextTable.setVisibility(View.VISIBLE);
                    // Upcoming rows always open the event on detail tab 0.
                    TeamGamesFragment.buildGameRows(nextTable, fragment.inflater, next, fragment.teamId, 0,
                            (match, index) -> fragment.showEventFromGame(match, false));

                    TableLayout preTable = fragment.matchesView.findViewById(R.id.matchesTable);
                    // With 4 played rows, indexes 0 to 2 open tab 2 and index 3 opens tab 0. The
                    // chart points returned by buildGameRows feed the chart below.
                    ChartView.ChartPoint[][] points = TeamGamesFragment.buildGameRows(preTable, fragment.inflater, previous, fragment.teamId, 0,
                            (match, index) -> fragment.showEventFromGame(match, index < previous.size() - 1));
                    // The chart needs at least 3 played matches.
                    if (previous.size() > 2) {
                        LinearLayout chartLayout = fragment.matchesView.findViewById(R.id.playedMatchesChart);
                        chartLayout.setVisibility(View.VISIBLE);
                        chartLayout.addView(TeamGamesFragment.createChart(
                                fragment.activity,
                                points,
                                previous.size(),
                                fragment.appState.density
                        ));
                    }
                    preTable.setVisibility(View.VISIBLE);

                    if (!next.isEmpty()) {
                        View view = fragment.matchesView.findViewById(R.id.matchesScrollView);
                        // scroll to the most recent of the upcoming matches
                        view.post(() -> {
                            // Posted so it runs after layout, when heights are known. It scrolls
                            // to y = table height minus last row height, so a 600 px table with a
                            // 100 px last row scrolls to 500.
                            View lastRow = nextTable.getChildAt(nextTable.getChildCount() - 1);
                            fragment.matchesView.findViewById(R.id.matchesScrollView)
                                    .scrollTo(0, nextTable.getHeight() - lastRow.getHeight());
                        });
                    }
                }
                // The loading view is hidden in both outcomes.
                fragment.matchesView.findViewById(R.id.matchesLoadingLayout).setVisibility(View.GONE);
            } else {
                fragment.matchesView.findViewById(R.id.matchesLoadingLayout).setVisibility(View.GONE);
                fragment.matchesView.findViewById(R.id.matchesErrorLayout).setVisibility(View.VISIBLE);
                TextView loadingText = fragment.matchesView.findViewById(R.id.loadingText);
                loadingText.setText(R.string.error_view_loading);
            }
        }
    }

    /**
     * Holds a weak reference like MatchesHandler; its handleMessage reads the reference and then
     * returns without touching any view.
     */
    private static class VideosHandler extends Handler {
        private final WeakReference<LiveScoreFragment> fragmentRef;

        VideosHandler(LiveScoreFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage( Message msg ) {
            Fragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            if (!fragment.isAdded()) {}
        }
    }

    /**
     * Starts a LoggingThread with the given name and id; an OutOfMemoryError while creating or
     * starting it goes to ErrorLogger instead of ending the app.
     */
    private void startNameRequest(String name, String id) {
        try {
            new LoggingThread(null, name, id, "").start();
        } catch (OutOfMemoryError e) {
            ErrorLogger.handleOutOfMemory();
        }
    }

    /**
     * These FeedHost callbacks, like the other empty ones below, are accepted and do nothing on
     * this screen.
     */
    @Override
    public void onHeaderClick() { }

    @Override
    public void onFilterChanged(ArrayList<Integer> eventIdChange) { }

    @Override
    public void onScrollTo(int eventId) { }

    /**
     * Logs an analytics event under the caller's name with the current teamId and teamName; the
     * anonymous AnalyticsParams subclass fills itself in its instance initializer.
     */
    private void logScreenView(String name) {
        Analytics.logEvent(
                activity,
                name,
                new AnalyticsParams() {{
                    put("item_id", teamId);
                    put("item_name", teamName);
                }});
    }

    /**
     * Large screens replace content_frame with EventDetailFragment2; other screens start
     * EventDetailActivity. tab selects which detail page opens first.
     */
    private void showEventDetail(Event event, League league, int tab) {
        if (appState.largeScreen) {
            EventDetailFragment2.showEventDetail(
                    activity.getSupportFragmentManager(),
                    R.id.content_frame,
                    event,
                    league,
                    "",
                    tab,
                    true,
                    false);
        } else {
            EventDetailActivity.start(activity, event, league, "", tab);
        }
    }

    /**
     * showStandings opens detail tab 2, otherwise tab 0: upcoming matches open tab 0, and played
     * matches tab 2, all but the oldest row (as TeamGamesFragment does).
     */
    void showEventFromGame(TeamMatch game, boolean showStandings) {
        showEventDetail(new Event(game), new League(game), showStandings ? 2 : 0);
    }

    /**
     * The star shows only after the profile loads and only if the team can be a favorite, and its
     * icon and title follow appState.user's current favorites. It is a no-op before setupToolbar
     * has found the item.
     */
    private void updateFavoriteMenu() {
        if (favoriteMenuItem != null) {
            if (teamData != null && teamData.canBeFavorite) {
                favoriteMenuItem.setVisible(true);
                if (appState.user.isFavoriteTeam(teamId)) {
                    favoriteMenuItem.setIcon(R.drawable.ic_full_star);
                    favoriteMenuItem.setTitle(getString(R.string.action_unfavoritethis));
                } else {
                    favoriteMenuItem.setIcon(R.drawable.ic_empty_star);
                    favoriteMenuItem.setTitle(getString(R.string.action_favoritethis));
                }
            } else {
                favoriteMenuItem.setVisible(false);
            }
        }
    }

    private static FollowTask.Callback emptyPlayerInfoCallback = new FollowTask.Callback() {
        @Override
        public void onError(String message) { }

        @Override
        public void onSuccess() { }
    };

    private static UnfollowTask.Callback emptyFavoriteCallback = new UnfollowTask.Callback() {
        @Override
        public void onError(String message) { }

        @Override
        public void onSuccess() { }
    };

    /**
     * Starts a FollowTask of type "Player" only when the singleton exists and has a token and a
     * device id; the result goes to a no-op callback. Integer.parseInt throws
     * NumberFormatException for a non-numeric id.
     */
    public static void requestPlayerInfo(String playerId) {
        AppConfig sessionHelper = AppConfig.getInstance();
        if (sessionHelper != null) {
            if (sessionHelper.token != null && sessionHelper.deviceId != null) {
                if (playerId != null) {
                    FollowTask task = new FollowTask(
                            emptyPlayerInfoCallback,
                            sessionHelper.getToken(),
                            sessionHelper.getUserId(),
                            Integer.parseInt(playerId),
                            "Player");
                    task.execute();
                }
            }
        }
    }

    private static UnfollowTask.Callback emptyPlayerCallback = new UnfollowTask.Callback() {
        @Override
        public void onError(String message) { }

        @Override
        public void onSuccess() { }
    };

    /**
     * Team form of requestPlayerInfo: a FollowTask of type "Team" under the same conditions, with
     * the same parse failure on a non-numeric id.
     */
    public static void requestTeamInfo(String teamId) {
        AppConfig sessionHelper = AppConfig.getInstance();
        if (sessionHelper != null) {
            if (sessionHelper.deviceId != null && sessionHelper.token != null) {
                if (teamId != null) {
                    FollowTask task = new FollowTask(
                            emptyTeamCallback,
                            sessionHelper.getToken(),
                            sessionHelper.getUserId(),
                            Integer.parseInt(teamId),
                            "Team"
                    );
                    task.execute();
                }
            }
        }
    }

    /**
     * Starts an UnfollowTask of type "Player" under the same token, device-id and numeric-id
     * conditions as requestPlayerInfo.
     */
    public static void requestPlayerDetails(String playerId) {
        AppConfig sessionHelper = AppConfig.getInstance();
        if (sessionHelper != null) {
            if (sessionHelper.token != null && sessionHelper.deviceId != null) {
                if (playerId != null) {
                    UnfollowTask task = new UnfollowTask(
                            emptyFavoriteCallback,
                            sessionHelper.getToken(),
                            sessionHelper.getUserId(),
                            Integer.parseInt(playerId),
                            "Player");
                    task.execute();
                }
            }
        }
    }

    /**
     * Team form of requestPlayerDetails, with all four conditions in one test.
     */
    public static void requestTeamDetails(String teamId) {
        AppConfig sessionHelper = AppConfig.getInstance();
        if (sessionHelper != null && sessionHelper.deviceId != null && sessionHelper.token != null && teamId != null) {
            UnfollowTask task1 = new UnfollowTask(
                    emptyPlayerCallback,
                    sessionHelper.getToken(),
                    sessionHelper.getUserId(),
                    Integer.parseInt(teamId),
                    "Team"
            );
            task1.execute();
        }
    }

    /**
     * Swaps the page-level loading view for the error view when the profile load fails.
     */
    private void showLoadError() {
        rootView.findViewById(R.id.loadingLayout).setVisibility(View.GONE);
        rootView.findViewById(R.id.errorLayout).setVisibility(View.VISIBLE);
        TextView loadingText = rootView.findViewById(R.id.loadingText);
        loadingText.setText(R.string.error_view_loading);
    }

    /**
     * Puts a new profile fragment for the team into layoutId, with the argument keys that onCreate
     * reads. wideScreen first clears the back stack through AdsUtils; addToBackStack decides
     * whether Back returns to the replaced fragment.
     */
    public static void showTeamProfile(FragmentManager fragmentManager, int layoutId, String teamId, String teamName, boolean addToBackStack, boolean wideScreen) {
        Bundle bundle = new Bundle();
        bundle.putString("INTENT_EXTRA_TEAM_ID", teamId);
        bundle.putString("INTENT_EXTRA_TEAM_NAME", teamName);
        Fragment fragment = new LiveScoreFragment();
        fragment.setArguments(bundle);
        if (wideScreen) {
            AdsUtils.clearBackStack(fragmentManager);
        }
        if (addToBackStack) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(layoutId, fragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        } else {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(layoutId, fragment);
            fragmentTransaction.commit();
        }
    }

    /**
     * Builds the pages in a fixed order and records each one's pager position: overview, jersey if
     * there is a home or away jersey, squad if not empty, stats, games, transfers if any exist,
     * matches. A team with no jersey, a squad and no transfers gets overview 0, squad 1, stats 2,
     * games 3, matches 4.
     */
    private void buildTabs() {
        ArrayList<View> views = new ArrayList<View>();

        // The header is bound first and, like every bind method, needs teamData.
        bindHeader();
        int viewIndex = 0;

        overviewView = inflater.inflate(R.layout.team_overview_view, container, false);
        // Each page takes its layout resource as its view id and its title as the tag under
        // R.id.homeTab.
        overviewView.setId(R.layout.team_overview_view);
        overviewView.setTag(R.id.homeTab, getString(R.string.team_overview_tab_title));
        overviewTabIndex = viewIndex++;
        views.add(overviewView);
        bindOverview();

        // Only home and away decide the tab; a team with just a third jersey gets no jersey tab,
        // even though bindJerseyIcons can show it.
        if (teamData.jerseyHomeAvailable || teamData.jerseyAwayAvailable) {
            jerseyView = inflater.inflate(R.layout.team_jersey_view, container, false);
            jerseyView.setId(R.layout.team_jersey_view);
            jerseyView.setTag(R.id.homeTab, getString(R.string.team_jersey_tab_title));
            jerseyTabIndex = viewIndex++;
            views.add(jerseyView);
            bindJerseyIcons();
        }

        if (!teamData.squad.isEmpty()) {
            squadView = inflater.inflate(R.layout.team_squad_view, container, false);
            squadView.setId(R.layout.team_squad_view);
            squadView.setTag(R.id.homeTab, getString(R.string.team_squad_tab_title));
            squadTabIndex = viewIndex++;
            views.add(squadView);
            bindSquad();
        }

        statsView = inflater.inflate(R.layout.team_stats_view, container, false);
        statsView.setId(R.layout.team_stats_view);
        statsView.setTag(R.id.homeTab, getString(R.string.team_stats_tab_title));
        statsTabIndex = viewIndex++;
        views.add(statsView);
        bindStats();

        // setupGamesList only wires the views here; games data loads when the games tab is
        // selected.
        gamesView = inflater.inflate(R.layout.list_and_loading_layout, container, false);
        gamesView.setId(R.layout.list_and_loading_layout);
        gamesView.setTag(R.id.homeTab, getString(R.string.team_games_tab_title));
        gamesTabIndex = viewIndex++;
        views.add(gamesView);
        setupGamesList();

        if (!teamData.transferredIn.isEmpty() || !teamData.transferredOut.isEmpty()) {
            transfersView = inflater.inflate(R.layout.team_transfers_view, container, false);
            transfersView.setId(R.layout.team_transfers_view);
            transfersView.setTag(R.id.homeTab, getString(R.string.team_transfers_tab_title));
            transfersTabIndex = viewIndex++;
            views.add(transfersView);
            // Incoming rows are inserted from table position 1, below the first title, and outgoing
            // rows below the second title that follows them. With 3 incoming transfers, they take
            // positions 1 to 3, the second title moves to 4 and outgoing rows start at 5.
            int row = addTransferRows(teamData.transferredIn, true, 1);
            addTransferRows(teamData.transferredOut, false, row + 1);
        }

        matchesView = inflater.inflate(R.layout.team_matches_view, container, false);
        matchesView.setId(R.layout.team_matches_view);
        matchesView.setTag(R.id.homeTab, getString(R.string.team_matches_title));
        matchesTabIndex = viewIndex++;
        views.add(matchesView);
        // MatchesHandler fills this page later; only its banner is bound now.
        matchesAdBanner = matchesView.findViewById(R.id.matchesBanner);

        ViewPager viewPager = rootView.findViewById(R.id.viewPager);
        // A new PageAdapter each build holds the views in the order they were added, so list index
        // equals the recorded tab index.
        PageAdapter adapter = new PageAdapter(views);
        viewPager.setAdapter(adapter);

        PagerSlidingTabStrip tabStrip = (PagerSlidingTabStrip)rootView.findViewById(R.id.teamPtsTab);
        tabStrip.setViewPager(viewPager);
        // Tab selections reach pageChangeListener through the tab strip.
        tabStrip.setOnPageChangeListener(pageChangeListener);

        int transparentColor = ContextCompat.getColor(activity, android.R.color.transparent);
        tabStrip.setBackgroundColor(transparentColor);

        // Setting an adapter does not call onPageSelected for the starting item 0, so the first
        // selection is forced here. On a first build, videosTabIndex 0 and a false videosRequested
        // make the test true, so position 0 starts the video load, logs the overview and shows its
        // banner.
        if ((viewPager.getCurrentItem() == matchesTabIndex && !matchesRequested) || (viewPager.getCurrentItem() == videosTabIndex && !videosRequested)) {
            if (currentTab == 0) {
                pageChangeListener.onPageSelected(viewPager.getCurrentItem());
            }
        }

        rootView.findViewById(R.id.loadingLayout).setVisibility(View.GONE);
        rootView.findViewById(R.id.contentLayout).setVisibility(View.VISIBLE);

        updateFavoriteMenu();

        // onCompetitionClick sets this flag before opening a team; clearing it here means only the
        // next profile that builds jumps to its games tab.
        if (appState.openGamesTab) {
            appState.openGamesTab = false;
            viewPager.setCurrentItem(gamesTabIndex);
        }

        tabLoader.run();
    }

    /**
     * Fills the header: the logo twice (background and picture), the follower count, the flag, a
     * country label and a short name.
     */
    private void bindHeader() {
        ImageView background = rootView.findViewById(R.id.teamBg);
        TeamImageLoader2.loadTeamLogo(activity, background, teamId);

        ImageView picture = rootView.findViewById(R.id.teamPicture);
        picture.setTag(IntentKeys.backgroundExtra);
        TeamImageLoader2.loadTeamLogo(activity, picture, teamId);

        // CountFormatter's text for the count, then the localized follows label.
        String followers = CountFormatter.format(teamData.followers) + " " + getResources().getString(R.string.event_follows);
        TextView followersText = rootView.findViewById(R.id.followersText);
        followersText.setText(followers);

        ImageView flag = rootView.findViewById(R.id.teamCountryFlag);
        // The flag comes from the ISO code when it exists, else from the country name; with both
        // empty no flag is loaded.
        if (teamData.countryIso.equals("") && !teamData.countryName.equals("")) {
            FlagImageLoader.loadFlag(activity, teamData.countryName, flag);
        } else if (!teamData.countryIso.equals("")) {
            FlagImageLoader.loadFlag(activity, teamData.countryIso, flag);
        }

        TextView country = rootView.findViewById(R.id.teamCountryText);
        // National teams show a fixed country label. Clubs use the ISO code's country name in the
        // default locale, and fall back to localizedCountryName when the code is empty or that
        // name is empty.
        if (teamData.isNationalTeam) {
            country.setText(getString(R.string.country_tab_title));
        } else {
            if (teamData.countryIso.equals("")) {
                country.setText(teamData.localizedCountryName);
            } else {
                Locale loc = new Locale("", teamData.countryIso);
                if (!loc.getDisplayCountry().equals("")) {
                    country.setText(loc.getDisplayCountry());
                } else {
                    country.setText(teamData.localizedCountryName);
                }
            }
        }

        TextView abbr = rootView.findViewById(R.id.teamAbbrText);
        String teamNameShort = NameFormatter.format(teamName);
        // The formatted argument name is used only when it is longer than the profile's teamName;
        // otherwise localizedTeamName is shown.
        if (teamNameShort.length() > teamData.teamName.length()) {
            abbr.setText(teamNameShort);
        } else {
            abbr.setText(teamData.localizedTeamName);
        }
    }

    /**
     * Each available jersey shows its title and icon and loads with its own code; jerseys that are
     * not available keep their layout's visibility.
     */
    private void bindJerseyIcons() {
        if (teamData.jerseyThirdAvailable) {
            jerseyView.findViewById(R.id.team2ndJerseyTitle).setVisibility(View.VISIBLE);
            ImageView jersey = jerseyView.findViewById(R.id.team2ndJerseyIcon);
            jersey.setVisibility(View.VISIBLE);
            TeamImageLoader2.loadTeamJersey(activity, jersey, teamId, "0", true);
        }
        if (teamData.jerseyAwayAvailable) {
            jerseyView.findViewById(R.id.teamAwayJerseyTitle).setVisibility(View.VISIBLE);
            ImageView jersey = jerseyView.findViewById(R.id.teamAwayJerseyIcon);
            jersey.setVisibility(View.VISIBLE);
            TeamImageLoader2.loadTeamJersey(activity, jersey, teamId, "1", true);
        }
        if (teamData.jerseyHomeAvailable) {
            jerseyView.findViewById(R.id.teamHomeJerseyTitle).setVisibility(View.VISIBLE);
            ImageView jersey = jerseyView.findViewById(R.id.teamHomeJerseyIcon);
            jersey.setVisibility(View.VISIBLE);
            TeamImageLoader2.loadTeamJersey(activity, jersey, teamId, "2", true);
        }
    }

    /**
     * Fills the overview page; "-" marks a missing value everywhere except the capacity line,
     * which becomes empty.
     */
    private void bindOverview() {
        // The banner shows at once because the overview is the first page.
        overviewAdBanner = overviewView.findViewById(R.id.overviewBanner);
        overviewAdBanner.showAd();

        if (teamData.isNationalTeam) {
            overviewView.findViewById(R.id.leagueContainer).setVisibility(View.GONE);
        } else {
            TextView lastLeague = overviewView.findViewById(R.id.leagueText);
            // The league text becomes clickable only when the league also has an id; the League
            // object goes in the view's tag next to the LeagueClickListener.
            if (teamData.domesticLeague != null && !TextUtils.isEmpty(teamData.domesticLeague.name)) {
                lastLeague.setText(teamData.domesticLeague.name);
                if (!TextUtils.isEmpty(teamData.domesticLeague.id)) {
                    lastLeague.setTag(teamData.domesticLeague);
                    lastLeague.setOnClickListener(new LeagueClickListener(
                            fragmentManager,
                            activity,
                            true,
                            false));
                }
            } else {
                lastLeague.setText("-");
            }

            TextView positionText = overviewView.findViewById(R.id.leaguePositionText);
            positionText.setText(teamData.rank.isEmpty() ? "-" : teamData.rank);
        }

        NextLastEventsView nextLastEventsView = overviewView.findViewById(R.id.nextLastGames);
        // Clicks in the next and last events strip go to openEventDetail, which opens detail tab
        // 0.
        nextLastEventsView.bind(
                teamData,
                this::openEventDetail);

        TextView city = overviewView.findViewById(R.id.cityText);
        city.setText(teamData.venueCity.isEmpty() ? "-" : teamData.venueCity);

        TextView founded = overviewView.findViewById(R.id.foundedText);
        founded.setText(teamData.founded.isEmpty() ? "-" : teamData.founded);

        TextView coachText = overviewView.findViewById(R.id.coachNameText);
        // The coach row becomes clickable only when there is a coach name; otherwise its image is
        // hidden and "-" is shown. The manager row below does the same, keyed on a non-null
        // manager object.
        if (!teamData.coach.isEmpty()) {
            coachText.setText(teamData.coach);
            ImageView coachImage = overviewView.findViewById(R.id.teamCoachImage);
            PlayerPictureLoader.loadPlayerPicture(activity, teamData.coachId, R.drawable.ic_profile_image, coachImage);
            LinearLayout coachLayout = overviewView.findViewById(R.id.coachLayout);
            coachLayout.setClickable(true);
            coachLayout.setOnClickListener(
                    new ItemClickListener(
                            fragmentManager,
                            activity,
                            teamData.coachId,
                            teamData.coach,
                            true,
                            false));
        } else {
            overviewView.findViewById(R.id.teamCoachImage).setVisibility(View.GONE);
            coachText.setText("-");
        }

        TextView managerText = overviewView.findViewById(R.id.managerNameText);
        if (teamData.manager != null) {
            managerText.setText(teamData.manager.name);
            ImageView managerImage = overviewView.findViewById(R.id.teamManagerImage);
            PlayerPictureLoader.loadPlayerPicture(activity, teamData.managerId, R.drawable.ic_profile_image, managerImage);
            LinearLayout managerLayout = overviewView.findViewById(R.id.managerLayout);
            managerLayout.setClickable(true);
            managerLayout.setOnClickListener(
                    new ItemClickListener(
                            fragmentManager,
                            activity,
                            teamData.manager));
        } else {
            overviewView.findViewById(R.id.teamManagerImage).setVisibility(View.GONE);
            managerText.setText("-");
        }

        TextView stadiumText = overviewView.findViewById(R.id.stadiumText);
        stadiumText.setText(teamData.venueName.isEmpty() ? "-" : teamData.venueName);

        TextView capacityText = overviewView.findViewById(R.id.capacityText);
        // Capacity and surface combine: both give "40000, Grass", one alone gives that value,
        // neither gives empty text.
        if (!teamData.venueCapacity.isEmpty() && teamData.venueSurface.isEmpty()) {
            capacityText.setText(teamData.venueCapacity);
        } else if (teamData.venueCapacity.isEmpty() && !teamData.venueSurface.isEmpty()) {
            capacityText.setText(teamData.venueSurface);
        } else if (!teamData.venueCapacity.isEmpty() && !teamData.venueSurface.isEmpty()) {
            capacityText.setText(teamData.venueCapacity + ", " + teamData.venueSurface);
        } else {
            capacityText.setText("");
        }

        TextView addressText = overviewView.findViewById(R.id.addressText);
        addressText.setText(teamData.venueAddress.isEmpty() ? "-" : teamData.venueAddress);

        TextView webpageLink = overviewView.findViewById(R.id.webpageLink);
        // The website comes from socialLinks under the WEB_URL key, with "-" when it is absent or
        // empty.
        String url = teamData.socialLinks.getOrDefault(SocialLinkType.WEB_URL.getValue(), "");
        webpageLink.setText(url.isEmpty() ? "-" : url);

        // Club stat rows are added in the map's key order and skip empty values; the title is
        // hidden when hasClubStats() is false.
        if (!teamData.hasClubStats()) {
            overviewView.findViewById(R.id.clubStatsTitle).setVisibility(View.GONE);
        } else {
            overviewView.findViewById(R.id.clubStatsTitle).setVisibility(View.VISIBLE);

            LinearLayout statsLayout = overviewView.findViewById(R.id.clubStatsLayout);
            for (String key : teamData.clubStats.keySet()) {
                if (!teamData.clubStats.get(key).equals("")) {
                    statsLayout.addView(new LabelValueView(activity, key, teamData.clubStats.get(key)));
                }
            }
        }
    }

    /**
     * Adds one clickable row per squad player, in list order; a click opens the player through
     * ItemClickListener.
     */
    private void bindSquad() {
        TableLayout squadTableLayout = squadView.findViewById(R.id.teamSquadTable);

        squadAdBanner = squadView.findViewById(R.id.squadBanner);
        for (SquadPlayer player : teamData.squad) {
            TableRow row = (TableRow) inflater.inflate(
                    R.layout.team_squad_row,
                    squadTableLayout,
                    false);
            ImageView image = row.findViewById(R.id.playerImage);
            PlayerPictureLoader.loadPlayerPicture(activity, player.id, R.drawable.ic_profile_image, image);

            FifaPositionMarkerView posView = row.findViewById(R.id.posMarker);
            posView.setColor(PositionHelper.getColor(player.position));

            TextView posText = row.findViewById(R.id.positionText);
            posText.setText(PositionHelper.getLabel(activity, player.position, player.positionDetail));
            TextView nameText = row.findViewById(R.id.nameText);
            nameText.setText(player.name);
            TextView countryText = row.findViewById(R.id.countryText);
            countryText.setText(player.country);
            TextView nationalityText = row.findViewById(R.id.nationalityText);
            nationalityText.setText(player.nationality);
            TextView ageText = row.findViewById(R.id.ageText);
            // Shows appearances plus substitute appearances, so 20 and 5 give "25".
            ageText.setText(String.valueOf(player.appearances + player.subAppearances));
            TextView nameText2 = row.findViewById(R.id.nameText2);
            if (player.isCaptain) {
                // Two trailing spaces are added and the icon span covers the last one, leaving one
                // space between name and icon: "Silva" becomes 7 characters and the span covers 6
                // to 7.
                SpannableStringBuilder nameText2Builder = new SpannableStringBuilder(player.name + "  ");
                nameText2Builder.setSpan(
                        new ImageSpan(activity, R.drawable.ic_cap_icon, ImageSpan.ALIGN_BASELINE),
                        nameText2Builder.length() - 1,
                        nameText2Builder.length(),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                nameText2.setText(nameText2Builder, TextView.BufferType.SPANNABLE);
            } else {
                nameText2.setText(player.name);
            }

            ItemClickListener listener = new ItemClickListener(
                    fragmentManager,
                    activity,
                    player.id,
                    player.name,
                    true,
                    false);
            row.setOnClickListener(listener);

            squadTableLayout.addView(row);
        }
    }

    /**
     * Fills the stats page from integer counts; every percentage falls back to 0 when its total is
     * 0, so nothing divides by zero.
     */
    private void bindStats() {
        int x = teamData.winTotal + teamData.drawTotal + teamData.lostTotal;
        TextView txtStatMatches = statsView.findViewById(R.id.graph_txt_matches);
        txtStatMatches.setText(String.valueOf(x));

        statsAdBanner = statsView.findViewById(R.id.statsBanner);

        if (AppPreferences.isDarkTheme(activity)) {
            statsView.findViewById(R.id.circle_home).setBackgroundColor(AppColors.darkBackground);
            statsView.findViewById(R.id.circle_draw).setBackgroundColor(AppColors.darkBackground);
            statsView.findViewById(R.id.circle_away).setBackgroundColor(AppColors.darkBackground);
        }

        // Integer division truncates: 7 wins, 2 draws and 1 loss of 10 give 70, 20 and 10, but 1,
        // 1 and 1 give 33 each, summing to 99.
        int y = (x == 0) ? 0 : teamData.winTotal * 100 / x;
        int z = (x == 0) ? 0 : teamData.drawTotal * 100 / x;
        // All three circles get the same three shares; they differ only by label, color and the
        // last argument 1, 2 or 3.
        int s = (x == 0) ? 0 : teamData.lostTotal * 100 / x;

        ((CircleView)statsView.findViewById(R.id.graph_circle_matches)).setValues(
                y,
                z,
                s,
                String.valueOf(teamData.winTotal),
                AppColors.winColor,
                1);
        ((CircleView)statsView.findViewById(R.id.graph_circle_draws)).setValues(
                y,
                z,
                s,
                String.valueOf(teamData.drawTotal),
                AppColors.drawColor,
                2);
        ((CircleView)statsView.findViewById(R.id.graph_circle_losses)).setValues(
                y,
                z,
                s,
                String.valueOf(teamData.lostTotal),
                AppColors.lossColor,
                3);

        // Home and away rows show raw counts without percentages.
        int x2 = teamData.winHome + teamData.drawHome + teamData.lostHome;
        TextView txtStatMatches2 = statsView.findViewById(R.id.graph_txt_matches2);
        txtStatMatches2.setText(String.valueOf(x2));
        TextView txtStatWins2 = statsView.findViewById(R.id.graph_txt_wins2);
        txtStatWins2.setText(String.valueOf(teamData.winHome));
        TextView txtStatDraws2 = statsView.findViewById(R.id.graph_txt_draws2);
        txtStatDraws2.setText(String.valueOf(teamData.drawHome));
        TextView txtStatLosses2 = statsView.findViewById(R.id.graph_txt_losses2);
        txtStatLosses2.setText(String.valueOf(teamData.lostHome));

        int x3 = teamData.winAway + teamData.drawAway + teamData.lostAway;
        TextView txtStatMatches3 = statsView.findViewById(R.id.graph_txt_matches3);
        txtStatMatches3.setText(String.valueOf(x3));
        TextView txtStatWins3 = statsView.findViewById(R.id.graph_txt_wins3);
        txtStatWins3.setText(String.valueOf(teamData.winAway));
        TextView txtStatDraws3 = statsView.findViewById(R.id.graph_txt_draws3);
        txtStatDraws3.setText(String.valueOf(teamData.drawAway));
        TextView txtStatLosses3 = statsView.findViewById(R.id.graph_txt_losses3);
        txtStatLosses3.setText(String.valueOf(teamData.lostAway));

        int goals = teamData.goalsForTotal + teamData.goalsAgainstTotal;
        int homeGoals = teamData.goalsForHome + teamData.goalsAgainstHome;
        int awayGoals = teamData.goalsForAway + teamData.goalsAgainstAway;
        TextView txtGoals = statsView.findViewById(R.id.goalsScore);
        txtGoals.setText(String.valueOf(goals));

        // Goal shares round instead of truncating: 15 for and 10 against give 60% and 40%; 2 for
        // and 1 against give 67% and 33%.
        int y4 = (goals == 0) ? 0 : Math.round((float)teamData.goalsForTotal * 100 / (float)goals);
        TextView txtGoalsFor = statsView.findViewById(R.id.goalsFor);
        txtGoalsFor.setText(teamData.goalsForTotal + " / " + y4 + "%");
        int s5 = (goals == 0) ? 0 : Math.round((float)teamData.goalsAgainstTotal * 100 / (float)goals);
        TextView txtGoalsAgainst = statsView.findViewById(R.id.goalsAgainst);
        txtGoalsAgainst.setText(teamData.goalsAgainstTotal + " / " + s5 + "%");

        TextView txtGoalsHome = statsView.findViewById(R.id.goalsHome);
        txtGoalsHome.setText(String.valueOf(homeGoals));
        int y6 = (homeGoals == 0) ? 0 : Math.round((float)teamData.goalsForHome * 100 / (float)homeGoals);
        TextView txtGoalsHomeFor = statsView.findViewById(R.id.goalsHomeFor);
        txtGoalsHomeFor.setText(teamData.goalsForHome + " / " + y6 + "%");
        int s7 = (homeGoals == 0) ? 0 : Math.round((float)teamData.goalsAgainstHome * 100 / (float)homeGoals);
        TextView txtGoalsHomeAgainst = statsView.findViewById(R.id.goalsHomeAgainst);
        txtGoalsHomeAgainst.setText(teamData.goalsAgainstHome + " / " + s7 + "%");

        TextView txtGoalsAway = statsView.findViewById(R.id.goalsAway);
        txtGoalsAway.setText(String.valueOf(awayGoals));
        int y8 = (awayGoals == 0) ? 0 : Math.round((float)teamData.goalsForAway * 100 / (float)awayGoals);
        TextView txtGoalsAwayFor = statsView.findViewById(R.id.goalsAwayFor);
        txtGoalsAwayFor.setText(teamData.goalsForAway + " / " + y8 + "%");
        int s9 = (awayGoals == 0) ? 0 : Math.round((float)teamData.goalsAgainstAway * 100 / (float)awayGoals);
        TextView txtGoalsAwayAgainst = statsView.findViewById(R.id.goalsAwayAgainst);
        txtGoalsAwayAgainst.setText(teamData.goalsAgainstAway + " / " + s9 + "%");

        TextView txtGoalsHalf = statsView.findViewById(R.id.goalsHalf);
        txtGoalsHalf.setText(String.valueOf(teamData.halfGoals));
        // The half-time shares use halfGoals itself as the total rather than a sum of the parts.
        int y10 = (teamData.halfGoals == 0) ? 0 : Math.round((float)teamData.halfGoalsFor * 100 / (float)teamData.halfGoals);
        TextView txtGoalsHalfFor = statsView.findViewById(R.id.goalsHalfFor);
        txtGoalsHalfFor.setText(teamData.halfGoalsFor + " / " + y10 + "%");
        int s10 = (teamData.halfGoals == 0) ? 0 : Math.round((float)teamData.halfGoalsAgainst * 100 / (float)teamData.halfGoals);
        TextView txtGoalsHalfAgainst = statsView.findViewById(R.id.goalsHalfAgainst);
        txtGoalsHalfAgainst.setText(teamData.halfGoalsAgainst + " / " + s10 + "%");

        TextView txtGoalsPerHome = statsView.findViewById(R.id.goalsPerHome);
        // The per-game figures are ready-made strings from the profile and are shown as they are.
        txtGoalsPerHome.setText(teamData.goalsPerHome);
        TextView txtGoalsPerHomeFor = statsView.findViewById(R.id.goalsPerHomeFor);
        txtGoalsPerHomeFor.setText(teamData.goalsPerGameScoredHome);
        TextView txtGoalsPerHomeAg = statsView.findViewById(R.id.goalsPerHomeAg);
        txtGoalsPerHomeAg.setText(teamData.goalsPerGameConcededHome);

        TextView txtGoalsPerAway = statsView.findViewById(R.id.goalsPerAway);
        txtGoalsPerAway.setText(teamData.goalsPerAway);
        TextView txtGoalsPerAwayFor = statsView.findViewById(R.id.goalsPerAwayFor);
        txtGoalsPerAwayFor.setText(teamData.goalsPerGameScoredAway);
        TextView txtGoalsPerAwayAg = statsView.findViewById(R.id.goalsPerAwayAg);
        txtGoalsPerAwayAg.setText(teamData.goalsPerGameConcededAway);

        TextView txtGoalsPerHalf = statsView.findViewById(R.id.goalsPerHalf);
        txtGoalsPerHalf.setText(teamData.goalsPerHalf);
        TextView txtGoalsPerHalfFor = statsView.findViewById(R.id.goalsPerHalfFor);
        txtGoalsPerHalfFor.setText(teamData.goalsPerGameScoredTotal);
        TextView txtGoalsPerHalfAg = statsView.findViewById(R.id.goalsPerHalfAg);
        txtGoalsPerHalfAg.setText(teamData.goalsPerGameConcededTotal);

        TextView txtCleanAll = statsView.findViewById(R.id.goalsCleanAll);
        txtCleanAll.setText(String.valueOf(teamData.cleanSheetTotal));
        TextView txtCleanHome = statsView.findViewById(R.id.goalsCleanHome);
        txtCleanHome.setText(String.valueOf(teamData.cleanSheetHome));
        TextView txtCleanAway = statsView.findViewById(R.id.goalsCleanAway);
        txtCleanAway.setText(String.valueOf(teamData.cleanSheetAway));

        // Six scoring periods share one total, s12, and each bar is round(count × 100 / s12):
        // counts 3, 1, 0, 2, 4, 0 give 30, 10, 0, 20, 40, 0. When no goal has a period, every bar
        // is 0.
        int y11 = teamData.scoringMinutePeriod0Count;
        int s12 = teamData.scoringMinutePeriod1Count + y11 + teamData.scoringMinutePeriod2Count + teamData.scoringMinutePeriod3Count + teamData.scoringMinutePeriod4Count + teamData.scoringMinutePeriod5Count;

        int y12;
        if (s12 == 0) {
            y12 = 0;
        } else {
            y12 = Math.round((float)y11 * 100 / (float)s12);
        }
        TextView performanceText1 = statsView.findViewById(R.id.performance_text_1);
        performanceText1.setText(y12 + "% (" + teamData.scoringMinutePeriod0Count + ")");
        VotingView votingView1 = statsView.findViewById(R.id.vote_view_1);
        votingView1.setPercent(y12, false);

        int y13;
        if (s12 == 0) {
            y13 = 0;
        } else {
            y13 = Math.round((float)teamData.scoringMinutePeriod1Count * 100 / (float)s12);
        }
        TextView performanceText2 = statsView.findViewById(R.id.performance_text_2);
        performanceText2.setText(y13 + "% (" + teamData.scoringMinutePeriod1Count + ")");
        VotingView votingView2 = statsView.findViewById(R.id.vote_view_2);
        votingView2.setPercent(y13, false);

        int y14;
        if (s12 == 0) {
            y14 = 0;
        } else {
            y14 = Math.round((float)teamData.scoringMinutePeriod2Count * 100 / (float)s12);
        }
        TextView performanceText3 = statsView.findViewById(R.id.performance_text_3);
        performanceText3.setText(y14 + "% (" + teamData.scoringMinutePeriod2Count + ")");
        VotingView votingView3 = statsView.findViewById(R.id.vote_view_3);
        votingView3.setPercent(y14, false);

        int y15;
        if (s12 == 0) {
            y15 = 0;
        } else {
            y15 = Math.round((float)teamData.scoringMinutePeriod3Count * 100 / (float)s12);
        }
        TextView performanceText4 = statsView.findViewById(R.id.performance_text_4);
        performanceText4.setText(y15 + "% (" + teamData.scoringMinutePeriod3Count + ")");
        VotingView votingView4 = statsView.findViewById(R.id.vote_view_4);
        votingView4.setPercent(y15, false);

        int y16;
        if (s12 == 0) {
            y16 = 0;
        } else {
            y16 = Math.round((float)teamData.scoringMinutePeriod4Count * 100 / (float)s12);
        }
        TextView performanceText5 = statsView.findViewById(R.id.performance_text_5);
        performanceText5.setText(y16 + "% (" + teamData.scoringMinutePeriod4Count + ")");
        VotingView votingView5 = statsView.findViewById(R.id.vote_view_5);
        votingView5.setPercent(y16, false);

        int y17;
        if (s12 == 0) {
            y17 = 0;
        } else {
            y17 = Math.round((float)teamData.scoringMinutePeriod5Count * 100 / (float)s12);
        }
        TextView performanceText6 = statsView.findViewById(R.id.performance_text_6);
        performanceText6.setText(y17 + "% (" + teamData.scoringMinutePeriod5Count + ")");
        VotingView votingView6 = statsView.findViewById(R.id.vote_view_6);
        votingView6.setPercent(y17, false);
    }

    /**
     * Inserts one row per transfer into the transfers table from index row onward and returns the
     * index after the last inserted row; buildTabs uses that to place the second group below its
     * title.
     */
    private int addTransferRows(ArrayList<TransferredPlayer> transferItems, boolean inOnly, int row) {
        TableLayout transfersTableLayout = transfersView.findViewById(R.id.transfersTable);

        // Set on each call; both calls find the same banner.
        transfersAdBanner = transfersView.findViewById(R.id.transfersBanner);

        SpannableStringBuilder nameText;
        ItemClickListener listener;
        for (TransferredPlayer item: transferItems) {
            TableRow row2 = (TableRow) inflater.inflate(
                    R.layout.team_transfers_row,
                    transfersTableLayout,
                    false);

            TextView posText = row2.findViewById(R.id.positionText);
            // The text starts with two spaces and the span turns the first into an arrow icon, so
            // a row reads icon, space, "Club, Loan". inOnly picks which arrow drawable is used.
            if (item.type.equals("")) {
                nameText = new SpannableStringBuilder("  " + item.team);
            } else {
                nameText = new SpannableStringBuilder("  " + item.team + ", " + item.type);
            }
            if (inOnly) {
                nameText.setSpan(
                        new ImageSpan(activity, R.drawable.i_transfer_arrow_out, ImageSpan.ALIGN_BASELINE),
                        0,
                        1,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                nameText.setSpan(
                        new ImageSpan(activity, R.drawable.i_transfer_arrow_in, ImageSpan.ALIGN_BASELINE),
                        0,
                        1,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            posText.setText(nameText, TextView.BufferType.SPANNABLE);
            TextView infoText = row2.findViewById(R.id.transferInfoText);
            infoText.setText(item.transferTime);
            TextView nameText2 = row2.findViewById(R.id.nameText2);
            nameText2.setText(item.name);

            ImageView image = row2.findViewById(R.id.playerImage);
            PlayerPictureLoader.loadPlayerPicture(activity, item.id, R.drawable.ic_profile_image, image);

            listener = new ItemClickListener(
                    fragmentManager,
                    activity,
                    item.id,
                    item.name,
                    true,
                    false);
            row2.setOnClickListener(listener);

            // addView with an index inserts before the child already at that index, pushing the
            // title and later rows down.
            transfersTableLayout.addView(row2, row);
            row++;
        }
        return row;
    }

    /**
     * Wires the games-list views and the refresh action; the data arrives later through
     * gamesCallback and showGames.
     */
    private void setupGamesList() {
        gamesRecycler = (RecyclerView)gamesView.findViewById(R.id.gamesRecycler);

        gamesAdBanner = gamesView.findViewById(R.id.gamesBanner);

        loadingLayout = (RelativeLayout)gamesView.findViewById(R.id.loadingRelLayout);
        noResultsLayout = (LinearLayout)gamesView.findViewById(R.id.noOddsLayout);
        progressBar = (ProgressBar)gamesView.findViewById(R.id.infiniteProgressBar);
        // The progress bar is only for loading further pages and starts hidden.
        progressBar.setVisibility(View.GONE);
        ThemeColors themeConfig = ThemeColors.getInstance();

        TextView errorText = (TextView)gamesView.findViewById(R.id.loadingText);

        if (themeConfig != null) {
            if (themeConfig.titleColor != null && !themeConfig.titleColor.equals("")) {
                if (themeConfig.titleColor.length() > 0) {
                    // Color.parseColor throws IllegalArgumentException on a malformed string; only
                    // non-empty values get this far.
                    errorText.setTextColor(Color.parseColor(themeConfig.titleColor));
                }
            }
        }

        swipeRefresh = (SwipeRefreshLayout)gamesView.findViewById(R.id.swipeRefresh);

        if (themeConfig != null) {
            if (themeConfig.accentColor != null && !themeConfig.accentColor.equals("")) {
                if (themeConfig.accentColor.length() > 0) {
                    swipeRefresh.setColorSchemeColors(Color.parseColor(themeConfig.accentColor));
                }
            }
        }

        // Pull-to-refresh goes back to page 1 and drops the adapter, so the next successful
        // response builds a new MatchesAdapter instead of appending.
        swipeRefresh.setOnRefreshListener(() -> {
            page = 1;
            adapter = null;
            loadingLayout.setVisibility(View.VISIBLE);
            try {
                new ItemDetailTask(gamesCallback, sessionHelper.getToken(), page, teamId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } catch (Exception e) {
                new ItemDetailTask(gamesCallback, sessionHelper.getToken(), page, teamId).execute();
            }
        });
    }

    /**
     * Starts a guest LoginTask with the stored guest id, device id and push id; the last argument
     * is "1" for subscribed users and "0" otherwise. sessionCallback handles the result.
     */
    public void requestGuestLogin() {
        AppState appState = AppState.getInstance();
        String activateTransition = appState.subscribed ? "1" : "0";
        try {
            LoginTask task = new LoginTask(sessionCallback, "CLIENT_ID_PLACEHOLDER", "CLIENT_SECRET_PLACEHOLDER","guest", sessionHelper.guestId, "android", sessionHelper.deviceId, appState.pushId, activateTransition);
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            new LoginTask(sessionCallback, "CLIENT_ID_PLACEHOLDER", "CLIENT_SECRET_PLACEHOLDER","guest", sessionHelper.guestId, "android", sessionHelper.deviceId, appState.pushId, activateTransition).execute();
        }
    }

    /**
     * Without an adapter it builds one from the response and wires the recycler; with one it
     * appends the page, or calls onLastPage when the page is empty or null. In the code shown,
     * only gamesCallback calls it.
     */
    public void showGames(PagedResponse response) {
        loadingLayout.setVisibility(View.GONE);
        if (adapter == null) {
            if (response != null) {
                adapter = new MatchesAdapter(
                        getContext(),
                        response,
                        this,
                        0,
                        null,
                        null,
                        false,
                        null,
                        teamId,
                        null,
                        null,
                        null,
                        null,
                        null,
                        "team-profile");
                layoutManager = new LinearLayoutManager(getActivity());
                gamesRecycler.setLayoutManager(layoutManager);
                gamesRecycler.setAdapter(adapter);
                gamesRecycler.setHasFixedSize(true);
                gamesRecycler.setItemViewCacheSize(20);
                gamesRecycler.setDrawingCacheEnabled(true);
                gamesRecycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                noResultsLayout.setVisibility(View.GONE);
            } else {
                noResultsLayout.setVisibility(View.VISIBLE);
            }
            // Once the adapter is set, an idle scroll state (0) passes the first visible position
            // to the adapter when that position is past the first row.
            if (gamesRecycler != null && layoutManager != null) {
                gamesRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int i2) {
                        super.onScrollStateChanged(recyclerView, i2);

                        if(i2 == 0){
                            int firstVisible = layoutManager.findFirstVisibleItemPosition();
                            if (firstVisible > 0) {
                                if (adapter != null) {
                                    adapter.onFirstVisiblePosition(firstVisible);
                                }
                            }
                        }
                    }
                });
            }
        } else {
            noResultsLayout.setVisibility(View.GONE);
            // Any response with items hides the progress bar and extends the list; anything else
            // marks the end of the list.
            if (response != null && response.items != null && response.items.size() > 0) {
                progressBar.setVisibility(View.GONE);
                adapter.addPage(response);
            } else {
                progressBar.setVisibility(View.GONE);
                adapter.onLastPage();
            }

        }
    }

    /**
     * Called by the adapter when it starts loading a page; the spinner stays hidden once an empty
     * page has been seen.
     */
    @Override
    public void onLoadingStarted() {
        if (!gamesEmpty) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLinkClick(String response) { }

    /**
     * The page counter goes up before the request, so the first call fetches page 2.
     */
    @Override
    public void onLoadMore() {
        page += 1;
        Log.e("eee", "AQUIIII  f");
        try {
            new ItemDetailTask(gamesCallback, sessionHelper.getToken(), page, teamId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            new ItemDetailTask(gamesCallback, sessionHelper.getToken(), page, teamId).execute();
        }
    }

    /**
     * The adapter's refresh action shows the login-required dialog here rather than reloading.
     */
    @Override
    public void onRefreshRequested() {
        LoginRequiredDialog.buildLoginRequiredDialog(activity).show();
    }

    @Override
    public void onBackRequested() {

    }

    /**
     * Builds a minimal Event from the summary: team ids and names, start time, and an id made of
     * "E" plus the provider id, so 123 becomes "E123". The League carries only the away team's
     * country. The event opens on detail tab 1.
     */
    @Override
    public void onMatchClick(MatchSummary matchSummary) {
        Event event = new Event();
        event.teamOneId = matchSummary.teamHome.externalTeam.externalId;
        event.teamOneName = matchSummary.teamHome.name;
        event.teamTwoId = matchSummary.teamAway.externalTeam.externalId;
        event.teamTwoName = matchSummary.teamAway.name;
        event.startTime = matchSummary.date;
        event.id = "E" + matchSummary.matchProviderId;
        League league = new League();
        league.countryName = matchSummary.teamAway.externalTeam.country;
        league.country = league.countryName;
        if (appState.largeScreen) {
            EventDetailFragment2.showEventDetail(
                    activity.getSupportFragmentManager(),
                    R.id.content_frame,
                    event,
                    league,
                    "",
                    1,
                    true,
                    false);
        } else {
            EventDetailActivity.start(activity, event, league, "", 1);
        }
    }

    @Override
    public void onMatchDetailClick(TvChannelGame tvChannelGame) { }

    @Override
    public void onNewsSelected(PlayoffGameWrapper playoffGameWrapper) { }

    /**
     * Opens a player only when the nested id and playerName are both non-null; otherwise the click
     * does nothing.
     */
    @Override
    public void onPlayerDetailClick(Scorer item) {
        if (item != null && item.player != null && item.player.externalPlayer != null) {
            String playerId = item.player.externalPlayer.externalId;
            if (playerId != null) {
                String playerName = item.playerName;
                if (playerName != null) {
                    openPlayerProfile(playerId, playerName);
                }
            }
        }
    }

    /**
     * An opponent click only starts startNameRequest; no screen opens.
     */
    @Override
    public void onEventClick(String opponentName, String opponentId) {
        startNameRequest(opponentName, opponentId);
    }

    public void openEventDetail(Event event, League league) {
        showEventDetail(event, league, 0);
    }

    /**
     * Logs a general team view and the overview tab, since the overview is the page shown first.
     */
    public void logTeamView() {
        logScreenView("team_view");
        logScreenView("tab_team_overview");
    }

    /**
     * Toolbar menu handler. For the favorite item it toggles the team through FavoriteTeamStore,
     * based on appState.user's current favorites, and returns true; other items return false.
     * Adding reads teamData, which updateFavoriteMenu keeps hidden behind an invisible star until
     * the profile loads.
     */
    public boolean handleFavoriteClick(FragmentActivity activity, MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_favorite) {
            if (appState.user.isFavoriteTeam(teamId)) {
                FavoriteTeamStore.removeTeam(activity.getApplicationContext(), teamId, teamName);
            } else {
                FavoriteTeamStore.addTeam(activity.getApplicationContext(), teamId, teamName, teamData.followers, teamData.countryName, teamData.countryIso);
            }
            return true;
        }
        return false;
    }

    /**
     * Sets appState.openedFromScorers before opening the player as a fragment on large screens or
     * as an activity otherwise.
     */
    public void openPlayerProfile(String id, String name) {
        if (appState.largeScreen) {
            appState.openedFromScorers = true;
            PlayerProfileFragment.showPlayerFragment(getActivity().getSupportFragmentManager(), R.id.content_frame, id, name, true, false);
        } else {
            appState.openedFromScorers = true;
            PlayerProfileActivity.start(getActivity(), id, name);
        }
    }

    /**
     * Opens another team's profile with appState.openGamesTab set, so that profile's buildTabs
     * selects its games tab. Large screens replace content_frame and keep this one on the back
     * stack.
     */
    @Override
    public void onCompetitionClick(String teamId1, String teamName1) {
        if (appState.largeScreen) {
            appState.openGamesTab = true;
            showTeamProfile(
                    getActivity().getSupportFragmentManager(),
                    R.id.content_frame,
                    teamId1,
                    teamName1,
                    true,
                    false);
        } else {
            appState.openGamesTab = true;
            TeamProfileActivity.start(getActivity(), teamId1, teamName1);
        }
    }

    /**
     * Opens a player profile; only the activity branch clears openedFromScorers, and the fragment
     * branch leaves it as it was.
     */
    @Override
    public void onNewsClick(String id, String name) {
        if (appState.largeScreen) {
            PlayerProfileFragment.showPlayerFragment(
                    getActivity().getSupportFragmentManager(),
                    R.id.content_frame,
                    id,
                    name,
                    true,
                    false);
        } else {
            appState.openedFromScorers = false;
            PlayerProfileActivity.start(getActivity(), id, name);
        }
    }

    /**
     * These share handlers do nothing without a builder; otherwise they set the share text and
     * start the built intent.
     */
    @Override
    public void onTopScoresClick(TopScorersBlock topScorersBlock, ShareBuilder shareBuilder) {
        if (shareBuilder == null) return;
        shareBuilder.setText("Top Scores from " + topScorersBlock.name);
        startActivity(shareBuilder.build());
    }

    @Override
    public void onStandingsClick(Standings standings, ShareBuilder shareBuilder) {
        if (shareBuilder == null) return;
        shareBuilder.setText("Standings of " + standings.name);
        startActivity(shareBuilder.build());
    }

    @Override
    public void onShareClick(String string, ShareIntentHelper shareIntentHelper) {
        if (shareIntentHelper == null) return;
        shareIntentHelper.setText(string);
        startActivity(shareIntentHelper.build());
    }

    /**
     * Builds a League from the standings' competition and opens it as LeagueFragment or
     * LeagueDetailActivity.
     */
    @Override
    public void onGroupClick(Standings standings) {
        if (standings != null) {
            League league = new League();
            league.countryName = standings.externalCompetition.country;
            league.country = league.countryName;
            league.id = standings.externalCompetition.externalId;
            league.name = standings.name;
            if (appState.largeScreen) {
                LeagueFragment.newInstance(
                        fragmentManager,
                        R.id.content_frame,
                        league,
                        false,
                        false);
            } else {
                LeagueDetailActivity.start(activity, league);
            }
        }
    }

    /**
     * Like onGroupClick, but it sets appState.openTopScorers first and uses newInstanceWithFlag on
     * large screens.
     */
    @Override
    public void onSeasonClick(TopScorersBlock topScorersBlock) {
        if (topScorersBlock != null) {
            League league = new League();
            league.countryName = topScorersBlock.externalCompetition.country;
            league.country = league.countryName;
            league.id = topScorersBlock.externalCompetition.externalId;
            league.name = topScorersBlock.name;
            if (appState.largeScreen) {
                appState.openTopScorers = true;
                LeagueFragment.newInstanceWithFlag(fragmentManager, R.id.content_frame, league, false, false, true);
            } else {
                appState.openTopScorers = true;
                LeagueDetailActivity.start(activity, league);
            }
        }
    }

    /**
     * Follows the row's team: a FollowTask request, then a FavoriteTeam with 0 followers added to
     * appState.user.favoriteTeams, then saved, synced and broadcast by toggleFavoriteTeam.
     */
    @Override
    public void onTeamClick(StandingEntry row) {
        requestTeamInfo(row.team.externalTeam.externalId);
        String team_short = ShortNameHelper.getShortName(row.teamName, getContext());
        String team_country = CountryLocalizer.localizeCountry(row.team.externalTeam.country, getContext());
        FavoriteTeam favoriteTeam = new FavoriteTeam(row.team.externalTeam.externalId, row.teamName, team_short, 0, row.team.externalTeam.country, team_country, row.team.externalTeam.country);
        appState.user.favoriteTeams.add(favoriteTeam);
        toggleFavoriteTeam(getContext(), appState, favoriteTeam, true);
    }

    /**
     * Follows a scorer: a FollowTask request, then a FavoritePlayer added to appState.user.teams,
     * the list that toggleFavoritePlayer saves.
     */
    @Override
    public void onPlayerClick(Scorer item) {
        if (item != null && item.player != null && item.player.externalPlayer != null) {
            requestPlayerInfo(item.player.externalPlayer.externalId);
            FavoritePlayer favoritePlayer = new FavoritePlayer();
            favoritePlayer.name = item.playerName;
            favoritePlayer.id = item.player.externalPlayer.externalId;
            favoritePlayer.country = item.player.externalPlayer.country;
            favoritePlayer.localizedCountry = CountryLocalizer.localizeCountry(favoritePlayer.country, getContext());
            appState.user.teams.add(favoritePlayer);
            toggleFavoritePlayer(getContext(), appState, favoritePlayer, true);
        }
    }

    /**
     * Opens the row's team profile on its games tab through onCompetitionClick.
     */
    @Override
    public void onTeamSelected(StandingEntry row) {
        onCompetitionClick(String.valueOf(row.team.externalTeam.externalId), row.teamName);
    }

    /**
     * Unfollows: the player leaves appState.user before the UnfollowTask and the save, so the
     * synced ids no longer include it.
     */
    @Override
    public void onPlayerSelected(Scorer item) {
        if (item != null && item.player != null && item.player.externalPlayer != null) {
            appState.user.removePlayer(item.player.externalPlayer.externalId);
            requestPlayerDetails(item.player.externalPlayer.externalId);
            FavoritePlayer favoritePlayer = new FavoritePlayer();
            favoritePlayer.name = item.playerName;
            favoritePlayer.id = item.player.externalPlayer.externalId;
            favoritePlayer.country = item.player.externalPlayer.country;
            favoritePlayer.localizedCountry = CountryLocalizer.localizeCountry(favoritePlayer.country, getContext());
            toggleFavoritePlayer(getContext(), appState, favoritePlayer, false);
        }
    }

    /**
     * Team form of onPlayerSelected; the FavoriteTeam carries only an id and names, which is
     * enough for removal and analytics.
     */
    @Override
    public void onTeamDetailClick(StandingEntry row) {
        requestTeamDetails(row.team.externalTeam.externalId);
        String team_short = ShortNameHelper.getShortName(row.teamName, getContext());
        FavoriteTeam favoriteTeam = new FavoriteTeam(row.team.externalTeam.externalId, row.teamName, team_short, 0, "", "", "");
        appState.user.removeTeam(favoriteTeam.id);
        toggleFavoriteTeam(getContext(), appState, favoriteTeam, false);
    }

    /**
     * Starts VideosActivity with the video under the "video" extra.
     */
    @Override
    public void onVideoClick(Media video) {
        if (video != null) {
            Intent intent = new Intent(getActivity(), VideosActivity.class);
            intent.putExtra("video", video);
            startActivity(intent);
        }
    }

    /**
     * URL tags open in WebViewFragment on large screens, pushed on the back stack, or in
     * WebViewActivity otherwise; an exception from starting the activity is ignored.
     */
    @Override
    public void onTagClick(String url) {
        if (url != null) {
            if (appState.largeScreen) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("url", url);
                Fragment fragment = new WebViewFragment();
                fragment.setArguments(bundle);
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.replace(R.id.content_frame, fragment);
                ft.addToBackStack(null);
                ft.commit();
            } else {
                try {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                } catch (Exception ignored) { }
            }
        }
    }

    /**
     * News items open NewsDetailFragment or NewsDetailActivity, with the item and its position
     * under "item" and "position".
     */
    @Override
    public void onCompetitionSelected(Widget item, int pos) {
        if (item != null) {
            if (appState.largeScreen) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("item", item);
                bundle.putSerializable("position", pos);
                Fragment fragment = new NewsDetailFragment();
                fragment.setArguments(bundle);
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.replace(R.id.content_frame, fragment);
                ft.addToBackStack(null);
                ft.commit();
            } else {
                Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                intent.putExtra("item", item);
                intent.putExtra("position", pos);
                startActivity(intent);
            }
        }
    }

    /**
     * Hides all six banners; callers then show the one banner that belongs to the current tab.
     */
    protected void hideAds() {
        if (transfersAdBanner != null) transfersAdBanner.hideAd();
        if (overviewAdBanner != null) overviewAdBanner.hideAd();
        if (statsAdBanner != null) statsAdBanner.hideAd();
        if (matchesAdBanner != null) matchesAdBanner.hideAd();
        if (squadAdBanner != null) squadAdBanner.hideAd();
        if (gamesAdBanner != null) gamesAdBanner.hideAd();
    }

    /**
     * Reads the team from the arguments and caches the singletons and the activity's fragment
     * manager; fragmentManager stays null when no activity is attached yet.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appState = AppState.getInstance();
        activity = getActivity();
        fragmentManager = activity == null ? null : activity.getSupportFragmentManager();
        sessionHelper = AppConfig.getInstance();

        Bundle bundle = getArguments();
        if (bundle != null) {
            teamId = bundle.getString("INTENT_EXTRA_TEAM_ID");
            teamName = bundle.getString("INTENT_EXTRA_TEAM_NAME");
        }

        themeConfig = ThemeColors.getInstance();

        // Writes a full dark or light palette into the shared ThemeColors instance, which
        // setupGamesList later reads for its title and refresh colors.
        if (AppPreferences.isDarkTheme(getContext())) {
            themeConfig.setPrimary("#ff5ba465");
            themeConfig.setSecondary("#fff4c712");
            themeConfig.setAccent("#cc2f2f");
            themeConfig.setTitleColor("#ffffff");
            themeConfig.setTextColor("#ffefefef");
            themeConfig.setCardColor("#FF161616");
            themeConfig.setBackgroundColor("#ff303030");
            themeConfig.setDividerColor("#ffdfdfdf");
            themeConfig.setSubtitleColor("#8c96a0");
            themeConfig.setTextOnPrimary("#ffffff");
            themeConfig.setTextOnSecondary("#ffffff");
            themeConfig.setIconColor("#ffffff");
            themeConfig.setIconColorAlt("#ffffff");
        } else {
            themeConfig.setPrimary("#ff5ba465");
            themeConfig.setSecondary("#fff4c712");
            themeConfig.setAccent("#cc2f2f");
            themeConfig.setTitleColor("#FF161616");
            themeConfig.setTextColor("#ff303030");
            themeConfig.setCardColor("#ffffff");
            themeConfig.setBackgroundColor("#ffefefef");
            themeConfig.setDividerColor("#FF161616");
            themeConfig.setSubtitleColor("#8c96a0");
            themeConfig.setTextOnPrimary("#FF161616");
            themeConfig.setTextOnSecondary("#FF161616");
            themeConfig.setIconColor("#FF161616");
            themeConfig.setIconColorAlt("#FF161616");
        }
    }

    /**
     * Keeps the inflater and container for buildTabs; the pages themselves are built only after
     * onResume's profile load returns.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.container = container;
        // Each new view lets the matches tab and the games list load again, and the team data is
        // reloaded on the next resume.
        matchesRequested = false;
        gamesLoaded = false;
        gamesEmpty = false;
        adapter = null;
        page = 1;
        rootView = inflater.inflate(R.layout.team_detail_main_layout, container, false);
        // The toolbar is set up before any data arrives, so favoriteMenuItem exists by the time
        // buildTabs calls updateFavoriteMenu.
        setupToolbar(activity, rootView);

        FrameLayout toolbarContainer = rootView.findViewById(R.id.toolbarContainer);
        // The toolbar background follows the dark-theme preference.
        if (!AppPreferences.isDarkTheme(getContext())) {
            if (toolbarContainer != null) toolbarContainer.setBackgroundColor(activity.getBaseContext().getResources().getColor(R.color.lightToolbar));
        } else {
            if (toolbarContainer != null) toolbarContainer.setBackgroundColor(activity.getBaseContext().getResources().getColor(R.color.darkToolbar));
        }

        needsDataRefresh = true;
        return rootView;
    }

    /**
     * Hides the banners, stops receiving favorite broadcasts, and pauses the ad SDK and five of
     * the banners.
     */
    @Override
    public void onPause() {
        super.onPause();
        hideAds();
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(updateReceiver);
        AATKit.onActivityPause(getActivity());
        if (overviewAdBanner != null) overviewAdBanner.onPause();
        if (matchesAdBanner != null) matchesAdBanner.onPause();
        if (statsAdBanner != null) statsAdBanner.onPause();
        if (squadAdBanner != null) squadAdBanner.onPause();
        if (transfersAdBanner != null) transfersAdBanner.onPause();
    }

    /**
     * Re-registers the receiver, loads the profile only when onCreateView asked for it, resumes
     * the banners and re-applies the palette.
     */
    @Override
    public void onResume() {
        super.onResume();
        AATKit.onActivityResume(getActivity());
        Analytics.logScreen(activity, "TeamProfile");
        IntentFilter filter = new IntentFilter();
        filter.addAction("BROADCAST_ACTION_FAVORITE_TEAM");
        filter.addAction("BROADCAST_ACTION_LOGIN");
        filter.addAction("BROADCAST_ACTION_LOGOUT");
        LocalBroadcastManager.getInstance(activity).registerReceiver(updateReceiver, filter);

        // TeamProfileTask reports to teamDataCallback, which calls buildTabs.
        if (needsDataRefresh) {
            new TeamProfileTask(activity.getApplicationContext(), teamId, teamDataCallback).execute();
            AnalyticsTracker.trackEvent(activity, "Team", "Profile", teamName);
            needsDataRefresh = false;
        }

        hideAds();
        if (overviewAdBanner != null) overviewAdBanner.onResume();
        if (matchesAdBanner != null) matchesAdBanner.onResume();
        if (statsAdBanner != null) statsAdBanner.onResume();
        if (squadAdBanner != null) squadAdBanner.onResume();
        if (transfersAdBanner != null) transfersAdBanner.onResume();

        // Re-applies nine of the palette colors from onCreate; the text-on and icon colors keep
        // their last values.
        themeConfig = ThemeColors.getInstance();

        if (AppPreferences.isDarkTheme(getContext())) {
            themeConfig.setPrimary("#ff5ba465");
            themeConfig.setSecondary("#fff4c712");
            themeConfig.setAccent("#cc2f2f");
            themeConfig.setTitleColor("#ffffff");
            themeConfig.setTextColor("#ffefefef");
            themeConfig.setCardColor("#FF161616");
            themeConfig.setBackgroundColor("#ff303030");
            themeConfig.setDividerColor("#ffdfdfdf");
            themeConfig.setSubtitleColor("#8c96a0");
        } else {
            themeConfig.setPrimary("#ff5ba465");
            themeConfig.setSecondary("#fff4c712");
            themeConfig.setAccent("#cc2f2f");
            themeConfig.setTitleColor("#FF161616");
            themeConfig.setTextColor("#ff303030");
            themeConfig.setCardColor("#ffffff");
            themeConfig.setBackgroundColor("#ffefefef");
            themeConfig.setDividerColor("#FF161616");
            themeConfig.setSubtitleColor("#8c96a0");
        }
    }

    /**
     * Sets the back-arrow navigation, the team_profile menu and the title.
     */
    private void setupToolbar(FragmentActivity activity, View rootView) {
        Toolbar toolbar = rootView.findViewById(R.id.toolBar);

        DrawerArrowDrawable arrowDrawable = new DrawerArrowDrawable(activity);
        // Direction 2 is the start-side arrow, and progress 1 draws the full arrow instead of the
        // hamburger.
        arrowDrawable.setDirection(2);
        arrowDrawable.setProgress(1.0f);

        toolbar.setNavigationIcon(arrowDrawable);

        Menu menu = toolbar.getMenu();
        // The menu is cleared before inflating so its items are not added twice.
        menu.clear();
        toolbar.inflateMenu(R.menu.team_profile);

        favoriteMenuItem = toolbar.getMenu().findItem(R.id.action_favorite);

        toolbar.setOnMenuItemClickListener(item -> handleFavoriteClick(activity, item));
        toolbar.setNavigationOnClickListener(v -> activity.onBackPressed());
        toolbar.setTitle(getString(R.string.page_title_teamprofile));
        toolbar.setSubtitle("");
    }

    /**
     * Persists the player list locally and syncs it, an empty list included. It then notifies
     * listeners and logs the change.
     */
    private static void toggleFavoritePlayer(Context applicationContext, AppState appState, FavoritePlayer playerItem, boolean add) {
        // Saves appState.user.teams, the list onPlayerClick adds to, then syncs getPlayerIds()
        // under "FAVORITE_PLAYERS".
        AppPreferences.saveTeamList(applicationContext, appState.user.teams);
        final FavoritesSaveTask task = new FavoritesSaveTask(
                applicationContext,
                "FAVORITE_PLAYERS",
                appState.user.getPlayerIds(),
                null);
        task.execute();
        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(
                new Intent("BROADCAST_ACTION_FAVORITE_PLAYER"));

        Analytics.logEvent(
                applicationContext,
                add ? "player_follow" : "player_unfollow",
                new AnalyticsParams() {{
                    put("item_id", playerItem.id);
                    put("item_name", playerItem.name);
                }});

        if (add) {
            AnalyticsTracker.trackEvent(applicationContext, "Player", "Favorite", playerItem.name);
        } else {
            AnalyticsTracker.trackEvent(applicationContext, "Player", "Unfavorite", playerItem.name);
        }
    }

    /**
     * Updates widgets, saves favoriteTeams locally, syncs getTeamIds() under "FAVORITE_TEAMS_V2",
     * sends the broadcast that this fragment's receiver turns into a star refresh, and logs the
     * follow or unfollow. Callers change appState.user.favoriteTeams before calling it.
     */
    private static void toggleFavoriteTeam(final Context applicationContext, AppState appState, final FavoriteTeam teamItem, boolean add) {
        WidgetProvider.Companion.updateWidgets(applicationContext);
        AppPreferences.saveReminderList(applicationContext, appState.user.favoriteTeams);

        FavoritesSaveTask task = new FavoritesSaveTask(
                applicationContext,
                "FAVORITE_TEAMS_V2",
                appState.user.getTeamIds(),
                null);
        task.execute();
        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(
                new Intent("BROADCAST_ACTION_FAVORITE_TEAM"));

        Analytics.logEvent(
                applicationContext,
                add ? "team_follow" : "team_unfollow",
                new AnalyticsParams() {{
                    put("item_id", teamItem.id);
                    put("item_name", teamItem.name);
                }});

        if (add) {
            AnalyticsTracker.trackEvent(applicationContext, "Team", "Favorite", teamItem.name);
        } else {
            AnalyticsTracker.trackEvent(applicationContext, "Team", "Unfavorite", teamItem.name);
        }
    }

}
