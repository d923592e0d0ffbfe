/*
 * Shows one competition's screen and forwards clicks from the embedded CompetitionsFragment to the
 * right detail screen. onCreate must run before onCreateView: it captures the shared AppState, the
 * host activity and a fragment manager, and onCreateView then uses them to build the toolbar, ad
 * banner and swipe-to-refresh, and to add the child fragment. Each navigation callback checks
 * appState.largeScreen. When it is true, a fragment replaces R.id.mainContent; otherwise an
 * activity is started. Follow and unfollow callbacks change the user's lists in AppState, start a
 * server add or remove task through the static helpers, then persist, broadcast and log analytics.
 * The ThemeColors singleton gets the same fixed palette in onCreate and again in onResume.
 */
package com.soldavel.android.soccerlivescores.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.gomakit.fragments.CompetitionsFragment;
import com.example.gomakit.helpers.AppConfig;
import com.example.gomakit.helpers.ThemeColors;
import com.example.gomakit.model.MatchSummary;
import com.example.gomakit.model.PlayoffGameWrapper;
import com.example.gomakit.model.Scorer;
import com.example.gomakit.model.StandingEntry;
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
import com.soldavel.android.soccerlivescores.analytics.Analytics;
import com.soldavel.android.soccerlivescores.analytics.AnalyticsParams;
import com.soldavel.android.soccerlivescores.broadcast.WidgetProvider;
import com.soldavel.android.soccerlivescores.tasks.FavoritesSaveTask;
import com.soldavel.android.soccerlivescores.workers.LoggingThread;
import com.soldavel.android.soccerlivescores.util.AnalyticsTracker;
import com.soldavel.android.soccerlivescores.network.AppPreferences;
import com.soldavel.android.soccerlivescores.network.CountryLocalizer;
import com.soldavel.android.soccerlivescores.network.DateHelper;
import com.soldavel.android.soccerlivescores.network.ErrorLogger;
import com.soldavel.android.soccerlivescores.network.NameTranslator;
import com.soldavel.android.soccerlivescores.network.NavigationDrawerHelper;
import com.soldavel.android.soccerlivescores.views.adBanner.AdCampaignBannerView;
import com.taltator.addapptr.AATKit;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.Category;
import lib.sports.live.scores.core.model.Event;
import lib.sports.live.scores.core.model.FavoriteTeam;
import lib.sports.live.scores.core.model.League;

import java.util.ArrayList;

/**
 * Container for one competition and also the listener the child CompetitionsFragment gets in its
 * constructor, so every click inside the child ends up in one of this class's callbacks.
 */
public class CompetitionFragment extends Fragment implements CompetitionsFragment.CompetitionListener {
    /**
     * Taken from getActivity() in onCreate; setupToolbar and onCreateView cast it to
     * AppCompatActivity, so the host must be one.
     */
    private androidx.fragment.app.FragmentActivity activity;
    /**
     * Loaded in onCreateView and destroyed in onPause through destroyAdBanner.
     */
    private AdCampaignBannerView adBanner;
    private AppState appState;
    /**
     * The containerView the child CompetitionsFragment is added into.
     */
    private FrameLayout container;
    /**
     * The child that draws the competition content; both refresh paths (swipe and menu item) call
     * its refresh().
     */
    private com.example.gomakit.fragments.CompetitionsFragment competitionsFragment;
    /**
     * Stays null when onCreate runs without an activity; onSeasonClick, onGroupClick and
     * onTagClick use it for large-screen navigation.
     */
    private androidx.fragment.app.FragmentManager fragmentManager;
    private SwipeRefreshLayout refreshLayout;
    private ThemeColors themeColors;
    private Toolbar toolbar;
    /**
     * Null until onCreateOptionsMenu finds action_refresh; setLoading does nothing while it is
     * null.
     */
    private MenuItem refreshItem = null;
    /**
     * Set by onCreateView before setupToolbar runs, because setupToolbar looks up the toolbar
     * inside it.
     */
    private View rootView;

    /**
     * Static callbacks are shared by every instance and only log the outcome under tag "eee"; a
     * server success or error never changes AppState or the UI.
     */
    private static com.example.gomakit.tasks.AddFavoriteTask.Callback addTeamCallback = new com.example.gomakit.tasks.AddFavoriteTask.Callback() {
        @Override
        public void onError(String error) {
            Log.e("eee","Erro Add Team");
        }

        @Override
        public void onSuccess() {
            Log.e("eee","Sucesso Add Team");
        }
    };

    private static com.example.gomakit.tasks.RemoveFavoriteTask.Callback teamCallback = new com.example.gomakit.tasks.RemoveFavoriteTask.Callback() {
        @Override
        public void onError(String error) {
            Log.e("eee","Erro Team");
        }

        @Override
        public void onSuccess() {
            Log.e("eee","Sucesso Team");
        }
    };

    private static com.example.gomakit.tasks.AddFavoriteTask.Callback addPlayerCallback = new com.example.gomakit.tasks.AddFavoriteTask.Callback() {
        @Override
        public void onError(String error) {
            Log.e("eee","Erro Add Player ");
        }

        @Override
        public void onSuccess() {
            Log.e("eee","Add Player Sucesso");
        }
    };

    private static com.example.gomakit.tasks.RemoveFavoriteTask.Callback removePlayerCallback = new com.example.gomakit.tasks.RemoveFavoriteTask.Callback() {
        @Override
        public void onError(String error) {
            Log.e("eee","Add Player Sucesso");
        }

        @Override
        public void onSuccess() {
            Log.e("eee","Remove Player Sucesso");
        }
    };

    /**
     * Returns quietly when the config, its user id or token, or the id is missing. Otherwise the
     * id goes through Integer.parseInt, so "42" is sent as 42 with type "Player", and a
     * non-numeric id throws NumberFormatException.
     */
    public static void removePlayer(String playerId) {
        AppConfig config = AppConfig.getInstance();
        if (config == null || config.userId == null || config.token == null || playerId == null) return;

        com.example.gomakit.tasks.RemoveFavoriteTask addPlayerAsync;

        addPlayerAsync = new com.example.gomakit.tasks.RemoveFavoriteTask(
                removePlayerCallback,
                config.getToken(),
                config.getUserId(),
                Integer.parseInt(playerId),
                "Player"
        );

        // Only removePlayerCallback learns the result; the caller has already changed the local
        // list.
        addPlayerAsync.execute();
    }

    /**
     * Has no null guards, unlike removePlayer and addTeam: the config must exist and teamId must
     * be a numeric string, or Integer.parseInt throws.
     */
    public static void removeTeam(String teamId) {
            AppConfig config = AppConfig.getInstance();
            com.example.gomakit.tasks.RemoveFavoriteTask removeTeamAsync;

            removeTeamAsync = new com.example.gomakit.tasks.RemoveFavoriteTask(
                    teamCallback,
                    config.getToken(),
                    config.getUserId(),
                    Integer.parseInt(teamId),
                    "Team"
            );

            removeTeamAsync.execute();
        }

    /**
     * Runs after the caller has already changed appState.user.teams, the list onPlayerClick adds
     * players to. That is why saveTeamList persists players here. Both follow and unfollow send
     * the full current list of player ids.
     */
    private static void updatePlayerFavorite(Context context, AppState appState, Category player, boolean isFollowing) {
        AppPreferences.saveTeamList(context, appState.user.teams);

        // The server save always runs, so unfollowing the last player sends an empty list.
        new FavoritesSaveTask(context, "FAVORITE_PLAYERS", appState.user.getPlayerIds(), null).execute();
        // Local broadcast so in-process receivers for BROADCAST_ACTION_FAVORITE_PLAYER can reload
        // favourites.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("BROADCAST_ACTION_FAVORITE_PLAYER"));

        // The anonymous AnalyticsParams subclass fills item_id and item_name in its instance
        // initializer; the event name depends on isFollowing.
        Analytics.logEvent(context, isFollowing ? "player_follow" : "player_unfollow", new AnalyticsParams() {
            {
                put("item_id", player.id);
                put("item_name", player.name);
            }
        });

        if (isFollowing) {
            AnalyticsTracker.trackEvent(context, "Player", "Favorite", player.name);
        } else {
            AnalyticsTracker.trackEvent(context, "Player", "Unfavorite", player.name);
        }
    }

    /**
     * Expects the caller to have already added to or removed from appState.user.favoriteTeams.
     * Home-screen widgets are refreshed first, then the reminder list and the server team ids are
     * saved from that list.
     */
    private static void updateTeamFavorite(Context context, AppState appState, FavoriteTeam team, boolean isFollowing) {

        WidgetProvider.Companion.updateWidgets(context);

        AppPreferences.saveReminderList(context, appState.user.favoriteTeams);

        // Teams are always sent, empty list included, and so are players.
        new FavoritesSaveTask(context, "FAVORITE_TEAMS_V2", appState.user.getTeamIds(), null).execute();

        // Notifies in-process listeners for BROADCAST_ACTION_FAVORITE_TEAM after the save task has
        // been started.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("BROADCAST_ACTION_FAVORITE_TEAM"));

        Analytics.logEvent(context, isFollowing ? "team_follow" : "team_unfollow", new AnalyticsParams() {
            {
                put("item_id", team.id);
                put("item_name", team.name);
            }
        });

        if (isFollowing) {
            AnalyticsTracker.trackEvent(context, "Team", "Favorite", team.name);
        } else {
            AnalyticsTracker.trackEvent(context, "Team", "Unfavorite", team.name);
        }
    }

    /**
     * Needs rootView and activity to be set. The title falls back to "Competition" when AppState,
     * its competition or the competition name is null.
     */
    private void setupToolbar() {
        toolbar = rootView.findViewById(R.id.compete2017_toolbar);

        if ((this.appState != null) && (this.appState.competition != null) && this.appState.competition.name != null)
            toolbar.setTitle(this.appState.competition.name);
        else
            toolbar.setTitle("Competition");

        ((AppCompatActivity) activity).setSupportActionBar(toolbar);

        // The navigation icon acts as back, so leaving follows the activity's normal back
        // handling.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
    }

    /**
     * Same guards and numeric parsing as removePlayer, but it starts an add task with type
     * "Player".
     */
    public static void addPlayer(String playerId) {
        AppConfig config = AppConfig.getInstance();
        if (config == null || config.userId == null || config.token == null || playerId == null) return;

        com.example.gomakit.tasks.AddFavoriteTask addPlayerAsync;

        addPlayerAsync = new com.example.gomakit.tasks.AddFavoriteTask(
                addPlayerCallback,
                config.getToken(),
                config.getUserId(),
                Integer.parseInt(playerId),
                "Player"
        );

        addPlayerAsync.execute();
    }

    /**
     * Silently does nothing when the config, token, user id or team id is missing; a non-numeric
     * id still throws in parseInt.
     */
    public static void addTeam(String teamId) {
        AppConfig config = AppConfig.getInstance();
        if (config == null || config.token == null || config.userId == null || teamId == null) return;
        com.example.gomakit.tasks.AddFavoriteTask addTeamAsync;

        addTeamAsync = new com.example.gomakit.tasks.AddFavoriteTask(
                addTeamCallback,
                config.getToken(),
                config.getUserId(),
                Integer.parseInt(teamId),
                "Team"
        );

        addTeamAsync.execute();
    }

    /**
     * Replaces the refresh item's icon with the indeterminate progress layout while loading and
     * restores the icon by clearing the action view.
     */
    @Override
    public void setLoading(boolean isLoading) {
        if (this.refreshItem != null) {
            if (isLoading) {
                this.refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
            } else {
                this.refreshItem.setActionView(null);
            }
        }
    }

    /**
     * Hands the event id and the copa value to a new LoggingThread; an OutOfMemoryError raised
     * while creating or starting the thread goes to ErrorLogger instead of crashing.
     */
    @Override
    public void openEvent(String eventId, String copa) {
        try {
            new LoggingThread(null, eventId, copa,"").start();
        } catch (OutOfMemoryError e) {
            ErrorLogger.handleOutOfMemory();
        }
    }

    /**
     * Opens a team profile for the given id and name. It clears teamOpenedFromCompetition, where
     * openTeamProfile sets it.
     */
    @Override
    public void openCompetition(String id, String name) {
        if (appState.largeScreen) {
            this.appState.teamOpenedFromCompetition = false;
            // Large screens show the profile as a fragment in mainContent within the same
            // activity.
            LiveScoreFragment.showTeamProfile(getActivity().getSupportFragmentManager(), R.id.mainContent, id, name, true, false);
        } else {
            this.appState.teamOpenedFromCompetition = false;
            TeamProfileActivity.start(getActivity(), id,name);
        }
    }

    /**
     * Used by onTeamSelected; setting teamOpenedFromCompetition to true records that the profile
     * was reached from this screen.
     */
    public void openTeamProfile(String id, String name) {
        if (appState.largeScreen) {
            this.appState.teamOpenedFromCompetition = true;
            LiveScoreFragment.showTeamProfile(getActivity().getSupportFragmentManager(), R.id.mainContent,id, name,true, false);
        } else {
            this.appState.teamOpenedFromCompetition = true;
            TeamProfileActivity.start(getActivity(), id,name);
        }
    }

    /**
     * A null item is ignored. Otherwise the news detail is shown with competition set to true, as
     * a fragment on large screens or as NewsDetailActivity with the same three extras.
     */
    @Override
    public void onCompetitionSelected(Widget item, int position) {
        if (item != null) {
            if (appState.largeScreen) {
                Bundle args = new Bundle();
                args.putSerializable("item",item);
                args.putSerializable("position",position);
                args.putSerializable("competition",true);

                NewsDetailFragment f = new NewsDetailFragment();
                f.setArguments(args);
                // The bundle built above is not passed on. show receives the item and
                // position directly.
                NewsDetailFragment.show((getActivity()).getSupportFragmentManager(), R.id.mainContent, item, position, true,true);
            } else {
                Intent i = new Intent(getActivity(), NewsDetailActivity.class);
                i.putExtra("item",item);
                i.putExtra("position",position);
                i.putExtra("competition",true);
                startActivity(i);
            }
        }
    }

    /**
     * Builds a minimal League from the top-scorers block. countryName copies the raw country code,
     * not a localized name. season.externalCompetition must be non-null. Both branches set
     * leagueOpenedFromCompetition before navigating.
     */
    @Override
    public void onSeasonClick(TopScorersBlock season) {
        if (season != null) {
            League league = new League();
            league.country = season.externalCompetition.country;
            league.countryName = league.country;
            league.id = season.externalCompetition.externalId;
            league.name = season.name;

            if (appState.largeScreen) {
                this.appState.leagueOpenedFromCompetition = true;
                LeagueFragment.newInstanceWithFlag(fragmentManager, R.id.mainContent,league, false, false, true);
            } else {
                this.appState.leagueOpenedFromCompetition = true;
                LeagueDetailActivity.start(activity, league);
            }
        }
    }

    /**
     * Same League mapping as onSeasonClick from the group's standings, but no opened-from flag is
     * set and the plain newInstance is used.
     */
    @Override
    public void onGroupClick(Standings standings) {
        if (standings != null) {
            League league = new League();
            league.country = standings.externalCompetition.country;
            league.countryName = league.country;
            league.id = standings.externalCompetition.externalId;
            league.name = standings.name;

            if (appState.largeScreen) {
                LeagueFragment.newInstance(fragmentManager, R.id.mainContent, league ,false,false);
            } else {
                LeagueDetailActivity.start(activity, league);
            }
        }
    }

    /**
     * Opens a player profile, so id and name here are a player's. It clears
     * playerOpenedFromCompetition in both branches.
     */
    @Override
    public void onNewsClick(String id, String name) {
        if (appState.largeScreen) {
            this.appState.playerOpenedFromCompetition = false;
            PlayerProfileFragment.showPlayerFragment(getActivity().getSupportFragmentManager(), R.id.mainContent,id, name, true, false);
        } else {
            this.appState.playerOpenedFromCompetition = false;
            PlayerProfileActivity.start(getActivity(), id,name);
        }
    }

    /**
     * Converts the summary into an Event. The id gets an "E" prefix, so matchProviderId 123
     * becomes "E123". The League carries only the away team's country, with no id or name. Team,
     * externalTeam and matchSummary itself must be non-null.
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
        league.country = matchSummary.teamAway.externalTeam.country;
        league.countryName = league.country;

        if (appState.largeScreen) {
            EventDetailFragment2.showEventDetail(getFragmentManager(), R.id.mainContent, event, league, "", 1, true, false);
        } else {
            EventDetailActivity.start(activity, event, league,"", 1);
        }
    }

    /**
     * A null url is ignored. Large screens put a WebViewFragment into mainContent; other screens
     * start WebViewActivity, and any exception from starting it is swallowed.
     */
    @Override
    public void onTagClick(String url) {
        if (url != null) {

            if (appState.largeScreen) {
                Bundle args = new Bundle();

                args.putSerializable("url",url);
                args.putSerializable("competition",true);

                Fragment fragment;

                fragment = new WebViewFragment();

                fragment.setArguments(args);
                androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.mainContent, fragment);
                // Adding to the back stack lets back return to this screen instead of leaving the
                // activity.
                transaction.addToBackStack(null);
                transaction.commit();
            } else {
                try {
                    Intent i = new Intent(getActivity(),WebViewActivity.class);
                    i.putExtra("url",url);
                    i.putExtra("competition",true);
                    startActivity(i);
                } catch (Exception e) {}
            }
        }
    }

    /**
     * The child's refresh request always shows a login-required dialog; it never reloads data.
     */
    @Override
    public void onRefreshRequested() {
        com.soldavel.android.soccerlivescores.views.dialogs.LoginRequiredDialog.buildLoginRequiredDialog(activity).show();
    }

    /**
     * Same Event and League mapping as onMatchClick, taken from a TV-channel game.
     */
    @Override
    public void onMatchDetailClick(TvChannelGame game) {
        Event event = new Event();
        event.teamOneId = game.teamHome.externalTeam.externalId;
        event.teamOneName = game.teamHome.name;
        event.teamTwoId = game.teamAway.externalTeam.externalId;
        event.teamTwoName = game.teamAway.name;
        event.startTime = game.date;
        event.id = "E" + game.matchProviderId;

        League league = new League();
        league.country = game.teamAway.externalTeam.country;
        league.countryName = league.country;

        if (appState.largeScreen) {
            EventDetailFragment2.showEventDetail(getFragmentManager(), R.id.mainContent, event, league, "", 1, true, false);
        } else {
            EventDetailActivity.start(activity, event, league,"", 1);
        }
    }

    /**
     * getActivity() is read here, so the fragment must already be attached when onCreate runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.appState = AppState.getInstance();
        this.activity = getActivity();
        this.fragmentManager = this.activity != null ? getFragmentManager() : null;
        // Built but not handed to anything below.
        ArrayList<String> competitions = new ArrayList<>();

        this.setHasOptionsMenu(true);

        this.themeColors = ThemeColors.getInstance();

        // Eight-digit values are read as ARGB, so the background "#00000000" is fully transparent.
        // onResume repeats this palette so the shared singleton holds these values whenever this
        // screen is shown.
        this.themeColors.setTitleColor("#ffffff");
        this.themeColors.setHighlightColor("#fff4c712");
        this.themeColors.setAccentColor("#cc2f2f");
        this.themeColors.setPrimaryColor("#9923EA");
        this.themeColors.setBackgroundColor("#00000000");
        this.themeColors.setTextColor("#ffffff");
        this.themeColors.setPrimaryDarkColor("#45077c");
        this.themeColors.setSurfaceColor("#FF161616");
        this.themeColors.setIconColor("#ffffff");
        this.themeColors.setSecondaryColor("#7959CD");
        this.themeColors.setSelectedColor("#9923EA");
        this.themeColors.setGradientStartColor("#0A1956");
        this.themeColors.setGradientEndColor("#225DA3");
    }

    /**
     * Returns early when the fragment is not added. Clearing the menu first drops items other
     * menus put there, so only menu_competition shows.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (!isAdded())
            return;

        menu.clear();

        try {
            inflater.inflate(R.menu.menu_competition, menu);
            this.refreshItem = menu.findItem(R.id.action_refresh);
            // The refresh item starts with a spinner until the child calls setLoading(false). When
            // inflation or the lookup fails, the exception is ignored and refreshItem may stay
            // null.
            this.refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
        } catch (Exception ignored) {}
    }

    /**
     * The steps run in order: inflate, toolbar, window flags, drawer toggle (which needs the
     * toolbar), ad banner, then the child fragment with its arguments.
     */
    @SuppressLint("ResourceType")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_compete, container, false);

        this.setupToolbar();

        // Layout-fullscreen flags let the content draw behind the status bar.
        if (Build.VERSION.SDK_INT >= 16)
        {
            this.activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        // From API 21 the status bar is made transparent so the layout behind it shows through.
        if (Build.VERSION.SDK_INT >= 21)
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);

        NavigationDrawerHelper.setUpDrawerToggle((AppCompatActivity) this.activity, this.toolbar);
        this.container = rootView.findViewById(R.id.containerView);
        this.adBanner = rootView.findViewById(R.id.settingsBanner);
        this.adBanner.loadAd();


        // The UTC offset passed to the child: 0 when forceUtc is set, otherwise the device offset
        // from DateHelper.
        int timezone;
        if (this.appState.forceUtc) {
            timezone = 0;
        } else {
            timezone = DateHelper.getUtcOffsetSeconds();
        }

        Bundle args = new Bundle();
        args.putInt("offset", timezone);

        // appState.competition must be non-null here, unlike in setupToolbar, which tolerates
        // null; its id, name and three image sizes are also passed one by one.
        args.putSerializable("competitions", this.appState.competition);
        args.putString("id", this.appState.competition.id);
        args.putString("name", this.appState.competition.name);
        args.putString("large", this.appState.competition.imageLarge);
        args.putString("medium", this.appState.competition.imageMedium);
        args.putString("small", this.appState.competition.imageSmall);

        // Uses getFragmentManager(), the manager this fragment belongs to, not its child manager.
        androidx.fragment.app.FragmentTransaction transaction = getFragmentManager().beginTransaction();

        // On recreation the child is looked up under the key "CompetitionsFragment"; when none was
        // stored there, a new one is built.
        if (savedInstanceState != null) {
            this.competitionsFragment = (CompetitionsFragment) getFragmentManager().getFragment(savedInstanceState, "CompetitionsFragment");
        }
        if (this.competitionsFragment == null) {
            this.competitionsFragment = new CompetitionsFragment(this);
        }

        // The child is added to containerView both when it was found and when it was newly built.
        transaction.add(R.id.containerView, this.competitionsFragment);

        // The arguments are set before commit, so they are in place when the queued transaction
        // runs.
        this.competitionsFragment.setArguments(args);

        transaction.commit();

        // Add SwipeRefreshLayout
        this.refreshLayout = (SwipeRefreshLayout)rootView.findViewById(R.id.refresh_swipe_layout);
        // The spinner takes the accent colour the palette set in onCreate.
        this.refreshLayout.setColorSchemeColors(Color.parseColor(this.themeColors.accentColor));
        // After asking the child to refresh, the spinner is stopped at once instead of waiting for
        // the data.
        this.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                competitionsFragment.refresh();
                refreshLayout.setRefreshing(false);
            }
        });

        return rootView;
    }

    /**
     * Only the refresh item is handled; returning false for any other item lets the activity or
     * other fragments handle it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == this.refreshItem.getItemId()) {
            this.competitionsFragment.refresh();
            return true;
        }
        return false;
    }

    /**
     * The banner is destroyed and then paused. AATKit is told about the pause with the host
     * activity before super.onPause runs.
     */
    @Override
    public void onPause() {
        destroyAdBanner();

        if (this.adBanner != null) {
            this.adBanner.onPause();
        }

        AATKit.onActivityPause(getActivity());

        super.onPause();
    }

    /**
     * Logs the screen view each time the fragment resumes, then applies the same palette as
     * onCreate again.
     */
    @Override
    public void onResume() {
        super.onResume();

        Analytics.logScreen(this.activity, "Competitions - champions");

        this.themeColors = ThemeColors.getInstance();

        this.themeColors.setTitleColor("#ffffff");
        this.themeColors.setHighlightColor("#fff4c712");
        this.themeColors.setAccentColor("#cc2f2f");
        this.themeColors.setPrimaryColor("#9923EA");
        this.themeColors.setBackgroundColor("#00000000");
        this.themeColors.setTextColor("#ffffff");
        this.themeColors.setPrimaryDarkColor("#45077c");
        this.themeColors.setSurfaceColor("#FF161616");
        this.themeColors.setIconColor("#ffffff");
        this.themeColors.setSecondaryColor("#7959CD");
        this.themeColors.setSelectedColor("#9923EA");
        this.themeColors.setGradientStartColor("#0A1956");
        this.themeColors.setGradientEndColor("#225DA3");
    }

    /**
     * Saves only the default state; no entry is put under the "CompetitionsFragment" key that
     * onCreateView looks up.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Follows a team. The server add needs only team and externalTeam, while the local entry also
     * needs the country and teamName. When those are missing, the server add still happens but the
     * local list is unchanged. The list is not checked for duplicates, so following twice adds two
     * entries.
     */
    @Override
    public void onTeamClick(StandingEntry standingEntry) {

        //Follow here
        if(standingEntry!= null)
            if(standingEntry.team!= null && standingEntry.team.externalTeam != null)addTeam(String.valueOf(standingEntry.team.externalTeam.externalId));

        if(standingEntry != null){
            if(standingEntry.team != null){
                if(standingEntry.team.externalTeam != null){
                    if(standingEntry.team.externalTeam.country != null){

                        if(standingEntry.teamName != null){

                            String local = NameTranslator.translate(standingEntry.teamName,getContext());

                                String countryName = CountryLocalizer.localizeCountry(standingEntry.team.externalTeam.country,getContext());

                                // Arguments in order: external id, raw name, translated name, 0,
                                // raw country, localized country, and the raw country again.
                                FavoriteTeam new_team = new FavoriteTeam(standingEntry.team.externalTeam.externalId,standingEntry.teamName, local, 0, standingEntry.team.externalTeam.country,countryName,standingEntry.team.externalTeam.country);

                                appState.user.favoriteTeams.add(new_team);

                                updateTeamFavorite(getContext(),appState, new_team,true);

                        }
                    }
                }
            }
        }

    }

    /**
     * Follows a player when the player, its external record, id and country are all non-null. The
     * server add runs first, then the Category goes into appState.user.teams before
     * updatePlayerFavorite saves and broadcasts. The list is not checked for duplicates.
     */
    @Override
    public void onPlayerClick(Scorer scorer) {

        //Follow here
        if (scorer != null) {
            if (scorer.player != null &&
                    scorer.player.externalPlayer != null &&
                    scorer.player.externalPlayer.externalId != null &&
                    scorer.player.externalPlayer.country != null
            ) {
                    addPlayer(String.valueOf(scorer.player.externalPlayer.externalId));

                Category newPlayer = new Category();
                newPlayer.name = scorer.playerName;
                newPlayer.id = scorer.player.externalPlayer.externalId;
                newPlayer.country = scorer.player.externalPlayer.country;
                newPlayer.localizedCountry = CountryLocalizer.localizeCountry(newPlayer.country, getContext());

                appState.user.teams.add(newPlayer);

                updatePlayerFavorite(getContext(),this.appState, newPlayer,true);
            }
        }
    }


    /**
     * Has no null checks: standingEntry, its team and externalTeam must be non-null or this
     * throws.
     */
    @Override
    public void onTeamSelected(StandingEntry standingEntry) {
        openTeamProfile(String.valueOf(standingEntry.team.externalTeam.externalId), standingEntry.teamName);
    }

    /**
     * Unfollows a player under the same four non-null checks as onPlayerClick. The local removal
     * comes first, then the server removal. The Category built here only supplies id and name to
     * updatePlayerFavorite.
     */
    @Override
    public void onPlayerSelected(Scorer scorer) {

        if (scorer != null) {
            if (scorer.player != null &&
                    scorer.player.externalPlayer != null &&
                    scorer.player.externalPlayer.externalId != null &&
                    scorer.player.externalPlayer.country != null
            ) {
                appState.user.removePlayer(scorer.player.externalPlayer.externalId);
                removePlayer(String.valueOf(scorer.player.externalPlayer.externalId));

                Category category = new Category();
                category.name = scorer.playerName;
                category.id = scorer.player.externalPlayer.externalId;
                category.country = scorer.player.externalPlayer.country;
                category.localizedCountry = CountryLocalizer.localizeCountry(category.country, getContext());

                updatePlayerFavorite(getContext(), appState, category,false);
            }
        }
    }

    /**
     * Opens event detail for playoffGame.game with the same mapping as onMatchClick, including the
     * "E" prefix; game and both teams must be non-null.
     */
    @Override
    public void onNewsSelected(PlayoffGameWrapper playoffGame) {
        Event event = new Event();
        event.teamOneId = playoffGame.game.teamHome.externalTeam.externalId;
        event.teamOneName = playoffGame.game.teamHome.name;
        event.teamTwoId = playoffGame.game.teamAway.externalTeam.externalId;
        event.teamTwoName = playoffGame.game.teamAway.name;
        event.startTime = playoffGame.game.date;
        event.id = "E" + playoffGame.game.matchProviderId;

        League league = new League();
        league.country = playoffGame.game.teamAway.externalTeam.country;
        league.countryName = league.country;

        if (appState.largeScreen) {
            EventDetailFragment2.showEventDetail(getFragmentManager(), R.id.mainContent, event, league, "", 1, true, false);
        } else {
            EventDetailActivity.start(activity, event, league,"", 1);
        }
    }

    /**
     * Unfollows a team. The server removal needs only team and externalTeam; the local removal
     * also needs country and teamName. The FavoriteTeam here uses empty country strings because
     * only its id and name are used for removal and analytics.
     */
    @Override
    public void onTeamDetailClick(StandingEntry standingEntry) {
        //Unfollow here
        if(standingEntry!= null)
            if(standingEntry.team!= null && standingEntry.team.externalTeam != null) {

                removeTeam(String.valueOf(standingEntry.team.externalTeam.externalId));
            }

        if(standingEntry != null){
            if(standingEntry.team != null){
                if(standingEntry.team.externalTeam != null){
                    if(standingEntry.team.externalTeam.country != null){

                        if(standingEntry.teamName != null){

                            String local = NameTranslator.translate(standingEntry.teamName,getContext());


                            FavoriteTeam favTeam = new FavoriteTeam(standingEntry.team.externalTeam.externalId,standingEntry.teamName,local, 0, "","","");

                            appState.user.removeTeam(favTeam.id);

                            updateTeamFavorite(getContext(),appState, favTeam,false);

                        }
                    }
                }
            }
        }

    }

    /**
     * Safe to call before onCreateView has set the banner; it does nothing while adBanner is null.
     */
    protected void destroyAdBanner() {
        if (this.adBanner != null) {
            this.adBanner.destroy();
        }
    }
}
