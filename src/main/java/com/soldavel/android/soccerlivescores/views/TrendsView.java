/*
 * A paged match feed view built from an inflated layout. The constructor writes a light or dark
 * palette into the shared ThemeColors, binds its views, and starts the first FixtureDetailTask for
 * the given query id, type and label. Every result goes through feedLoadCallback into showFeed,
 * which creates a MatchesAdapter on the first page and appends later pages. The adapter calls back
 * through the FeedHost methods, and most of them forward to FeedActionListener. A failed load
 * triggers one guest login whose token reloads the same page. Static helpers send follow and
 * unfollow requests and save, broadcast and log changes to favourite teams and players.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.gomakit.helpers.ShareBuilder;
import com.example.gomakit.helpers.SessionHelper;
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
import com.example.gomakit.tasks.FixtureDetailTask;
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
import com.soldavel.android.soccerlivescores.views.adBanner.AdBannerListener;
import com.soldavel.android.soccerlivescores.views.adBanner.AdCampaignBannerView;
import com.soldavel.android.soccerlivescores.views.dialogs.LoginRequiredDialog;
import com.soldavel.android.soccerlivescores.views.eventtab.LifecycleListener;
import com.soldavel.android.soccerlivescores.workers.LoggingThread;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.Category;
import lib.sports.live.scores.core.model.FavoriteTeam;

import java.util.ArrayList;

public class TrendsView implements LifecycleListener, MatchesAdapter.FeedHost{
    private Activity activity;
    private ThemeColors themeHelper;
    private SessionHelper sessionHelper;
    private View rootView;
    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private MatchesAdapter feedAdapter;
    /**
     * Target of every navigation and share action the feed forwards. The forwarding methods call
     * it without a null check, so callers must pass a non-null listener.
     */
    private FeedActionListener feedActionListener = null;
    private AdCampaignBannerView adBanner;
    private RelativeLayout loadingLayout;
    private LinearLayout emptyLayout;
    /**
     * A 1-based page index sent with every FixtureDetailTask. loadNextPage increments it and
     * swipe-to-refresh resets it to 1.
     */
    private int pageNumber = 1;
    private ProgressBar progressBar;
    /**
     * Set to true when a load returns no items, which stops onLoadingStarted from showing the
     * bottom spinner.
     */
    private Boolean noMoreData = false;
    private AppState appState = AppState.getInstance();
    private TextView headerText;
    private String queryId;
    private String queryType;
    private String queryLabel;
    /**
     * Limits guest logins to one per run of failures. It is set before loginAsGuest runs and
     * cleared by any successful load and by a refresh, so a second error in a row shows the
     * failure state instead of logging in again.
     */
    private boolean guestLoginRetried = false;

    /**
     * The first page request starts before the constructor returns, so feedLoadCallback can fire
     * at any time afterwards and touches the views bound here.
     */
    public TrendsView(Activity activityHost, Fragment fragment, LayoutInflater roofInflater, ViewGroup container, AdBannerListener adBannerListener, String labelName, String queryId, String queryType, FeedActionListener actionListener) {
        this.activity = activityHost;
        this.feedActionListener = actionListener;
        this.queryId = queryId;
        this.queryType = queryType;
        this.queryLabel = labelName;
        this.sessionHelper = SessionHelper.getInstance();
        this.themeHelper = ThemeColors.getInstance();

        // Both branches write the same full set of colors into the shared ThemeColors singleton.
        // Every view that reads ThemeColors later sees whichever theme the last TrendsView chose.
        if (AppPreferences.isNonDefaultTheme(activityHost)) {
            themeHelper.setPrimaryColor("#ff5ba465");
            themeHelper.setHighlightColor("#fff4c712");
            themeHelper.setNegativeColor("#cc2f2f");
            themeHelper.setTextColor("#ffffff");
            themeHelper.setSecondaryTextColor("#ffefefef");
            themeHelper.setBackgroundColor("#FF161616");
            themeHelper.setSecondaryBackgroundColor("#ff303030");
            themeHelper.setHeaderTextColor("#ffdfdfdf");
            themeHelper.setHintColor("#8c96a0");
            themeHelper.setPrimaryIconColor("#ffffff");
            themeHelper.setSecondaryIconColor("#ffffff");
            themeHelper.setTitleTextColor("#ffffff");
            themeHelper.setSubtitleTextColor("#ffffff");
        } else {
            themeHelper.setPrimaryColor("#ff5ba465");
            themeHelper.setHighlightColor("#fff4c712");
            themeHelper.setNegativeColor("#cc2f2f");
            themeHelper.setTextColor("#FF161616");
            themeHelper.setSecondaryTextColor("#ff303030");
            themeHelper.setBackgroundColor("#ffffff");
            themeHelper.setSecondaryBackgroundColor("#ffefefef");
            themeHelper.setHeaderTextColor("#FF161616");
            themeHelper.setHintColor("#8c96a0");
            themeHelper.setPrimaryIconColor("#FF161616");
            themeHelper.setSecondaryIconColor("#FF161616");
            themeHelper.setTitleTextColor("#FF161616");
            themeHelper.setSubtitleTextColor("#FF161616");
        }

        // The layout is inflated with attachToRoot false, so the caller must add getRootView() to
        // its own hierarchy.
        rootView = roofInflater.inflate(R.layout.trends_view, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.trendFeedPlayerView);

        adBanner = (AdCampaignBannerView) rootView.findViewById(R.id.adView);

        loadingLayout = (RelativeLayout) rootView.findViewById(R.id.loadingLayout);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.trendEmpty);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBarTrend);
        // The bottom spinner stays hidden until the adapter asks for more data; loadingLayout
        // covers the first load.
        progressBar.setVisibility(View.GONE);
        adBanner.setup();
        headerText = (TextView) rootView.findViewById(R.id.headerText);
        if (headerText != null && themeHelper != null && headerText != null) {
            // Color.parseColor throws IllegalArgumentException on a malformed string; the length
            // check only skips null or empty values.
            if (themeHelper.textColor != null && themeHelper.textColor.length() > 0) {
                headerText.setTextColor(Color.parseColor(themeHelper.textColor));
            }
        }

        Log.e("eee","VFGHJK");
        try {
            Log.e("eee","QWERJKL");
            // executeOnExecutor on THREAD_POOL_EXECUTOR lets this load run alongside other
            // AsyncTasks. If that call throws, a fresh task with the same arguments runs through
            // execute() on the default serial executor. The same pair of attempts is repeated for
            // every task this class starts.
            FixtureDetailTask fixtureDetailTask = new FixtureDetailTask(feedLoadCallback, sessionHelper.getAccessToken(), pageNumber, queryId, queryType, queryLabel);
            fixtureDetailTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception ex) {
            FixtureDetailTask fixtureDetailTask = new FixtureDetailTask(feedLoadCallback, sessionHelper.getAccessToken(), pageNumber, queryId, queryType, queryLabel);
            fixtureDetailTask.execute();
        }


        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefresh);
        if (swipeRefresh != null && themeHelper != null) {
            if (themeHelper.accentColor != null && themeHelper.accentColor.length() > 0) {
                swipeRefresh.setColorSchemeColors(Color.parseColor(themeHelper.accentColor));
            }
            swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Refresh restarts at page 1 and drops the adapter, so the next showFeed
                    // builds a new MatchesAdapter instead of appending to the old one. The old
                    // adapter stays on the RecyclerView until then.
                    pageNumber = 1;
                    // Clearing the flag allows one more guest login if the refreshed load fails.
                    guestLoginRetried = false;
                    feedAdapter = null;
                    loadingLayout.setVisibility(View.VISIBLE);
                    try {
                        FixtureDetailTask fixtureDetailTask = new FixtureDetailTask(feedLoadCallback, sessionHelper.getAccessToken(), pageNumber, queryId, queryType, queryLabel);
                        fixtureDetailTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } catch (Exception ex) {
                        FixtureDetailTask fixtureDetailTask = new FixtureDetailTask(feedLoadCallback, sessionHelper.getAccessToken(), pageNumber, queryId, queryType, queryLabel);
                        fixtureDetailTask.execute();
                    }
                }
            });
        }

        rootView.setId(R.layout.feed_view);
        rootView.setTag(R.id.feedId, "Trends");
    }

    public void onStop() {
    }

    @Override
    public void onLoadingStarted() {
        // Called by the adapter when it starts fetching more. Once an empty page has set
        // noMoreData, the spinner is no longer shown.
        if(!noMoreData) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public View getRootView(){
        return rootView;
    }

    public void forwardSelection(String id, String name) {
        // Used by onPlayerDetailClick to send a player's id and name on as a compare selection.
        feedActionListener.onCompareSelected(id, name);
    }

    public void onRetry() {
    }

    public void updateSelection(String first, String second, String third) {
    }

    @Override
    public void loadNextPage() {
        Log.e("eee","reachedMiddleFeedPosition");
        // The page number goes up before the request. If the load fails, the number stays raised
        // and the guest-login retry asks for that same page.
        pageNumber++;
        try {
            FixtureDetailTask fixtureDetailTask = new FixtureDetailTask(feedLoadCallback, sessionHelper.getAccessToken(), pageNumber, queryId, queryType, queryLabel);
            fixtureDetailTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception ex) {
            FixtureDetailTask fixtureDetailTask = new FixtureDetailTask(feedLoadCallback, sessionHelper.getAccessToken(), pageNumber, queryId, queryType, queryLabel);
            fixtureDetailTask.execute();
        }
    }

    /**
     * Used when a feed load fails, at most once until a load succeeds or the list is refreshed.
     * The guest flag is "1" only when appState.loginFlag is set.
     * A new token from a successful login then reloads the current page.
     */
    public void loginAsGuest() {
        AppState appState = AppState.getInstance();
        String guestFlag = "0";
        // guestFlag is "1" when appState.subscribed is true and "0" otherwise; it is passed as the
        // last LoginTask argument.
        if (appState.subscribed) {
            guestFlag = "1";
        }

        try {
            // A "guest" login that sends the device id, platform, device token and push id. The
            // resulting token or error arrives at loginCallback.
            LoginTask loginTask = new LoginTask(loginCallback, "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "guest", this.sessionHelper.deviceId, "android", this.sessionHelper.deviceToken, appState.pushId, guestFlag);
            loginTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception ex) {
            LoginTask loginTask = new LoginTask(loginCallback, "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "guest", this.sessionHelper.deviceId, "android", this.sessionHelper.deviceToken, appState.pushId, guestFlag);
            loginTask.execute();
        }
    }

    /**
     * One listener is shared by every FixtureDetailTask created here, so the results of
     * overlapping requests, such as a refresh during a next-page load, all arrive here in the
     * order they finish.
     */
    private FixtureDetailTask.Listener feedLoadCallback = new FixtureDetailTask.Listener() {
        @Override
        public void onLoaded(final PagedResponse response) {
            guestLoginRetried = false;
            swipeRefresh.setRefreshing(false);
            // A non-empty page goes to showFeed. An empty page means the end of the data: with an
            // adapter it gets onLastPage, and without one (the very first page was empty) the
            // empty layout appears.
            if (response.items.size() > 0) {
                showFeed(response);
            } else {
                noMoreData = true;
                progressBar.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                if (feedAdapter != null) {
                    feedAdapter.onLastPage();
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onError(String error) {
            // Example: the first load fails, so the flag is set and a guest login runs; its token
            // reloads page 1. If that load also fails, the flag is still set and showLoadFailed
            // ends the attempt. A success in between clears the flag.
            if (guestLoginRetried) {
                showLoadFailed();
                return;
            }
            guestLoginRetried = true;
            loginAsGuest();
        }
    };

    private LoginTask.Listener loginCallback = new LoginTask.Listener() {
        @Override
        public void onLoaded(AccessToken accessToken) {
            // The new token is stored in the SessionHelper singleton before the reload, because
            // each FixtureDetailTask reads the token when it is built.
            sessionHelper.setAccessToken(accessToken.accessToken);
            try {
                FixtureDetailTask contentTask = new FixtureDetailTask(feedLoadCallback, sessionHelper.getAccessToken(), pageNumber, queryId, queryType, queryLabel);
                contentTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } catch (Exception ex) {
                FixtureDetailTask contentTask = new FixtureDetailTask(feedLoadCallback, sessionHelper.getAccessToken(), pageNumber, queryId, queryType, queryLabel);
                contentTask.execute();
            }
        }

        @Override
        public void onError(String error) {
            // A failed login leaves guestLoginRetried true, so the next load error also goes
            // straight to showLoadFailed until a success or a refresh clears it.
            showLoadFailed();
        }
    };

    /**
     * Stops every spinner, and shows the empty layout only when no adapter exists yet. After a
     * failed next page, the rows already loaded stay visible.
     */
    private void showLoadFailed() {
        swipeRefresh.setRefreshing(false);
        progressBar.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        if (feedAdapter == null) {
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With no adapter, this builds the list from the response. Otherwise it appends the page or
     * marks the last page.
     */
    public void showFeed(final PagedResponse response) {

        loadingLayout.setVisibility(View.GONE);
        if (feedAdapter == null) {
            if (response != null) {
                // Passing this as the FeedHost sends the adapter's clicks and paging requests back
                // to this class. The query id, type and label and the "match-detail" source go to
                // the adapter unchanged.
                feedAdapter = new MatchesAdapter(activity, response, this, 0, null, null, false, null, null, null, queryId, queryType, queryLabel, null, "match-detail");
                layoutManager = new LinearLayoutManager(activity.getApplicationContext());
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(feedAdapter);
                recyclerView.setHasFixedSize(true);
                recyclerView.setItemViewCacheSize(20);
                recyclerView.setDrawingCacheEnabled(true);
                recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

                emptyLayout.setVisibility(View.GONE);
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
            }

            // Registered each time a first-page adapter is built, which happens again after every
            // refresh.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // When scrolling stops, the adapter is given the position of the topmost
                        // visible row, read from findFirstVisibleItemPosition.
                        int lastVisibleItem = layoutManager.findFirstVisibleItemPosition();
                        if (feedAdapter != null)
                            feedAdapter.onFirstVisiblePosition(lastVisibleItem);
                    }
                }
            });


        } else {
            emptyLayout.setVisibility(View.GONE);
            if (response != null) {
                // A page with items is appended with addPage. An empty or null page ends paging
                // with onLastPage, and in every case the spinner is hidden.
                if (response.items != null && response.items.size() > 0) {
                    progressBar.setVisibility(View.GONE);
                    if (feedAdapter != null) {
                        feedAdapter.addPage(response);
                    }
                } else {
                    progressBar.setVisibility(View.GONE);
                    if (feedAdapter != null) {
                        feedAdapter.onLastPage();
                    }
                }
            } else {
                progressBar.setVisibility(View.GONE);
                if (feedAdapter != null) {
                    feedAdapter.onLastPage();
                }
            }
        }
    }

    @Override
    public void onRefreshRequested() {
        // A refresh request from the adapter shows the login-required dialog and does not reload
        // the feed.
        LoginRequiredDialog.buildLoginRequiredDialog(activity).show();
    }

    /**
     * These FeedHost callbacks mostly forward to FeedActionListener, often under a different name,
     * for example onSeasonClick to onMatchSelected, onVideoClick to onTweetSelected and
     * onStandingsClick to onVoteSelected. Keep the pairs in line when either interface changes.
     */
    @Override
    public void onCompetitionSelected(Widget item, int position) {
        feedActionListener.onItemClicked(item, position);
    }

    @Override
    public void onCompetitionClick(String mId, String teamName) {
        feedActionListener.onTeamSelected(mId, teamName);
    }

    @Override
    public void onTeamSelected(StandingEntry team) {
        // The team's external id is converted with String.valueOf and passed to
        // onCompetitionClick, which calls onTeamSelected on the listener.
        onCompetitionClick(String.valueOf(team.team.externalTeam.externalId), team.teamName);
    }

    @Override
    public void onTeamClick(StandingEntry team) {
        // Follows a team. The server request comes first, then a FavoriteTeam with the translated
        // name and localized country is added to the user in memory, and updateFavoriteTeam saves
        // and announces the change. followTeam parses the id with Integer.parseInt, so a
        // non-numeric id throws NumberFormatException.
        TrendsView.followTeam(team.team.externalTeam.externalId);
        String localizedName = NameTranslator.translate(team.teamName, activity);
        String localizedCountry = CountryLocalizer.localizeCountry(team.team.externalTeam.country, activity);
        FavoriteTeam favoriteTeam = new FavoriteTeam(team.team.externalTeam.externalId, team.teamName, localizedName, 0, team.team.externalTeam.country, localizedCountry, team.team.externalTeam.country);
        appState.user.favoriteTeams.add(favoriteTeam);
        TrendsView.updateFavoriteTeam(this.activity, appState, favoriteTeam, true);
    }

    @Override
    public void onTeamDetailClick(StandingEntry team) {
        TrendsView.unfollowTeam(team.team.externalTeam.externalId);
        String localizedName = NameTranslator.translate(team.teamName, activity);
        // This FavoriteTeam carries only the id and names, with empty country fields. Removal goes
        // by id, and the names feed the analytics event.
        FavoriteTeam favoriteTeam = new FavoriteTeam(team.team.externalTeam.externalId, team.teamName, localizedName, 0, "", "", "");
        appState.user.removeTeam(favoriteTeam.id);
        TrendsView.updateFavoriteTeam(this.activity, appState, favoriteTeam, false);
    }

    @Override
    public void onGroupClick(Standings event) {
        feedActionListener.onEventSelected(event);
    }

    @Override
    public void onNewsClick(String mId, String teamName) {
        feedActionListener.onNewsSelected(mId, teamName);
    }

    @Override
    public void onSeasonClick(TopScorersBlock game) {
        feedActionListener.onMatchSelected(game);
    }

    @Override
    public void onMatchClick(MatchSummary betGame) {
        feedActionListener.onBetSelected(betGame);
    }

    @Override
    public void onTagClick(String videoId) {
        feedActionListener.onVideoSelected(videoId);
    }

    @Override
    public void onVideoClick(Media media) {
        feedActionListener.onTweetSelected(media);
    }

    @Override
    public void onTopScoresClick(TopScorersBlock game, ShareBuilder shareHelper) {
        feedActionListener.onCommentSelected(game, shareHelper);
    }

    @Override
    public void onStandingsClick(Standings game, ShareBuilder sh) {
        feedActionListener.onVoteSelected(game, sh);
    }

    @Override
    public void onMatchDetailClick(TvChannelGame selectedGame) {

    }

    @Override
    public void onShareClick(String gameId, ShareIntentHelper sh) {
        feedActionListener.onShareSelected(gameId, sh);
    }

    @Override
    public void onPlayerDetailClick(Scorer scorer) {
        // Each link in the chain is checked, and nothing is forwarded unless both the external id
        // and the player name are non-null.
        if (scorer != null && scorer.player != null && scorer.player.externalPlayer != null) {
            String playerExternalId = scorer.player.externalPlayer.externalId;
            if (playerExternalId != null) {
                String playerName = scorer.playerName;
                if (playerName != null) {
                    this.forwardSelection(playerExternalId, playerName);
                }
            }
        }
    }

    @Override
    public void onPlayerClick(Scorer scorer) {
        this.updatePlayerHelper(scorer);
    }

    @Override
    public void onPlayerSelected(Scorer scorer) {
        // Unfollows a player: removes it from the user by external id, sends the unfollow request,
        // and builds a Category only so updateFavoritePlayer can save the list and log the name
        // and id.
        if (scorer != null && scorer.player != null && scorer.player.externalPlayer != null) {
            appState.user.removePlayer(scorer.player.externalPlayer.externalId);
            TrendsView.unfollowPlayer(scorer.player.externalPlayer.externalId);
            Category favoritePlayer = new Category();
            favoritePlayer.name = scorer.playerName;
            favoritePlayer.id = scorer.player.externalPlayer.externalId;
            favoritePlayer.country = scorer.player.externalPlayer.country;
            favoritePlayer.localizedCountry = CountryLocalizer.localizeCountry(scorer.player.externalPlayer.country, activity);
            TrendsView.updateFavoritePlayer(activity, appState, favoritePlayer, false);
        }
    }

    @Override
    public void onLinkClick(String selectedText) {
        feedActionListener.onSearchSelected(selectedText);
    }

    @Override
    public void onNewsSelected(PlayoffGameWrapper game) {

    }

    /**
     * The request goes out only when the session has a session id and a device token and playerId
     * is non-null. playerId must parse as an int. It uses execute(), the serial executor, and its
     * result goes to a listener that does nothing.
     */
    public static void followPlayer(String playerId) {
        SessionHelper sh = SessionHelper.getInstance();
        if (sh != null && sh.sessionId != null && sh.deviceToken != null && playerId != null) {
            FollowTask fav = new FollowTask(noopPlayerFollowCallback,sh.getAccessToken(), sh.getUserId(), Integer.parseInt(playerId), "Player");
            fav.execute();
        }
    }


    /**
     * The follow and unfollow listeners ignore both outcomes, so a failed server call leaves the
     * local favourites changed and shows nothing to the user.
     */
    private static FollowTask.Listener noopTeamFollowCallback = new FollowTask.Listener() {
        @Override
        public void onSuccess() {

        }

        @Override
        public void onError(String error) {

        }
    };

    public static void followTeam(String teamId) {
        SessionHelper sh = SessionHelper.getInstance();
        if (sh != null && sh.deviceToken != null && sh.sessionId != null && teamId != null) {
            FollowTask fav = new FollowTask(noopTeamFollowCallback, sh.getAccessToken(), sh.getUserId(), Integer.parseInt(teamId), "Team");
            fav.execute();
        }
    }

    public static void unfollowPlayer(String playerId) {
        SessionHelper sh = SessionHelper.getInstance();
        if (sh != null && sh.sessionId != null && sh.deviceToken != null && playerId != null) {
            UnfollowTask unfav = new UnfollowTask(noopPlayerUnfollowCallback, sh.getAccessToken(), sh.getUserId(), Integer.parseInt(playerId), "Player");
            unfav.execute();
        }
    }

    public static void unfollowTeam(String teamId) {
        SessionHelper sh = SessionHelper.getInstance();
        // Unlike the other three helpers, this runs without checking the session or the id. teamId
        // must be a numeric string, or Integer.parseInt throws.
        UnfollowTask unfav = new UnfollowTask(noopTeamUnfollowCallback, sh.getAccessToken(), sh.getUserId(), Integer.parseInt(teamId), "Team");
        unfav.execute();
    }

    private static UnfollowTask.Listener noopTeamUnfollowCallback = new UnfollowTask.Listener() {
        @Override
        public void onSuccess() {

        }

        @Override
        public void onError(String error) {

        }
    };

    private static UnfollowTask.Listener noopPlayerUnfollowCallback = new UnfollowTask.Listener() {
        @Override
        public void onSuccess() {

        }

        @Override
        public void onError(String error) {

        }
    };

    private static FollowTask.Listener noopPlayerFollowCallback = new FollowTask.Listener() {
        @Override
        public void onSuccess() {

        }

        @Override
        public void onError(String error) {

        }
    };

    /**
     * The caller changes appState.user.favoriteTeams first. Then this refreshes the home-screen
     * widgets, saves the list to preferences, saves the team ids under "FAVORITE_TEAMS_V2", sends
     * a local broadcast, and logs the follow or unfollow to both analytics sinks.
     */
    private static void updateFavoriteTeam(Context context, AppState appState, FavoriteTeam favourite, boolean followed) {
        WidgetProvider.Companion.updateWidgets(context);
        AppPreferences.saveReminderList(context, appState.user.favoriteTeams);
        FavoritesSaveTask favoritesTask = new FavoritesSaveTask(context, "FAVORITE_TEAMS_V2", appState.user.getTeamIds(), null);
        favoritesTask.execute();
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("BROADCAST_ACTION_FAVORITE_TEAM"));
        // The AnalyticsParams is filled by double-brace initialization, an anonymous subclass
        // whose initializer captures favourite.
        Analytics.logEvent(context, followed ? "team_follow" : "team_unfollow",
                new AnalyticsParams() {{
                    put("item_id", favourite.id);
                    put("item_name", favourite.name);
                }});
        if (followed) {
            AnalyticsTracker.trackEvent(context, "Team", "Favorite", favourite.name);
        } else {
            AnalyticsTracker.trackEvent(context, "Team", "Unfavorite", favourite.name);
        }
    }

    /**
     * Followed players are kept as Category entries in appState.user.teams, which is why
     * saveTeamList saves them while getPlayerIds supplies the ids for the "FAVORITE_PLAYERS" save.
     */
    private static void updateFavoritePlayer(Context context, AppState appState, Category category, boolean followed) {

        AppPreferences.saveTeamList(context, appState.user.teams);
        // The JSON save always runs, so removing the last player sends an empty list.
        FavoritesSaveTask favoritesTask = new FavoritesSaveTask(context, "FAVORITE_PLAYERS", appState.user.getPlayerIds(), null);
        favoritesTask.execute();
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("BROADCAST_ACTION_FAVORITE_PLAYER"));
        Analytics.logEvent(context, followed ? "player_follow" : "player_unfollow",
                new AnalyticsParams() {{
                    put("item_id", category.id);
                    put("item_name", category.name);
                }});
        if (followed) {
            AnalyticsTracker.trackEvent(context, "Player", "Favorite", category.name);
        } else {
            AnalyticsTracker.trackEvent(context, "Player", "Unfavorite", category.name);
        }
    }

    /**
     * Passes the string and type on to runInBackground, which hands them to a new LoggingThread.
     */
    public void startBackgroundTask(String encodedString, String type) {
        Log.e("eee","erg werty ");
        runInBackground(encodedString, type);
    }

    private void runInBackground(String url, String articleId) {
        try {
            // Each call starts a new thread. Only an OutOfMemoryError while creating or starting
            // it is caught; other exceptions reach the caller.
            new LoggingThread(null, url, articleId, "").start();
        }
        catch (OutOfMemoryError ex)
        {
            ErrorLogger.handleOutOfMemory();
        }
    }

    /**
     * Called from onPause. Nothing in this class shows the banner again on resume.
     */
    private void hideBanner() {
        if (adBanner != null) {
            adBanner.hide();
        }

    }

    /**
     * The follow counterpart of onPlayerSelected: sends the follow request, adds the player as a
     * Category to appState.user.teams, and saves with followed set to true.
     */
    private void updatePlayerHelper(Scorer scorer) {
        if (scorer != null && scorer.player != null && scorer.player.externalPlayer != null) {
            TrendsView.followPlayer(scorer.player.externalPlayer.externalId);
            Category favoritePlayer = new Category();
            favoritePlayer.name = scorer.playerName;
            favoritePlayer.id = scorer.player.externalPlayer.externalId;
            favoritePlayer.country = scorer.player.externalPlayer.country;
            favoritePlayer.localizedCountry = CountryLocalizer.localizeCountry(scorer.player.externalPlayer.country, activity);
            appState.user.teams.add(favoritePlayer);
            TrendsView.updateFavoritePlayer(activity, appState, favoritePlayer, true);
        }
    }

    public void onStart() {

    }

    @Override
    public void onPause() {
        hideBanner();
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {

    }

    public void onTabChanged(int position) {

    }

    @Override
    public void onFilterChanged(ArrayList<Integer> checkedPositions) {

    }

    /**
     * Implemented by the host to handle navigation and sharing. Several method names do not match
     * the feed event that triggers them; see the FeedHost forwarding methods above.
     */
    public interface FeedActionListener {
        void onShareSelected(String shareContent, ShareIntentHelper shareHelper);
        void onVoteSelected(Standings event, ShareBuilder shareHelper);
        void onCommentSelected(TopScorersBlock game, ShareBuilder shareHelper);
        void onTweetSelected(Media tweet);
        void onVideoSelected(String id);
        void onBetSelected(MatchSummary betGame);
        void onMatchSelected(TopScorersBlock game);
        void onNewsSelected(String id, String type);
        void onEventSelected(Standings event);
        void onItemClicked(Widget item, int position);
        void onTeamSelected(String teamId, String teamName);
        void onCompareSelected(String playerId, String playerName);
        void onSearchSelected(String text);
    }
}
