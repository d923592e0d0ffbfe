/*
 * Shows a paged feed for one competition: it inflates a layout with a RecyclerView, ad banner,
 * progress bar and empty views, then requests page 1 through FeedLoadTask with the stored access
 * token. Results reach resultsCallback: the first page with items creates a MatchesAdapter, later
 * pages are appended, and an empty later page tells the adapter the list has ended. A feed error
 * starts one guest login, whose token callback reloads the same page; a second failure before any
 * page loads shows the error state. The class acts as the adapter's FeedHost, forwarding most
 * clicks to a ProfileListener. It handles team and player follow and unfollow itself by editing
 * AppState favourites, saving them, sending remote tasks and broadcasting the change.
 */
package com.soldavel.android.soccerlivescores.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.gomakit.helpers.SessionHelper;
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
import com.example.gomakit.odds.MatchesAdapter;
import com.example.gomakit.tasks.FeedLoadTask;
import com.example.gomakit.tasks.FollowTask;
import com.example.gomakit.tasks.LoginTask;
import com.example.gomakit.tasks.UnfollowTask;
import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.analytics.Analytics;
import com.soldavel.android.soccerlivescores.analytics.AnalyticsParams;
import com.soldavel.android.soccerlivescores.broadcast.WidgetProvider;
import com.soldavel.android.soccerlivescores.network.AppPreferences;
import com.soldavel.android.soccerlivescores.network.CountryLocalizer;
import com.soldavel.android.soccerlivescores.network.ErrorLogger;
import com.soldavel.android.soccerlivescores.network.NameTranslator;
import com.soldavel.android.soccerlivescores.tasks.FavoritesSaveTask;
import com.soldavel.android.soccerlivescores.util.AnalyticsTracker;
import com.soldavel.android.soccerlivescores.views.adBanner.AdBannerController;
import com.soldavel.android.soccerlivescores.views.adBanner.AdBannerView;
import com.soldavel.android.soccerlivescores.views.adBanner.AdCampaignBannerView;
import com.soldavel.android.soccerlivescores.views.dialogs.LoginRequiredDialog;
import com.soldavel.android.soccerlivescores.views.eventtab.LifecycleListener;
import com.soldavel.android.soccerlivescores.workers.LoggingThread;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.Category;
import lib.sports.live.scores.core.model.FavoriteTeam;

import java.util.ArrayList;

public class TrendsView2 implements LifecycleListener, MatchesAdapter.FeedHost {
    /**
     * Shared callbacks for the remote follow and unfollow requests; neither success nor error is
     * acted on.
     */
    private static UnfollowTask.Callback playerUnfollowCallback = new UnfollowTask.Callback() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(String str) {
        }
    };
    private static FollowTask.Callback playerFollowCallback = new FollowTask.Callback() {
        @Override
        public void onError(String str) {
        }

        @Override
        public void onSuccess() {
        }
    };
    private static UnfollowTask.Callback teamUnfollowCallback = new UnfollowTask.Callback() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(String str) {
        }
    };
    private static FollowTask.Callback teamFollowCallback = new FollowTask.Callback() {
        @Override
        public void onError(String str) {
        }

        @Override
        public void onSuccess() {
        }
    };
    /**
     * Null until the first page with items arrives. onLoaded and showResults use its null state to
     * tell a first page from a later one, and refresh sets it back to null.
     */
    private MatchesAdapter adapter;
    private AdCampaignBannerView adBanner;
    private Activity activity;
    private String competitionId;
    private RelativeLayout emptyContainer;
    private LinearLayout emptyView;
    private LinearLayoutManager layoutManager;
    /**
     * Receives the forwarded navigation and share actions; it must be set before any click
     * arrives, since the forwarding methods call it directly.
     */
    private ProfileListener listener = null;
    /**
     * Set when the first page comes back empty; after that showProgress no longer shows the spinner.
     */
    private Boolean noMoreData = Boolean.valueOf(false);
    /**
     * Starts at 1. loadNextPage increments it before requesting, refresh resets it to 1, and the
     * post-login retry reuses its current value.
     */
    private int page = 1;
    /**
     * Set once a feed error has started a guest login; cleared when a page loads or the list is
     * refreshed.
     */
    private boolean guestLoginTried = false;
    private ProgressBar progressBar;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Receives the outcome of every page request, whether started by the constructor, refresh,
     * loadNextPage or the retry after guest login.
     */
    private FeedLoadTask.Callback resultsCallback = new FeedLoadTask.Callback() {
        @Override
        public void onError(String str) {
            // A feed error starts a guest login, and its token callback reloads the same page.
            // If the feed fails again before any page loads, loading stops here.
            if (TrendsView2.this.guestLoginTried) {
                TrendsView2.this.showLoadError();
                return;
            }
            TrendsView2.this.guestLoginTried = true;
            TrendsView2.this.loginAsGuest();
        }

        @Override
        public void onLoaded(PagedResponse pagedResponse) {
            // Clearing the flag after a success lets a later error try a guest login again.
            TrendsView2.this.guestLoginTried = false;
            TrendsView2.this.refreshLayout.setRefreshing(false);
            // A later page with no items ends the list (showResults); a first page with none
            // shows the empty view.
            if (pagedResponse.items.size() > 0 || TrendsView2.this.adapter != null) {
                TrendsView2.this.showResults(pagedResponse);
                return;
            }
            // Nothing in this class sets noMoreData back to false, so after an empty first page
            // the spinner stays hidden for the life of this view, refreshes included.
            TrendsView2.this.noMoreData = true;
            TrendsView2.this.progressBar.setVisibility(View.GONE);
            TrendsView2.this.emptyContainer.setVisibility(View.GONE);
            TrendsView2.this.emptyView.setVisibility(View.VISIBLE);
        }
    };
    private View rootView;
    private SessionHelper sessionHelper;
    /**
     * Shared app state whose user favourites the click handlers edit in place before saving.
     */
    private AppState session = AppState.getInstance();

    private String statusText;
    private ThemeColors themeConfig;
    /**
     * Handles the guest login result: a failure goes straight to the error state, while a token is
     * stored and the current page is requested again.
     */
    private LoginTask.Listener loginCallback = new LoginTask.Listener() {
        @Override
        public void onError(String str) {
            TrendsView2.this.showLoadError();
        }

        @Override
        public void onLoaded(AccessToken accessToken) {
            // Stored first, so this retry and every later request use the guest token.
            TrendsView2.this.sessionHelper.setAccessToken(accessToken.accessToken);
            try {
                // The pool executor is tried first; if that call throws, the same task runs
                // through plain execute(). Every page request in this class follows this pattern.
                new FeedLoadTask(TrendsView2.this.resultsCallback, TrendsView2.this.sessionHelper.getAccessToken(), TrendsView2.this.page, TrendsView2.this.competitionId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } catch (Exception unused) {
                new FeedLoadTask(TrendsView2.this.resultsCallback, TrendsView2.this.sessionHelper.getAccessToken(), TrendsView2.this.page, TrendsView2.this.competitionId).execute();
            }
        }
    };
    private RecyclerView recyclerView;

    /**
     * Implemented by the host screen. Each method receives one kind of action forwarded from the
     * FeedHost callbacks below; for example, onTopScoresClick arrives as onTopScorersShare and
     * onGroupClick as onStandings.
     */
    public interface ProfileListener {
        void onAction(String str, String str2);

        void onForward(String str, String str2);

        void onIntentShare(String str, ShareIntentHelper shareIntentHelper);

        void onMatch(MatchSummary matchSummary);

        void onMedia(Media media);

        void onStandings(Standings standings);

        void onStandingsShare(Standings standings, ShareBuilder shareBuilder);

        void onSelect(String str, String str2);

        void onTag(String str);

        void onTopScorers(TopScorersBlock topScorersBlock);

        void onTopScorersShare(TopScorersBlock topScorersBlock, ShareBuilder shareBuilder);

        void onUrl(String str);

        void onWidget(Widget widget, int i);
    }

    public void onClear() {
    }

    @Override
    public void onDestroy() {
    }

    public void onPause2() {
    }

    @Override
    public void onResume() {
    }

    /**
     * Inflates the view, requests page 1 at once and wires swipe-to-refresh. The refresh layout is
     * looked up after that first request has been started.
     */
    public TrendsView2(Activity activity, Fragment fragment, LayoutInflater layoutInflater, ViewGroup viewGroup, AdBannerController adBannerController, String competitionId, ProfileListener profileListener) {
        this.activity = activity;
        this.listener = profileListener;
        this.competitionId = competitionId;
        this.statusText = statusText;
        this.sessionHelper = SessionHelper.getInstance();
        this.themeConfig = ThemeColors.getInstance();
        this.rootView = layoutInflater.inflate(R.layout.profile_trends_view2, viewGroup, false);
        this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.games_recycler_view);
        this.adBanner = (AdCampaignBannerView) this.rootView.findViewById(R.id.ad_banner_view);
        this.emptyContainer = (RelativeLayout) this.rootView.findViewById(R.id.empty_container);
        this.emptyView = (LinearLayout) this.rootView.findViewById(R.id.empty_view);
        this.adBanner.init();
        this.progressBar = (ProgressBar) this.rootView.findViewById(R.id.brand_new_container);
        // Stays hidden until onLoadingStarted shows it or a result hides it again.
        this.progressBar.setVisibility(View.GONE);
        this.emptyView = (LinearLayout) this.rootView.findViewById(R.id.empty_view);
        TextView textView = (TextView) this.rootView.findViewById(R.id.no_events_text);
        ThemeColors themeColors = this.themeConfig;
        // A colour is applied only for a non-empty theme string; Color.parseColor throws
        // IllegalArgumentException on a malformed one.
        if (!(themeColors == null || themeColors.textColor == null || this.themeConfig.textColor.equals("") || this.themeConfig.textColor.length() <= 0)) {
            textView.setTextColor(Color.parseColor(this.themeConfig.textColor));
        }
        try {
            new FeedLoadTask(this.resultsCallback, this.sessionHelper.getAccessToken(), this.page, this.competitionId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception unused) {
            new FeedLoadTask(this.resultsCallback, this.sessionHelper.getAccessToken(), this.page, this.competitionId).execute();
        }
        this.refreshLayout = (SwipeRefreshLayout) this.rootView.findViewById(R.id.refresh_layout);
        SwipeRefreshLayout swipeRefreshLayout = this.refreshLayout;
        if (swipeRefreshLayout != null) {
            if (this.themeConfig != null) {
                String str2 = this.themeConfig.accentColor;
                // The accent colour for the refresh spinner gets the same non-empty check before
                // parsing.
                if (str2 != null && str2.length() > 0) {
                    this.refreshLayout.setColorSchemeColors(Color.parseColor(this.themeConfig.accentColor));
                }
            }
            this.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Resetting page, login flag and adapter together makes the next result build
                    // a fresh adapter from page 1 instead of appending, and allows one more guest
                    // login.
                    TrendsView2.this.page = 1;
                    TrendsView2.this.guestLoginTried = false;
                    TrendsView2.this.adapter = null;
                    // The loading container stays visible until showResults or showLoadError hides
                    // it.
                    TrendsView2.this.emptyContainer.setVisibility(View.VISIBLE);
                    try {
                        new FeedLoadTask(TrendsView2.this.resultsCallback, TrendsView2.this.sessionHelper.getAccessToken(), TrendsView2.this.page, TrendsView2.this.competitionId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } catch (Exception unused) {
                        new FeedLoadTask(TrendsView2.this.resultsCallback, TrendsView2.this.sessionHelper.getAccessToken(), TrendsView2.this.page, TrendsView2.this.competitionId).execute();
                    }
                }
            });
        }
        this.rootView.setId(R.layout.sport_tab);
        this.rootView.setTag(R.id.homeTab, "Trends");
    }

    /**
     * Persists the current favorite players, syncs them remotely, broadcasts
     * the change and logs analytics. Callers must update appState's favorites before calling.
     */
    private static void addFavoritePlayer(Context context, AppState appState, Category category, boolean followed) {
        // Player favourites are kept in appState.user.teams as Category entries, which is why the
        // team-list saver is used here.
        AppPreferences.saveTeamList(context, appState.user.teams);
        new FavoritesSaveTask(context, "FAVORITE_PLAYERS", appState.user.getPlayerIds(), null).execute();
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("BROADCAST_ACTION_FAVORITE_PLAYER"));
        // The followed flag selects both the analytics event name and the tracker action.
        Analytics.logEvent(context, followed ? "player_follow" : "player_unfollow", new AnalyticsParams() {
            {
                add("item_id", category.id);
                add("item_name", category.name);
            }
        });
        if (followed) {
            AnalyticsTracker.trackEventWithLabel(context, "Player", "Favorite", category.name);
        } else {
            AnalyticsTracker.trackEventWithLabel(context, "Player", "Unfavorite", category.name);
        }
    }

    /**
     * Team counterpart of addFavoritePlayer: it refreshes widgets, saves favoriteTeams, syncs team
     * ids under FAVORITE_TEAMS_V2, broadcasts and logs. Callers must add or remove the team in
     * appState first, since the lists are saved as they stand.
     */
    private static void addFavoriteTeam(Context context, AppState appState, FavoriteTeam favoriteTeam, boolean followed) {
        WidgetProvider.Companion.updateWidgets(context);
        AppPreferences.saveReminderList(context, appState.user.favoriteTeams);
        new FavoritesSaveTask(context, "FAVORITE_TEAMS_V2", appState.user.getTeamIds(), null).execute();
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("BROADCAST_ACTION_FAVORITE_TEAM"));
        Analytics.logEvent(context, followed ? "team_follow" : "team_unfollow", new AnalyticsParams() {
            {
                add("item_id", favoriteTeam.id);
                add("item_name", favoriteTeam.name);
            }
        });
        if (followed) {
            AnalyticsTracker.trackEventWithLabel(context, "Team", "Favorite", favoriteTeam.name);
        } else {
            AnalyticsTracker.trackEventWithLabel(context, "Team", "Unfavorite", favoriteTeam.name);
        }
    }

    /**
     * Stops both spinners and hides the loading container. The empty view appears only when no
     * adapter exists, so a failure on a later page leaves the loaded list on screen.
     */
    private void showLoadError() {
        this.refreshLayout.setRefreshing(false);
        this.progressBar.setVisibility(View.GONE);
        this.emptyContainer.setVisibility(View.GONE);
        if (this.adapter == null) {
            this.emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void releaseAdBanner() {
        AdBannerView adBannerView = this.adBanner;
        if (adBannerView != null) {
            adBannerView.release();
        }
    }

    /**
     * Sends the follow request only when the session has a user and a push token and the id is
     * non-null; otherwise it does nothing. Integer.parseInt throws NumberFormatException on a
     * non-numeric id.
     */
    public static void followPlayer(String playerId) {
        SessionHelper config = SessionHelper.getInstance();
        if (!(config == null || config.user == null || config.pushToken == null || playerId == null)) {
            new FollowTask(playerFollowCallback, config.getAccessToken(), config.getUserId(), Integer.parseInt(playerId), "Player").execute();
        }
    }

    /**
     * Same guard as followPlayer, applied to a team id.
     */
    public static void followTeam(String teamId) {
        SessionHelper config = SessionHelper.getInstance();
        if (config != null && config.pushToken != null && config.user != null && teamId != null) {
            new FollowTask(teamFollowCallback, config.getAccessToken(), config.getUserId(), Integer.parseInt(teamId), "Team").execute();
        }
    }

    /**
     * Same guard as followPlayer, applied to an unfollow request.
     */
    public static void unfollowPlayer(String playerId) {
        SessionHelper config = SessionHelper.getInstance();
        if (!(config == null || config.user == null || config.pushToken == null || playerId == null)) {
            new UnfollowTask(playerUnfollowCallback, config.getAccessToken(), config.getUserId(), Integer.parseInt(playerId), "Player").execute();
        }
    }

    /**
     * Expects a session and a numeric team id; it checks neither before calling getAccessToken and
     * Integer.parseInt.
     */
    public static void unfollowTeam(String teamId) {
        SessionHelper config = SessionHelper.getInstance();
        new UnfollowTask(teamUnfollowCallback, config.getAccessToken(), config.getUserId(), Integer.parseInt(teamId), "Team").execute();
    }

    /**
     * Starts a LoggingThread for the two strings; an OutOfMemoryError while creating or starting
     * it goes to ErrorLogger.
     */
    private void startDownload(String str, String str2) {
        try {
            new LoggingThread(null, str, str2, "").start();
        } catch (OutOfMemoryError unused) {
            ErrorLogger.handleOutOfMemory();
        }
    }

    public View getView() {
        return this.rootView;
    }

    public void forwardToListener(String str, String str2) {
        this.listener.onForward(str, str2);
    }

    /**
     * Called as loading begins; once an empty first page has set noMoreData, the spinner is no
     * longer shown.
     */
    @Override
    public void onLoadingStarted() {
        if (!this.noMoreData.booleanValue()) {
            this.progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests a guest token; the last argument is "1" when the user is subscribed and "0"
     * otherwise. The result arrives in loginCallback, which then reloads the current page.
     */
    public void loginAsGuest() {
        AppState appState = AppState.getInstance();
        String str = "0";
        if (appState.subscribed) {
            str = "1";
        }
        try {
            new LoginTask(this.loginCallback, "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "guest", this.sessionHelper.deviceId, "android", this.sessionHelper.pushToken, appState.pushId, str).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception unused) {
            new LoginTask(this.loginCallback, "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "guest", this.sessionHelper.deviceId, "android", this.sessionHelper.pushToken, appState.pushId, str).execute();
        }
    }

    @Override
    public void onPause() {
        releaseAdBanner();
    }

    /**
     * The counter advances before the request, so if this page fails, the retry after guest login
     * asks for the same page number again.
     */
    @Override
    public void loadNextPage() {
        this.page++;
        try {
            new FeedLoadTask(this.resultsCallback, this.sessionHelper.getAccessToken(), this.page, this.competitionId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception unused) {
            new FeedLoadTask(this.resultsCallback, this.sessionHelper.getAccessToken(), this.page, this.competitionId).execute();
        }
    }

    /**
     * When adapter is null, it builds the adapter and list setup, or shows the empty view for a
     * null response. Otherwise it appends the page, or calls onLastPage when the page has no
     * items.
     */
    public void showResults(PagedResponse pagedResponse) {
        this.emptyContainer.setVisibility(View.GONE);
        if (this.adapter == null) {
            if (pagedResponse != null) {
                // This view is passed as the adapter's FeedHost, so the adapter's clicks come back
                // to the handlers below.
                this.adapter = new MatchesAdapter(this.activity, pagedResponse, this, 0, null, null, Boolean.valueOf(false), null, null, this.competitionId, null, null, null, null, "competition-profile");
                this.layoutManager = new LinearLayoutManager(this.activity);
                this.recyclerView.setLayoutManager(this.layoutManager);
                this.recyclerView.setAdapter(this.adapter);
                // Fixed size lets RecyclerView skip re-measuring itself when items change, and up
                // to 20 off-screen item views are kept for reuse without rebinding.
                this.recyclerView.setHasFixedSize(true);
                this.recyclerView.setItemViewCacheSize(20);
                this.recyclerView.setDrawingCacheEnabled(true);
                this.recyclerView.setDrawingCacheQuality(1048576);
                this.emptyView.setVisibility(View.GONE);
            } else {
                this.emptyView.setVisibility(View.VISIBLE);
            }
            // layoutManager is null only while no adapter has ever been built, so a null first
            // response attaches no scroll listener.
            if (this.recyclerView != null && this.layoutManager != null) {
                this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
                        super.onScrollStateChanged(recyclerView, i);
                        // once scrolling stops, pass the first visible row to the adapter
                        if (i == 0) {
                            int position = TrendsView2.this.layoutManager.findFirstVisibleItemPosition();
                            // Position 0, the top row, is not reported to the adapter.
                            if (position > 0 && TrendsView2.this.adapter != null) {
                                TrendsView2.this.adapter.onFirstVisiblePosition(position);
                            }
                        }
                    }
                });
                return;
            }
            return;
        }
        this.emptyView.setVisibility(View.GONE);
        if (pagedResponse == null || pagedResponse.items == null || pagedResponse.items.size() <= 0) {
            this.progressBar.setVisibility(View.GONE);
            this.adapter.onLastPage();
            return;
        }
        this.progressBar.setVisibility(View.GONE);
        this.adapter.addPage(pagedResponse);
    }

    /**
     * Forwarded as onAction; onTeamSelected also routes team taps here with the team's id and
     * name.
     */
    @Override
    public void onCompetitionClick(String str, String str2) {
        this.listener.onAction(str, str2);
    }

    @Override
    public void onCompetitionSelected(Widget widget, int i) {
        this.listener.onWidget(widget, i);
    }

    @Override
    public void onSeasonClick(TopScorersBlock topScorersBlock) {
        this.listener.onTopScorers(topScorersBlock);
    }

    public void onDownload(String str, String str2) {
        Log.e("eee", "SFGH");
        startDownload(str, str2);
    }

    @Override
    public void onGroupClick(Standings standings) {
        this.listener.onStandings(standings);
    }

    @Override
    public void onNewsClick(String str, String str2) {
        this.listener.onSelect(str, str2);
    }

    @Override
    public void onMatchClick(MatchSummary matchSummary) {
        this.listener.onMatch(matchSummary);
    }

    @Override
    public void onFilterChanged(ArrayList<Integer> arrayList) {
    }

    @Override
    public void onTagClick(String str) {
        this.listener.onTag(str);
    }

    @Override
    public void onVideoClick(Media media) {
        this.listener.onMedia(media);
    }

    @Override
    public void onTopScoresClick(TopScorersBlock topScorersBlock, ShareBuilder shareBuilder) {
        this.listener.onTopScorersShare(topScorersBlock, shareBuilder);
    }

    public void onTabSelected(int i) {
    }

    /**
     * Shows the login-required dialog instead of reloading anything.
     */
    @Override
    public void onRefreshRequested() {
        LoginRequiredDialog.buildLoginRequiredDialog(this.activity).show();
    }

    @Override
    public void onStandingsClick(Standings standings, ShareBuilder shareBuilder) {
        this.listener.onStandingsShare(standings, shareBuilder);
    }

    @Override
    public void onMatchDetailClick(TvChannelGame tvChannelGame) {
    }

    @Override
    public void onShareClick(String str, ShareIntentHelper shareIntentHelper) {
        this.listener.onIntentShare(str, shareIntentHelper);
    }

    /**
     * Follows a team: it sends the remote follow and builds a FavoriteTeam with a translated name
     * and a localized country. It then adds the team to the session favourites, saves them,
     * broadcasts and logs.
     */
    @Override
    public void onTeamClick(StandingEntry standingEntry) {
        followTeam(standingEntry.team.externalTeam.externalId);
        String translatedName = NameTranslator.translate(standingEntry.teamName, this.activity);
        FavoriteTeam favoriteTeam = new FavoriteTeam(standingEntry.team.externalTeam.externalId, standingEntry.teamName, translatedName, 0, standingEntry.team.externalTeam.country, CountryLocalizer.localizeCountry(standingEntry.team.externalTeam.country, this.activity), standingEntry.team.externalTeam.country);
        // The add must happen before addFavoriteTeam, which saves favoriteTeams as it stands.
        this.session.user.favoriteTeams.add(favoriteTeam);
        addFavoriteTeam(this.activity, this.session, favoriteTeam, true);
    }

    /**
     * Does nothing unless scorer, player and externalPlayer are all non-null. Otherwise it follows
     * the player remotely, records a Category for the player in session.user.teams, then saves,
     * broadcasts and logs.
     */
    @Override
    public void onPlayerClick(Scorer scorer) {
        if (!(scorer == null || scorer.player == null || scorer.player.externalPlayer == null)) {
            followPlayer(scorer.player.externalPlayer.externalId);
            Category category = new Category();
            category.name = scorer.playerName;
            category.id = scorer.player.externalPlayer.externalId;
            category.country = scorer.player.externalPlayer.country;
            category.localizedCountry = CountryLocalizer.localizeCountry(scorer.player.externalPlayer.country, this.activity);
            // Added before addFavoritePlayer so that the saved list and the synced player ids
            // include this player.
            this.session.user.teams.add(category);
            addFavoritePlayer(this.activity, this.session, category, true);
        }
    }

    @Override
    public void onLinkClick(String str) {
        this.listener.onUrl(str);
    }

    @Override
    public void onTeamSelected(StandingEntry standingEntry) {
        // String.valueOf turns a null id into the text "null" rather than throwing.
        onCompetitionClick(String.valueOf(standingEntry.team.externalTeam.externalId), standingEntry.teamName);
    }

    /**
     * Unfollows a player: it removes the player from the session favourites before
     * addFavoritePlayer saves them. The Category built here only carries the id and name used by
     * analytics.
     */
    @Override
    public void onPlayerSelected(Scorer scorer) {
        if (!(scorer == null || scorer.player == null || scorer.player.externalPlayer == null)) {
            this.session.user.removePlayer(scorer.player.externalPlayer.externalId);
            unfollowPlayer(scorer.player.externalPlayer.externalId);
            Category category = new Category();
            category.name = scorer.playerName;
            category.id = scorer.player.externalPlayer.externalId;
            category.country = scorer.player.externalPlayer.country;
            category.localizedCountry = CountryLocalizer.localizeCountry(scorer.player.externalPlayer.country, this.activity);
            addFavoritePlayer(this.activity, this.session, category, false);
        }
    }

    @Override
    public void onNewsSelected(PlayoffGameWrapper playoffGameWrapper) {
    }

    /**
     * Unfollows a team. The FavoriteTeam with empty country fields only carries the id into
     * removeTeam and the id and name into the analytics in addFavoriteTeam.
     */
    @Override
    public void onTeamDetailClick(StandingEntry standingEntry) {
        unfollowTeam(standingEntry.team.externalTeam.externalId);
        String translatedName = NameTranslator.translate(standingEntry.teamName, this.activity);
        FavoriteTeam favoriteTeam = new FavoriteTeam(standingEntry.team.externalTeam.externalId, standingEntry.teamName, translatedName, 0, "", "", "");
        this.session.user.removeTeam(favoriteTeam.id);
        addFavoriteTeam(this.activity, this.session, favoriteTeam, false);
    }

    @Override
    public void onPlayerDetailClick(Scorer scorer) {
        // Opens the player only when both id and name are present; the request reaches the
        // listener as onForward.
        if (!(scorer == null || scorer.player == null || scorer.player.externalPlayer == null || scorer.player.externalPlayer.externalId == null || scorer.playerName == null)) {
            forwardToListener(scorer.player.externalPlayer.externalId, scorer.playerName);
        }
    }
}
