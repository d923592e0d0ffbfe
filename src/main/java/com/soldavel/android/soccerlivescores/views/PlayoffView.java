/*
 * Builds a scrollable, paged screen of match and competition content for a host fragment, and
 * passes the user's taps on to a PlayoffListener supplied by the caller. The constructor writes
 * one of two colour sets into the shared ThemeColors singleton, inflates the layout and requests
 * page 1 with a ProfileTask. The result reaches resultCallback, which hands it to showResults to
 * either create the MatchesAdapter or append to it. When a request fails, one guest login is tried
 * and the same page is requested again with the new token. Follow and unfollow taps change the
 * shared AppState favourites, then save, broadcast and log the change through static helpers.
 */
package com.soldavel.android.soccerlivescores.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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

import com.example.gomakit.helpers.AppConfig;
import com.example.gomakit.helpers.AppInitializer;
import com.example.gomakit.helpers.ShareBuilder;
import com.example.gomakit.helpers.ShareIntentHelper;
import com.example.gomakit.helpers.ThemeColors;
import com.example.gomakit.model.AccessToken;
import com.example.gomakit.model.Media;
import com.example.gomakit.model.MatchSummary;
import com.example.gomakit.model.PagedResponse;
import com.example.gomakit.model.PlayoffGameWrapper;
import com.example.gomakit.model.Scorer;
import com.example.gomakit.model.Standings;
import com.example.gomakit.model.StandingEntry;
import com.example.gomakit.model.TopScorersBlock;
import com.example.gomakit.model.TvChannelGame;
import com.example.gomakit.model.Widget;
import com.example.gomakit.odds.MatchesAdapter;
import com.example.gomakit.tasks.FollowTask;
import com.example.gomakit.tasks.LoginTask;
import com.example.gomakit.tasks.ProfileTask;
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
import com.soldavel.android.soccerlivescores.views.adBanner.AdBannerConfig;
import com.soldavel.android.soccerlivescores.views.adBanner.AdCampaignBannerView;
import com.soldavel.android.soccerlivescores.views.dialogs.LoginRequiredDialog;
import com.soldavel.android.soccerlivescores.views.eventtab.LifecycleListener;
import com.soldavel.android.soccerlivescores.workers.LoggingThread;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.FavoritePlayer;
import lib.sports.live.scores.core.model.FavoriteTeam;

import java.util.ArrayList;

public class PlayoffView implements LifecycleListener, MatchesAdapter.FeedHost {

    /**
     * Receives every navigation and share event. The forwarding methods call it without a null
     * check, so it must be non-null.
     */
    private PlayoffView.PlayoffListener listener = null;
    private boolean reloadPending;
    private AppConfig appConfig;
    private AppInitializer adManager;
    private ThemeColors themeColors;
    private RecyclerView recyclerView;
    private AdCampaignBannerView adBanner;
    private RelativeLayout loadingLayout;
    private LinearLayout emptyLayout;

    /**
     * This is the process-wide AppState. The follow handlers add to and remove from its favourite
     * lists directly, before the static helpers save those lists.
     */
    private AppState userProfile = AppState.getInstance();
    private ProgressBar progressBar;
    private String sourceId, sourceName;
    private LinearLayoutManager layoutManager;
    private Activity activity;
    private MatchesAdapter adapter;
    private View rootView;
    private LinearLayout headerLayout;
    private TextView titleView;
    /**
     * The 1-based number of the last page requested. The refresh handler resets it to 1, and
     * loadNextPage increments it before asking. The guest-login retry reuses the current value, so
     * the page that failed is the one requested again.
     */
    private int page = 1;
    private SwipeRefreshLayout swipeRefresh;
    private String apiLocale;
    private Boolean noResults = false;
    /**
     * Limits recovery to one guest login per failure. It is cleared again on any loaded page and
     * on a login error, so the next failure once more gets one login attempt.
     */
    private boolean guestLoginTried = false;
    /**
     * Receives every page request, whether from the first load, a pull-to-refresh or loadNextPage.
     * An empty first page sets noResults, and from then on showProgress no longer shows the
     * spinner.
     */
    private ProfileTask.Listener resultCallback = new ProfileTask.Listener() {
        @Override
        public void onLoaded(PagedResponse response) {
            // Cleared here so that a later failure, for example on the next page, again gets its
            // own guest-login attempt.
            guestLoginTried = false;
            // Ends the pull-to-refresh spinner whatever started the load, because a plain first
            // load or next page leaves it already off.
            swipeRefresh.setRefreshing(false);
            // The adapter is null before the first page and right after a pull-to-refresh. An
            // empty response after a refresh therefore takes the empty branch, just as an empty
            // first load does.
            if (response.items.size() > 0 || adapter != null) {
                showResults(response);
            } else {
                // An empty first page shows the empty layout in place of the loader; a later one
                // ends the adapter's list in showResults.
                Log.e("eee", "DFGHJKL");
                noResults = true;
                progressBar.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onError(String error) {
            if (!guestLoginTried) {
                guestLoginTried = true;
                loginAsGuest();
            } else {
                guestLoginTried = false;
                stopLoading();
            }
        }
    };

    /**
     * These four static listeners ignore both outcomes, so the server follow state is sent without
     * waiting or retrying. Local favourites are updated separately, whatever the server answers.
     * They are static so the static follow methods below can use them.
     */
    private static FollowTask.Listener teamFollowCallback = new FollowTask.Listener() {
        @Override
        public void onError(String message) {
        }

        @Override
        public void onSuccess() {
        }
    };

    private static UnfollowTask.Listener teamUnfollowCallback = new UnfollowTask.Listener() {
        @Override
        public void onError(String message) {
        }

        @Override
        public void onSuccess() {
        }
    };
    private static UnfollowTask.Listener playerUnfollowCallback = new UnfollowTask.Listener() {
        @Override
        public void onError(String message) {
        }

        @Override
        public void onSuccess() {
        }
    };

    private static FollowTask.Listener playerFollowCallback = new FollowTask.Listener() {
        @Override
        public void onError(String message) {
        }

        @Override
        public void onSuccess() {
        }
    };
    /**
     * The new token is stored in the shared AppConfig, so this retry and every later ProfileTask
     * or FollowTask read it from there. The retry uses the current page value, not page 1.
     */
    private LoginTask.Listener guestLoginCallback = new LoginTask.Listener() {
        @Override
        public void onLoaded(AccessToken response) {
            appConfig.setToken(response.accessToken);
            try {
                new ProfileTask(resultCallback, appConfig.getToken(), 3600, page, apiLocale).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } catch (Exception e) {
                new ProfileTask(resultCallback, appConfig.getToken(), 3600, page, apiLocale).execute();
            }
        }

        @Override
        public void onError(String error) {
            guestLoginTried = false;
            stopLoading();
        }
    };

    /**
     * The steps run in a fixed order. Theme colours are set before any view reads them, the views
     * are found before the first request, and the refresh listener is attached last. No other load
     * is started from here.
     */
    @SuppressLint("ResourceType")
    public PlayoffView(Activity activity, Fragment host, LayoutInflater layoutInflater, ViewGroup container, AdBannerConfig adConfig, String apiLocale, PlayoffView.PlayoffListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.sourceId = sourceId;
        this.sourceName = sourceName;
        this.apiLocale = apiLocale;
        this.appConfig = AppConfig.getInstance();
        this.themeColors = ThemeColors.getInstance();
        this.adManager = AppInitializer.getInstance();


        // These values go into the process-wide ThemeColors instance, so other screens that read
        // it see the same set. Each colour is a hex string parsed later with Color.parseColor; in
        // the eight-digit forms the first pair is alpha.
        if (!AppPreferences.isNonDefaultTheme(activity)) {
            themeColors.setTextColor("#000000");
            themeColors.setAccentColor("#fff4c712");
            themeColors.setAlertColor("#cc2f2f");
            themeColors.setTitleColor("#ffffff");
            themeColors.setCardColor("#ffefefef");
            themeColors.setHeaderTextColor("#000000");
            themeColors.setDividerColor("#D9D8D8");
            themeColors.setBackgroundColor("#ffdfdfdf");
            themeColors.setMutedTextColor("#8c96a0");
            themeColors.setBorderColor("#BEBEBE");
            themeColors.setSeparatorColor("#BEBEBE");
            themeColors.setTabColor("#ffefefef");
            themeColors.setSelectedTabColor("#ffefefef");
        } else {
            themeColors.setTextColor("#ffffff");
            themeColors.setAccentColor("#fff4c712");
            themeColors.setAlertColor("#cc2f2f");
            themeColors.setTitleColor("#FF161616");
            themeColors.setCardColor("#ff303030");
            themeColors.setHeaderTextColor("#ffffff");
            themeColors.setDividerColor("#191919");
            themeColors.setBackgroundColor("#FF161616");
            themeColors.setMutedTextColor("#8c96a0");
            themeColors.setBorderColor("#454545");
            themeColors.setSeparatorColor("#454545");
            themeColors.setTabColor("#ff303030");
            themeColors.setSelectedTabColor("#ff303030");
        }
        adManager.setBannerAd(null);
        adManager.setInterstitialAd(null);
        adManager.setNativeAd(null);
        this.rootView = layoutInflater.inflate(R.layout.playoff, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        adBanner = (AdCampaignBannerView) rootView.findViewById(R.id.campaignBanner);
        loadingLayout = (RelativeLayout) rootView.findViewById(R.id.loading_layout);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.empty_layout);
        progressBar = (ProgressBar) rootView.findViewById(R.id.loadingIndicator);
        // The small spinner stays hidden during the first load, which the loading layout covers.
        // onLoadingStarted shows it later for further pages.
        progressBar.setVisibility(View.GONE);
        adBanner.hide();
        headerLayout = (LinearLayout) rootView.findViewById(R.id.topbar);
        if (android.os.Build.VERSION.SDK_INT >= 16) {
            headerLayout.setBackground(this.activity.getResources().getDrawable(2131231050));
        }

        // The 40 is in pixels, not density-independent units, so the visible gap differs between
        // screen densities.
        headerLayout.setPadding(0, 40, 0, 0);
        // Both gradient colours come from ThemeColors and must be valid colour strings, or
        // parseColor throws while the view is being built.
        GradientDrawable headerGradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                Color.parseColor(themeColors.getGradientStartColor()), Color.parseColor(themeColors.getGradientEndColor())});
        headerLayout.setBackgroundDrawable(headerGradient);

        titleView = (TextView) rootView.findViewById(R.id.page_title);
        // The title colour is applied only when it is set and non-empty, so an unset value keeps
        // the colour from the layout.
        if (themeColors != null && titleView != null) {
            if (themeColors.titleColor != null && themeColors.titleColor.length() > 0) {
                titleView.setTextColor(Color.parseColor(themeColors.titleColor));
            }
        }


        // executeOnExecutor runs the task on the shared thread pool instead of queueing it behind
        // other AsyncTasks. If that call throws, the task is started with execute() on the default
        // serial executor. The same pattern is used for every ProfileTask and LoginTask here.
        try {
            new ProfileTask(resultCallback, appConfig.getToken(), 3600, page, this.apiLocale).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            new ProfileTask(resultCallback, appConfig.getToken(), 3600, page, this.apiLocale).execute();
        }
        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);
        if (swipeRefresh != null) {
            // The refresh spinner is coloured only when a primary colour is set, so a missing
            // value keeps the widget's default scheme.
            if (themeColors != null && themeColors.primaryColor != null && themeColors.primaryColor.length() > 0) {
                swipeRefresh.setColorSchemeColors(Color.parseColor(themeColors.primaryColor));
            }

            swipeRefresh.setOnRefreshListener(
                    new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            // Dropping the adapter makes the next response go through the
                            // first-load branch of showResults. That branch builds a fresh adapter
                            // and layout manager, so the old pages are replaced rather than
                            // appended to.
                            page = 1;
                            reloadPending = true;
                            adapter = null;
                            loadingLayout.setVisibility(View.VISIBLE);
                            try {
                                new ProfileTask(resultCallback, appConfig.getToken(), 3600, page, apiLocale).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            } catch (Exception e) {
                                new ProfileTask(resultCallback, appConfig.getToken(), 3600, page, apiLocale).execute();
                            }
                        }
                    }
            );
        }
        rootView.setId(2131558799);
        // The tag is stored under the homeTab key with the value "Playoff", on the root view that
        // getView returns.
        rootView.setTag(R.id.homeTab, "Playoff");
    }

    /**
     * The caller must already have updated userProfile.favorites. The list is saved locally and
     * sent to the server, an empty list included. Listeners are then notified by broadcast, and
     * the change is logged as a follow or unfollow event.
     */
    private static void setPlayerFavorite(final Context context, AppState userProfile, final FavoritePlayer person, final boolean favoriteState) {
        // Player favourites are kept in user.teams (onPlayerClick adds to it), so this is the list
        // saved locally here.
        AppPreferences.saveTeamList(context, userProfile.user.teams);
        new FavoritesSaveTask(context, "FAVORITE_PLAYERS", userProfile.user.getPlayerIds(), null).execute();
        Intent intentToast = new Intent("BROADCAST_ACTION_FAVORITE_PLAYER");
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(intentToast);

        // The parameters are filled in by an anonymous subclass with an instance initializer. That
        // subclass captures person, which is why the parameter is final.
        Analytics.logEvent(context, favoriteState ? "player_follow" : "player_unfollow", new AnalyticsParams() {
            {
                this.put("item_id", person.id);
                this.put("item_name", person.name);
            }

        });
        if (favoriteState) {
            AnalyticsTracker.trackEventWithLabel(context, "Player", "Favorite", person.name);
        } else {
            AnalyticsTracker.trackEventWithLabel(context, "Player", "Unfavorite", person.name);
        }
    }

    /**
     * Works like setPlayerFavorite but for teams, and the caller must likewise have already added
     * or removed the team. Home-screen widgets are refreshed first, then user.favoriteTeams is
     * saved and its ids sent under the team key. A team broadcast is sent and the follow or
     * unfollow is logged.
     */
    private static void setTeamFavorite(final Context context, AppState userProfile, final FavoriteTeam team, boolean favoriteState) {
        WidgetProvider.Companion.updateWidgets(context);
        AppPreferences.saveReminderList(context, userProfile.user.favoriteTeams);
        new FavoritesSaveTask(context, "FAVORITE_TEAMS_V2", userProfile.user.getTeamIds(), null).execute();
        Intent intentToast = new Intent("BROADCAST_ACTION_FAVORITE_TEAM");
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(intentToast);
        Analytics.logEvent(context, favoriteState ? "team_follow" : "team_unfollow", new AnalyticsParams() {
            {
                this.put("item_id", team.id);
                this.put("item_name", team.name);
            }

        });
        if (favoriteState) {
            AnalyticsTracker.trackEventWithLabel(context, "Team", "Favorite", team.name);
        } else {
            AnalyticsTracker.trackEventWithLabel(context, "Team", "Unfavorite", team.name);
        }
    }

    public void onEvent(String eventName, String eventParameterId, String eventParameterName) {
    }

    /**
     * Pauses the banner rather than removing it. Nothing in onResume restarts it.
     */
    private void hideBanner() {
        if (adBanner != null) {
            adBanner.pause();
        }
    }

    /**
     * Turns off every loading indicator after a failure that could not be recovered. The empty
     * layout appears only when no adapter exists, so a failed later page leaves the pages already
     * shown visible.
     */
    private void stopLoading() {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
        progressBar.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        if (adapter == null) {
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The call needs both a user id and a guest id, and a non-null id that parses as a decimal
     * integer; for example "123" becomes 123. A non-numeric id throws NumberFormatException. Calls
     * that fail the check are dropped without notice.
     */
    public static void followPlayer(String playerId) {
        AppConfig appConfig = AppConfig.getInstance();
        if (appConfig != null && appConfig.userId != null && appConfig.guestId != null && playerId != null) {
            new FollowTask(playerFollowCallback, appConfig.getToken(), appConfig.getUserId(), Integer.parseInt(playerId), "Player").execute();
        }
    }

    public static void followTeam(String teamId) {
        AppConfig appConfig = AppConfig.getInstance();

        if (appConfig != null && appConfig.guestId != null && appConfig.userId != null && teamId != null) {
            new FollowTask(teamFollowCallback, appConfig.getToken(), appConfig.getUserId(), Integer.parseInt(teamId), "Team").execute();
        }
    }

    public static void unfollowPlayer(String playerId) {
        AppConfig appConfig = AppConfig.getInstance();
        if (appConfig != null && appConfig.userId != null && appConfig.guestId != null && playerId != null) {
            new UnfollowTask(playerUnfollowCallback, appConfig.getToken(), appConfig.getUserId(), Integer.parseInt(playerId), "Player").execute();
        }
    }

    /**
     * Unlike the other three, this checks nothing first. teamId must be a non-null decimal integer
     * string and AppConfig must exist, or the call throws.
     */
    public static void unfollowTeam(String teamId) {
        AppConfig appConfig = AppConfig.getInstance();
        new UnfollowTask(teamUnfollowCallback, appConfig.getToken(), appConfig.getUserId(), Integer.parseInt(teamId), "Team").execute();
    }

    /**
     * Sends the event to a LoggingThread with an empty final argument. If creating or starting the
     * thread runs out of memory, the error is caught and reported through ErrorLogger instead of
     * crashing the screen.
     */
    private void startBackgroundTask(String type, String content) {
        try {
            LoggingThread backgroundLoader = new LoggingThread(null, type, content, "");
            backgroundLoader.start();
        } catch (OutOfMemoryError e) {
            ErrorLogger.handleOutOfMemory();
        }
    }

    /**
     * This and most of the adapter callbacks below simply forward to the listener, sometimes under
     * a different method name. onTeamSelected reuses this method with the id turned into a String.
     */
    @Override
    public void onCompetitionClick(String teamId, String teamName) {
        listener.onTeamClick(teamId, teamName);
    }

    @Override
    public void onCompetitionSelected(Widget data, int type) {
        listener.onWidgetClick(data, type);
    }

    @Override
    public void onSeasonClick(TopScorersBlock topScorers) {
        listener.onTopScorersClick(topScorers);
    }

    /**
     * Each tracked action starts its own background thread.
     */
    public void onTrackAction(String type, String content) {
        Log.e("eee", "erg werty ");
        startBackgroundTask(type, content);
    }

    @Override
    public void onGroupClick(Standings standings) {
        listener.onStandingsClick(standings);
    }

    @Override
    public void onNewsClick(String gameId, String sourceId) {
        listener.onGameClick(gameId, sourceId);
    }

    public void onLoadFinished() {

    }

    @Override
    public void onMatchClick(MatchSummary game) {
        listener.onMatchClick(game);
    }

    @Override
    public void onFilterChanged(ArrayList<Integer> matchIds) {

    }

    @Override
    public void onTagClick(String upcomingMatchId) {
        listener.onUpcomingMatchClick(upcomingMatchId);
    }

    @Override
    public void onVideoClick(Media media) {
        listener.onMediaClick(media);
    }

    @Override
    public void onTopScoresClick(TopScorersBlock topScorers, ShareBuilder inBuilder) {
        listener.onShareTopScorers(topScorers, inBuilder);
    }

    @Override
    public void onScrollTo(int totalItemsCount) {

    }

    /**
     * A refresh request from inside the adapter does not reload anything; it shows the
     * login-required dialog.
     */
    @Override
    public void onRefreshRequested() {
        LoginRequiredDialog.buildLoginRequiredDialog(this.activity).show();
    }

    @Override
    public void onStandingsClick(Standings standings, ShareBuilder inBuilder) {
        listener.onShareStandings(standings, inBuilder);
    }

    @Override
    public void onMatchDetailClick(TvChannelGame game) {
        listener.onTvChannelClick(game);
    }

    @Override
    public void onShareClick(String sharePhrase, ShareIntentHelper helper) {
        listener.onShare(sharePhrase, helper);
    }

    @Override
    public void onPause() {
        hideBanner();
    }

    /**
     * The team is followed on the server, then stored locally with its name translated and its
     * country localized. It is added to favoriteTeams before setTeamFavorite saves that list. No
     * check for an existing entry is made, so a repeated follow adds the team again.
     */
    @Override
    public void onTeamClick(StandingEntry standingEntry) {
        PlayoffView.followTeam(standingEntry.team.externalTeam.externalId);
        String translatedHomeTeamName = NameTranslator.translate(standingEntry.teamName, activity);
        String countryName = CountryLocalizer.localizeCountry(standingEntry.team.externalTeam.country, activity);
        FavoriteTeam md = new FavoriteTeam(standingEntry.team.externalTeam.externalId, standingEntry.teamName, translatedHomeTeamName, 0, standingEntry.team.externalTeam.country, countryName, standingEntry.team.externalTeam.country);
        this.userProfile.user.favoriteTeams.add(md);

        PlayoffView.setTeamFavorite(this.activity, this.userProfile, md, true);
    }

    @Override
    public void onPlayerClick(Scorer person) {
        // The nested fields are checked before use, so a scorer without player data is ignored.
        if (person != null && person.player != null && person.player.externalPlayer != null) {
            PlayoffView.followPlayer(person.player.externalPlayer.externalId);
            FavoritePlayer pm = new FavoritePlayer();
            pm.name = person.playerName;
            pm.id = person.player.externalPlayer.externalId;
            pm.countryCode = person.player.externalPlayer.country;
            pm.localizedCountry = CountryLocalizer.localizeCountry(pm.countryCode, this.activity);
            this.userProfile.user.teams.add(pm);
            PlayoffView.setPlayerFavorite(activity, userProfile, pm, true);
        }
    }

    @Override
    public void onLinkClick(String postId) {
        listener.onPostClick(postId);
    }

    @Override
    public void onTeamSelected(StandingEntry standingEntry) {
        // The team id is turned into a String to match onCompetitionClick.
        onCompetitionClick(String.valueOf(standingEntry.team.externalTeam.externalId), standingEntry.teamName);
    }

    /**
     * This unfollows the player. The entry is removed from the profile first, so the list saved by
     * setPlayerFavorite no longer holds it. The FavoritePlayer is rebuilt only to supply the id
     * and name for logging.
     */
    @Override
    public void onPlayerSelected(Scorer person) {
        if (person != null && person.player != null && person.player.externalPlayer != null) {
            this.userProfile.user.removePlayer(person.player.externalPlayer.externalId);
            PlayoffView.unfollowPlayer(person.player.externalPlayer.externalId);
            FavoritePlayer pm = new FavoritePlayer();
            pm.name = person.playerName;
            pm.id = person.player.externalPlayer.externalId;
            pm.countryCode = person.player.externalPlayer.country;
            pm.localizedCountry = CountryLocalizer.localizeCountry(pm.countryCode, this.activity);
            PlayoffView.setPlayerFavorite(activity, userProfile, pm, false);
        }
    }

    @Override
    public void onNewsSelected(PlayoffGameWrapper gameWrapper) {
        listener.onPlayoffGameClick(gameWrapper);
    }

    /**
     * Unfollows the team. Its country fields are left empty because only the id and names are used
     * afterwards: the id for removeTeam and the id and name for the analytics event. removeTeam
     * runs before setTeamFavorite so the saved list already excludes it.
     */
    @Override
    public void onTeamDetailClick(StandingEntry standingEntry) {

        PlayoffView.unfollowTeam(standingEntry.team.externalTeam.externalId);
        String translatedHomeTeamName = NameTranslator.translate(standingEntry.teamName, activity);

        FavoriteTeam md = new FavoriteTeam(standingEntry.team.externalTeam.externalId, standingEntry.teamName, translatedHomeTeamName, 0, "", "", "");
        this.userProfile.user.removeTeam(md.id);
        setTeamFavorite(this.activity, this.userProfile, md, false);
    }

    @Override
    public void onPlayerDetailClick(Scorer person) {
        // All five values are checked, so the listener never receives a null player id or name
        // from this path.
        if (person != null && person.player != null && person.player.externalPlayer != null && person.player.externalPlayer.externalId != null && person.playerName != null) {
            notifyAction(person.player.externalPlayer.externalId, person.playerName);
        }
    }

    @Override
    public void onDestroy() {

    }

    public void onStop() {

    }

    public void notifyAction(String playerId, String playerName) {
        listener.onPlayerClick(playerId, playerName);
    }

    /**
     * The subscription state is sent as the string "1" or "0". The device id, guest id and push id
     * come from the shared AppConfig and AppState. The result goes to guestLoginCallback, which
     * retries the page that failed.
     */
    public void loginAsGuest() {
        AppState profile = AppState.getInstance();
        String validProfile;
        if (profile.subscribed) {
            validProfile = "1";
        } else {
            validProfile = "0";
        }
        try {

            new LoginTask(guestLoginCallback, "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "guest", appConfig.deviceId, "android", appConfig.guestId, profile.pushId, validProfile).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            new LoginTask(guestLoginCallback, "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "guest", appConfig.deviceId, "android", appConfig.guestId, profile.pushId, validProfile).execute();
        }
    }

    @Override
    public void loadNextPage() {
        // The counter is incremented before the request. Pages are therefore requested as 2, 3 and
        // so on after the constructor's page 1, and a retry after guest login asks for this same
        // number.
        page++;
        try {
            new ProfileTask(resultCallback, appConfig.getToken(), 3600, page, apiLocale).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            new ProfileTask(resultCallback, appConfig.getToken(), 3600, page, apiLocale).execute();
        }
    }

    @Override
    public void onHeaderClick() {

    }

    public View getView() {
        return rootView;
    }

    public void onResume() {
    }

    @Override
    public void onLoadingStarted() {
        // After an empty first page this stops showing the spinner, so scrolling an empty screen
        // never brings up a loader.
        if (!noResults) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Has two modes, chosen by whether an adapter exists. Without one, it builds the adapter from
     * this first page and configures the list, or shows the empty layout if response is null. With
     * one, a non-empty page is appended; an empty page or a null response tells the adapter it has
     * reached the last page, for example when page 3 returns no items.
     */
    public void showResults(PagedResponse response) {

        this.loadingLayout.setVisibility(View.GONE);
        if (this.adapter == null) {
            if (response != null) {
                adapter = new MatchesAdapter(activity, response, this, 0, null, null, false, null, null, null, null, null, null, apiLocale, "playoff-theme");
                layoutManager = new LinearLayoutManager(activity.getApplicationContext());
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(adapter);
                recyclerView.setHasFixedSize(true);
                // The view cache and drawing cache settings keep up to 20 off-screen rows ready,
                // at the cost of memory.
                recyclerView.setItemViewCacheSize(20);
                recyclerView.setDrawingCacheEnabled(true);
                recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                emptyLayout.setVisibility(View.GONE);

            } else {
                emptyLayout.setVisibility(View.VISIBLE);
            }

            // A new scroll listener is attached each time this branch runs, which happens on the
            // first load and after every refresh.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        layoutManager.findFirstVisibleItemPosition();
                    }
                }
            });
        } else {
            emptyLayout.setVisibility(View.GONE);
            if (response != null && response.items != null && response.items.size() > 0 && adapter != null) {
                progressBar.setVisibility(View.GONE);
                adapter.addPage(response);
            } else {
                progressBar.setVisibility(View.GONE);
                if (adapter != null) {
                    adapter.onLastPage();
                }
            }
        }
    }

    /**
     * Implemented by the host to handle navigation and sharing. Each method is reached from one of
     * the adapter callbacks above; onPlayerClick is reached through notifyAction.
     */
    public interface PlayoffListener {
        void onTeamClick(String teamId, String teamName);

        void onWidgetClick(Widget data, int type);

        void onTopScorersClick(TopScorersBlock topScorers);

        void onStandingsClick(Standings standings);

        void onGameClick(String gameId, String sourceId);

        void onMatchClick(MatchSummary game);

        void onUpcomingMatchClick(String upcomingMatchId);

        void onMediaClick(Media media);

        void onShareTopScorers(TopScorersBlock topScorers, ShareBuilder inBuilder);

        void onPlayerClick(String playerId, String playerName);

        void onShareStandings(Standings standings, ShareBuilder inBuilder);

        void onTvChannelClick(TvChannelGame game);

        void onShare(String sharePhrase, ShareIntentHelper helper);

        void onPostClick(String postId);

        void onPlayoffGameClick(PlayoffGameWrapper gameWrapper);

    }
}
