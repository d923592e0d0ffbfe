/*
 * Shows one player's profile as swipeable pages: a biography page, a stats page when any stats
 * list has entries, and a paged list filled by SingleDetailTask. onCreate reads the player id and
 * name and sets shared theme colors, and onCreateView builds the toolbar and resets the load
 * flags. The first onResume starts MatchLoader, whose message to dataHandler builds and binds the
 * pages. The list tab asks for page 1 when selected, onLoadMore asks for later pages, and a failed
 * request triggers one guest login that retries the same page. As the adapter's FeedHost it also
 * routes taps to other screens, favourite changes and shares.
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
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.example.gomakit.activities.VideosActivity;
import com.example.gomakit.helpers.AppConfig;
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
import com.example.gomakit.tasks.SingleDetailTask;
import com.example.gomakit.tasks.UnfollowTask;
import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.activities.EventDetailActivity;
import com.soldavel.android.soccerlivescores.activities.LeagueDetailActivity;
import com.soldavel.android.soccerlivescores.activities.NewsDetailActivity;
import com.soldavel.android.soccerlivescores.activities.PlayerProfileActivity;
import com.soldavel.android.soccerlivescores.activities.TeamProfileActivity;
import com.soldavel.android.soccerlivescores.activities.WebViewActivity;
import com.soldavel.android.soccerlivescores.adapters.PageAdapter;
import com.soldavel.android.soccerlivescores.adapters.VideoListAdapter;
import com.soldavel.android.soccerlivescores.analytics.Analytics;
import com.soldavel.android.soccerlivescores.analytics.AnalyticsParams;
import com.soldavel.android.soccerlivescores.broadcast.WidgetProvider;
import com.soldavel.android.soccerlivescores.theme.AppColors;
import com.soldavel.android.soccerlivescores.network.AdsUtils;
import com.soldavel.android.soccerlivescores.network.AppPreferences;
import com.soldavel.android.soccerlivescores.network.CountryLocalizer;
import com.soldavel.android.soccerlivescores.network.ErrorLogger;
import com.soldavel.android.soccerlivescores.network.FollowNotifier;
import com.soldavel.android.soccerlivescores.network.NameTranslator;
import com.soldavel.android.soccerlivescores.network.PositionHelper;
import com.soldavel.android.soccerlivescores.network.RunOnce;
import com.soldavel.android.soccerlivescores.network.ValueFormatter;
import com.soldavel.android.soccerlivescores.tasks.FavoritesSaveTask;
import com.soldavel.android.soccerlivescores.util.AnalyticsTracker;
import com.soldavel.android.soccerlivescores.util.IntentKeys;
import com.soldavel.android.soccerlivescores.views.FifaPositionMarkerView;
import com.soldavel.android.soccerlivescores.views.FlagImageLoader;
import com.soldavel.android.soccerlivescores.views.LabelValueView;
import com.soldavel.android.soccerlivescores.views.PlayerPictureLoader;
import com.soldavel.android.soccerlivescores.views.adBanner.AdBannerView;
import com.soldavel.android.soccerlivescores.views.adBanner.AdCampaignBannerView;
import com.soldavel.android.soccerlivescores.views.dialogs.LoginRequiredDialog;
import com.soldavel.android.soccerlivescores.views.tab.PagerSlidingTabStrip;
import com.soldavel.android.soccerlivescores.workers.LoggingThread;
import com.soldavel.android.soccerlivescores.workers.MatchLoader;
import com.taltator.addapptr.AATKit;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.Category;
import lib.sports.live.scores.core.model.Event;
import lib.sports.live.scores.core.model.FavoriteTeam;
import lib.sports.live.scores.core.model.League;
import lib.sports.live.scores.core.model.PlayerStats;

import java.util.ArrayList;
import java.util.Locale;

public class PlayerProfileFragment extends Fragment implements MatchesAdapter.FeedHost {

    /**
     * Shared AppConfig: supplies the token for every list request and receives the new token after
     * a guest login.
     */
    private AppConfig session;

    /**
     * The four static callbacks below have empty bodies, so the outcome of the follow and unfollow
     * tasks sent by the static request methods changes nothing in this class.
     */
    private static FollowTask.Listener teamFollowCallback = new FollowTask.Listener() {
        public void onSuccess() {
        }

        public void onError(String message) {
        }
    };
    private static UnfollowTask.Listener teamFavoriteCallback = new UnfollowTask.Listener() {
        public void onSuccess() {
        }

        public void onError(String message) {
        }
    };
    private static FollowTask.Listener playerFollowCallback = new FollowTask.Listener() {
        public void onSuccess() {
        }

        public void onError(String message) {
        }
    };
    private static UnfollowTask.Listener playerFavoriteCallback = new UnfollowTask.Listener() {
        public void onSuccess() {
        }

        public void onError(String message) {

        }
    };
    private RecyclerView recyclerView;
    /**
     * Null until the first list page arrives; showPlayerList and playerLoadCallback use null to
     * tell a first page from a later one, and a refresh sets it back to null.
     */
    private MatchesAdapter adapter;
    private FragmentManager fragmentManager;
    private View teamsView;
    private ProgressBar progressBar;
    private RelativeLayout progressLayout;
    private SwipeRefreshLayout swipeRefresh;
    private View rootView;
    /**
     * Set when MatchLoader's message reaches dataHandler; trackPageView and updateFavoriteIcon
     * read it afterwards.
     */
    private Category playerData;
    private LinearLayoutManager layoutManager;

    /**
     * Builds a Handler on the creating thread's Looper. Its handleMessage returns early once the
     * fragment is detached; for message 0 it fills a list from a pair of lists and lets two text
     * tabs switch between them, and for any other code it hides one view and shows another.
     */
    public PlayerProfileFragment() {
        new Handler() {
            @Override
            public void handleMessage(Message inputMessage) {
                if (!PlayerProfileFragment.this.isAdded()) {
                    return;
                }
                if (inputMessage.what == 0) {
                    // obj must be an Object[] holding two ArrayLists: index 0 is shown first and
                    // belongs to tv2, index 1 belongs to tv1.
                    Object[] tuple = (Object[]) inputMessage.obj;
                    final ArrayList list1 = (ArrayList) tuple[0];
                    final ArrayList list2 = (ArrayList) tuple[1];
                    final ListView lv = (ListView) teamsView.findViewById(2131364107);
                    lv.setAdapter(new VideoListAdapter(activity, list1, "Team"));
                    //styling
                    teamsView.findViewById(2131362113).setBackgroundColor(AppPreferences.getMainColor(activity));
                    final TextView tv1 = (TextView) teamsView.findViewById(2131362092);
                    // tv2 starts highlighted in the main color because list1, its list, is the one
                    // shown first.
                    tv1.setBackgroundColor(AppColors.UNSELECTED_TAB);
                    final TextView tv2 = (TextView) teamsView.findViewById(2131362087);
                    tv2.setBackgroundColor(AppPreferences.getMainColor(activity));
                    // Each tab click highlights its own tab, greys the other with UNSELECTED_TAB
                    // and sets a new adapter over the lists already held; nothing is fetched
                    // again.
                    tv2.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            tv2.setBackgroundColor(AppPreferences.getMainColor(activity));
                            tv1.setBackgroundColor(AppColors.UNSELECTED_TAB);
                            lv.setAdapter(new VideoListAdapter(activity, list1, "Team"));
                        }
                    });
                    tv1.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            tv1.setBackgroundColor(AppPreferences.getMainColor(activity));
                            tv2.setBackgroundColor(AppColors.UNSELECTED_TAB);
                            lv.setAdapter(new VideoListAdapter(activity, list2, "Team"));
                        }
                    });
                    // The loading view is hidden only after the adapter and both tab listeners are
                    // in place, then the list is shown.
                    teamsView.findViewById(2131364106).setVisibility(View.GONE);
                    lv.setVisibility(View.VISIBLE);

                } else {
                    // Any code other than 0 counts as failure: the view the success path hides is
                    // hidden here too, and a different view is shown.
                    rootView.findViewById(2131364106).setVisibility(View.GONE);
                    rootView.findViewById(2131363131).setVisibility(View.VISIBLE);
                }
            }
        };
    }
    /**
     * After a guest login, stores the new token in session and repeats the list request for the
     * current pageNumber, so the page that failed is fetched again rather than skipped. A failed
     * login does nothing and the list stays as it is.
     */
    private LoginTask.Listener loginCallback = new LoginTask.Listener() {
        @Override
        public void onLoaded(AccessToken token) {
            session.setToken(token.accessToken);
            try {
                SingleDetailTask mTask = new SingleDetailTask(playerLoadCallback, session.getToken(), pageNumber, playerId);
                // THREAD_POOL_EXECUTOR lets the request run alongside other AsyncTasks instead of
                // queueing on the serial executor. If that call throws, a fresh task is built for
                // execute(), because an AsyncTask instance can be executed only once; the same
                // pattern recurs wherever a SingleDetailTask or LoginTask is started here.
                mTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } catch (Exception e) {
                SingleDetailTask mTask = new SingleDetailTask(playerLoadCallback, session.getToken(), pageNumber, playerId);
                mTask.execute();
            }
        }

        @Override
        public void onError(String errorMessage) {
        }
    };
    /**
     * Logs in as a guest with the session's guest and device ids and the app state's push id;
     * playerLoadCallback.onError calls it after a failed list request.
     */
    public void loginAsGuest() {
        AppState appState = AppState.getInstance();
        // Sent to LoginTask as a string flag: "1" when appState.subscribed is true, otherwise "0".
        String islandUserString = "0";
        if (appState.subscribed) {
            islandUserString = "1";
        }
        try {
            LoginTask loginTask = new LoginTask(loginCallback, "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "guest", session.guestId, "android", session.deviceId, appState.pushId, islandUserString);
            loginTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            LoginTask loginTask = new LoginTask(loginCallback, "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "guest", session.guestId, "android", session.deviceId, appState.pushId, islandUserString);
            loginTask.execute();
        }
    }
    /**
     * Read from the arguments in onCreate; it keys MatchLoader, every list request and the
     * favourite check.
     */
    private String playerId = "";
    /**
     * Fallback display name when the loaded name is empty; also the analytics label sent on first
     * load.
     */
    private String playerName = "";
    private AdCampaignBannerView topBanner, bottomBanner, listBanner;
    private View bioView;
    private View statsView;
    private ViewPager pager;
    /**
     * Last position passed to pageChangeListener.
     */
    private int currentPage = 0;
    /**
     * Page indexes in pageViews, assigned by dataHandler in insertion order: with stats the pages
     * are biography 0, stats 1 and list 2; without stats they are biography 0 and list 1, and
     * statsPage keeps 0.
     */
    private int biographyPage = 0;
    private int statsPage = 0;
    private int defaultPage = 0;
    private int listPageIndex = 0;
    /**
     * Checked together with currentPage before dataHandler fires the first page selection by hand.
     */
    private boolean initialTabShown = false;
    private ArrayList<View> pageViews;
    private ImageView photoView;
    private LinearLayout emptyLayout;
    private FragmentActivity activity;
    private AppState appState;
    private View listPage;
    /**
     * True until onResume has started MatchLoader for the current view; onCreateView sets it back
     * to true.
     */
    private boolean firstLoad = true;
    /**
     * 1-based page sent with each list request; onLoadMore increments it before requesting, and a
     * refresh or a new view resets it to 1.
     */
    private int pageNumber = 1;
    /**
     * noData marks an empty first page and keeps onLoadingStarted from showing the progress bar;
     * loaded records that a list page has arrived, after which selecting the list tab again sends
     * no request.
     */
    private Boolean noData = false, loaded = false;

    /**
     * Called by the tab strip on page changes and once by hand from dataHandler. Biography is
     * tested before stats with else-if, so without a stats page, where statsPage stays 0, position
     * 0 only runs the biography branch.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        public void onPageSelected(int position) {
            if (!isAdded()) {
                return;
            }
            // getString and the views need an attached fragment, so a selection that arrives after
            // detaching is dropped by the guard above.
            currentPage = position;
            if (position == listPageIndex) {
                // The first page of the list is requested only once it has loaded. Later pages
                // come from onLoadMore and a refresh.
                if (!loaded) {
                    try {
                        SingleDetailTask mTask = new SingleDetailTask(playerLoadCallback, session.getToken(), pageNumber, playerId);
                        mTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } catch (Exception e) {
                        SingleDetailTask mTask = new SingleDetailTask(playerLoadCallback, session.getToken(), pageNumber, playerId);
                        mTask.execute();
                    }
                }
                // Refreshes the top and bottom banners, then loads the list page's own banner when
                // that page has one.
                refreshBanners();
                if (listBanner != null) {
                    listBanner.load();
                }
            }
            // Each tab logs its own screen event with the player's id and name, which needs
            // playerData; dataHandler sets it before the pager and this listener exist.
            if (position == biographyPage) {
                trackPageView("tab_player_biography");
                refreshBanners();
                if (topBanner != null) {
                    topBanner.load();
                }
            } else if (position == statsPage) {
                trackPageView("tab_player_stats");
                refreshBanners();
                if (bottomBanner != null) {
                    bottomBanner.load();
                }
            }
        }

        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        public void onPageScrollStateChanged(int arg0) {
        }
    };
    /**
     * Receives MatchLoader's result on the Looper of the thread that created the fragment. Message
     * 0 carries the player as a Category; any other code shows the failure view with a fixed
     * message.
     */
    private Handler dataHandler = new Handler() {
        @Override
        public void handleMessage(Message inputMessage) {
            if (!isAdded()) {
                return;
            }
            if (inputMessage.what == 0) {
                playerData = (Category) inputMessage.obj;
                // A new list on every success so the indexes start from 0. Order matters: bioView
                // must exist before bindPlayerHeader and before bindStatsTables writes totals into
                // it, and listPageBinder must bind swipeRefresh, progressBar and the layouts
                // before any page selection can start a request whose callback uses them.
                pageViews = new ArrayList<>();
                bioView = inflater.inflate(2131558643, null);
                bioView.setId(2131558643);
                bioView.setTag(R.id.homeTab, getString(2131755743));
                // Each index is the list size before the add, which is the position the page will
                // have in the adapter.
                biographyPage = pageViews.size();
                pageViews.add(bioView);
                bindPlayerHeader();
                if (hasStatsData()) {
                    statsView = inflater.inflate(2131558644, null);
                    statsView.setId(2131558644);
                    statsView.setTag(R.id.homeTab, getString(2131756382));
                    statsPage = pageViews.size();
                    pageViews.add(statsView);
                    bindStatsTables();
                }
                listPage = inflater.inflate(2131558576, null);
                listPage.setId(2131558576);
                listPage.setTag(R.id.homeTab, getString(2131756433));
                listPageIndex = pageViews.size();
                pageViews.add(listPage);
                listPageBinder();
                // The pager gets its adapter only after every page is in pageViews.
                pager = (ViewPager) rootView.findViewById(2131364117);
                pager.setAdapter(new PageAdapter(pageViews));
                PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) rootView.findViewById(2131363757);
                tabs.setViewPager(pager);
                tabs.setOnPageChangeListener(pageChangeListener);
                tabs.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                // The listener is not called for the page shown first, so trigger it once here
                if (pager.getCurrentItem() == defaultPage && !initialTabShown && currentPage == 0) {
                    pageChangeListener.onPageSelected(pager.getCurrentItem());
                }
                // The loading view is swapped for the content view only after all pages are bound.
                rootView.findViewById(2131363284).setVisibility(View.GONE);
                rootView.findViewById(2131363282).setVisibility(View.VISIBLE);
                // playerData is now set, so the favourite menu item can take its visibility and
                // icon.
                updateFavoriteIcon();
                // tracker logs player_view and tab_player_biography and reads playerData.name, so
                // it has to follow the assignment above.
                tracker.run();
                // openPlayerListTab is a one-shot flag set before opening a profile, as
                // showPlayerProfileFromScorer does; clearing it before switching makes later
                // profiles open on the default page.
                if (appState.openPlayerListTab) {
                    appState.openPlayerListTab = false;
                    pager.setCurrentItem(listPageIndex);
                }
            } else {
                // Failure path: the loading view is hidden, another view is shown and its text is
                // set to a fixed string resource.
                rootView.findViewById(2131363284).setVisibility(View.GONE);
                rootView.findViewById(2131363122).setVisibility(View.VISIBLE);
                ((TextView) rootView.findViewById(2131363132)).setText(2131755986);
            }
        }
    };
    /**
     * Fills the toolbar with an arrow navigation icon that runs the activity's back handling, a
     * freshly inflated menu whose favourite item is kept in favoriteMenuItem, a fixed title and an
     * empty subtitle.
     */
    private void setupToolbar(final FragmentActivity activity, ViewGroup container, final View view) {
        final Toolbar toolbar = (Toolbar) view.findViewById(2131363917);

        androidx.appcompat.graphics.drawable.DrawerArrowDrawable drawable = new androidx.appcompat.graphics.drawable.DrawerArrowDrawable(activity);
        drawable.setDirection(2);
        // A progress of 1.0 draws the DrawerArrowDrawable fully as an arrow.
        drawable.setProgress(1.0F);
        toolbar.setNavigationIcon(drawable);
        // Clearing before inflating leaves only this menu's items, even if the toolbar already
        // held some.
        toolbar.getMenu().clear();
        toolbar.inflateMenu(2131623945);
        favoriteMenuItem = toolbar.getMenu().findItem(2131361861);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                case 2131361861:
                    // Toggles by the current favourite state. The icon is not changed here;
                    // updateFavoriteIcon changes it when the receiver gets a broadcast. The
                    // favourite item returns true to mark the click handled, and other items
                    // return false.
                    if (appState.user.isFavoritePlayer(playerId)) {
                        FollowNotifier.unfollowPlayer(activity.getApplicationContext(), playerData);
                    } else {
                        FollowNotifier.followPlayer(activity.getApplicationContext(), playerData);
                    }
                    return true;
                default:
                    return false;
                }
            }
        });


        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
        toolbar.setTitle(getString(2131756241));
        toolbar.setSubtitle("");
    }

    /**
     * Logs an analytics event named by view with the player's id and name; playerData must be
     * non-null here.
     */
    private void trackPageView(String view) {
        Analytics.logEvent(activity, view, new AnalyticsParams() {

            {
                put("item_id", playerId);
                put("item_name", playerData.name);
            }
        });
    }

    /**
     * Wraps the two first-view events; dataHandler calls run() once the pages are built.
     */
    private RunOnce tracker = new RunOnce(new Runnable() {
        public void run() {
            trackPageView("player_view");
            trackPageView("tab_player_biography");
        }
    });
    private LayoutInflater inflater;

    /**
     * Starts a LoggingThread for the given id and type. Starting a thread can throw
     * OutOfMemoryError when no native thread can be created; that error is passed to ErrorLogger
     * instead of propagating.
     */
    private void runLogTask(String id, String type) {
        try {
            LoggingThread lt = new LoggingThread(null, id, type, "");
            lt.start();
        } catch (OutOfMemoryError error) {
            ErrorLogger.handleOutOfMemory();
        }
    }

    private MenuItem favoriteMenuItem;
    /**
     * Favourite, login and logout broadcasts can each change what isFavoritePlayer returns, so
     * each one refreshes the icon. Registered in onResume and unregistered in onPause.
     */
    private BroadcastReceiver favoriteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "BROADCAST_ACTION_FAVORITE_PLAYER":
                case "BROADCAST_ACTION_LOGIN":
                case "BROADCAST_ACTION_LOGOUT":
                    updateFavoriteIcon();
                    break;
            }
        }
    };

    /**
     * Does nothing before setupToolbar has set favoriteMenuItem. The item is shown only for a
     * loaded, followable player, and its icon and title then follow whether that player is a
     * favourite.
     */
    private void updateFavoriteIcon() {
        if (favoriteMenuItem != null) {
            if (playerData != null && playerData.followable) {
                favoriteMenuItem.setVisible(true);
                if (appState.user.isFavoritePlayer(playerId)) {
                    favoriteMenuItem.setIcon(2131231123);
                    favoriteMenuItem.setTitle(getString(2131756439));
                } else {
                    favoriteMenuItem.setIcon(2131231124);
                    favoriteMenuItem.setTitle(getString(2131755972));
                }
            } else {
                favoriteMenuItem.setVisible(false);
            }
        }
    }

    /**
     * Reads the arguments that showPlayerFragment sets, so getArguments must be non-null, and
     * writes one of two color sets into the shared ThemeColors instance, which every other reader
     * of that instance then sees.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appState = AppState.getInstance();
        activity = getActivity();
        session = AppConfig.getInstance();
        // fragmentManager is used later by the large-screen navigation handlers.
        fragmentManager = (activity != null) ? getFragmentManager() : null;
        playerId = getArguments().getString("INTENT_EXTRA_PLAYER_ID");
        playerName = getArguments().getString("INTENT_EXTRA_PLAYER_NAME");
        themeConfig = ThemeColors.getInstance();
        // The light and dark sets share the primary, accent, red and hint colors; text,
        // background, divider and tab colors differ between them.
        if (!AppPreferences.isDarkTheme(getContext())) {
            themeConfig.setPrimaryColor("#ff5ba465");
            themeConfig.setAccentColor("#fff4c712");
            themeConfig.setRedColor("#cc2f2f");
            themeConfig.setTextColor("#FF161616");
            themeConfig.setSecondaryTextColor("#ff303030");
            themeConfig.setBackgroundColor("#ffffff");
            themeConfig.setDividerColor("#ffefefef");
            themeConfig.setSectionTitleColor("#FF161616");
            themeConfig.setHintColor("#8c96a0");
            themeConfig.setTabInactiveColor("#FF161616");
            themeConfig.setTabIndicatorColor("#FF161616");
            themeConfig.setSeparatorLineColor("#FF161616");
            themeConfig.setSeparatorShadowColor("#FF161616");
        } else {
            themeConfig.setPrimaryColor("#ff5ba465");
            themeConfig.setAccentColor("#fff4c712");
            themeConfig.setRedColor("#cc2f2f");
            themeConfig.setTextColor("#ffffff");
            themeConfig.setSecondaryTextColor("#ffefefef");
            themeConfig.setBackgroundColor("#FF161616");
            themeConfig.setDividerColor("#ff303030");
            themeConfig.setSectionTitleColor("#ffdfdfdf");
            themeConfig.setHintColor("#8c96a0");
            themeConfig.setTabInactiveColor("#ffffff");
            themeConfig.setTabIndicatorColor("#ffffff");
            themeConfig.setSeparatorLineColor("#ffffff");
            themeConfig.setSeparatorShadowColor("#ffffff");
        }
    }

    /**
     * Sends a FollowTask of type "Player" for externalId with the session token and user id. No
     * request is sent when the session, its device id or token, or the id is null;
     * Integer.parseInt throws NumberFormatException for an id that is not a decimal integer, e.g.
     * "12a".
     */
    public static void requestPlayerDetails(String externalId) {
        AppConfig session = AppConfig.getInstance();
        if (session == null || session.deviceId == null || session.token == null || externalId == null) {
            return;
        }
        FollowTask searchTask = new FollowTask(playerFollowCallback, session.getToken(),
                session.getUserId(), Integer.parseInt(externalId), "Player");
        // execute() uses the serial executor, so this request queues behind other AsyncTasks
        // started the same way.
        searchTask.execute();
    }

    /**
     * The same guard and parsing as requestPlayerDetails, but the FollowTask is of type "Team".
     */
    public static void requestTeamDetails(String externalId) {
        AppConfig session = AppConfig.getInstance();
        if (session == null || session.deviceId == null || session.token == null || externalId == null) {
            return;
        }
        FollowTask searchTask = new FollowTask(teamFollowCallback, session.getToken(),
                session.getUserId(), Integer.parseInt(externalId), "Team");
        searchTask.execute();
    }

    /**
     * Sends an UnfollowTask of type "Player"; the guard and parsing behave as in
     * requestPlayerDetails.
     */
    public static void requestPlayerFollow(String externalId) {

        AppConfig session = AppConfig.getInstance();
        if (session == null || session.token == null || session.deviceId == null || externalId == null) {
            return;
        }
        UnfollowTask task = new UnfollowTask(playerFavoriteCallback, session.getToken(), session.getUserId(),
                Integer.parseInt(externalId), "Player");
        task.execute();
    }

    /**
     * Sends an UnfollowTask of type "Team", with the same guard and parsing.
     */
    public static void requestTeamFollow(String externalId) {
        AppConfig session = AppConfig.getInstance();
        if (session == null || session.deviceId == null || session.token == null || externalId == null) {
            return;
        }
        new UnfollowTask(teamFavoriteCallback, session.getToken(), session.getUserId(),
                Integer.parseInt(externalId), "Team").execute();
    }

    /**
     * Opens another player. On large screens a new PlayerProfileFragment replaces the detail
     * container and joins the back stack; on phones openPlayerListTab is cleared first so the new
     * profile opens on its default page.
     */
    @Override
    public void onNewsClick(String p1, String p2) {
        if (appState.largeScreen) {
            PlayerProfileFragment.showPlayerFragment(getActivity().getSupportFragmentManager(), 2131362594, p1, p2, true, false);
        } else {
            appState.openPlayerListTab = false;
            PlayerProfileActivity.start(getActivity(), p1, p2);
        }
    }


    /**
     * Builds a fragment carrying the player id and name under the keys onCreate reads, and puts it
     * into container i in place of what is there. resetAds first resets ads through the given
     * manager. animate only decides whether the transaction joins the back stack: true lets Back
     * return to the previous screen, false replaces it outright.
     */
    public static void showPlayerFragment(FragmentManager fragmentManager, int i, String playerId, String playerName, boolean animate, boolean resetAds) {
        Bundle args = new Bundle();
        args.putString("INTENT_EXTRA_PLAYER_ID", playerId);
        args.putString("INTENT_EXTRA_PLAYER_NAME", playerName);
        PlayerProfileFragment newFragment = new PlayerProfileFragment();
        newFragment.setArguments(args);

        if (resetAds) {
            AdsUtils.resetAds(fragmentManager);
        }
        if (animate) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.replace(i, newFragment);
            ft.addToBackStack(null);
            ft.commit();
        } else {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.replace(i, newFragment);
            ft.commit();
        }
    }
    /**
     * True when the player is loaded and any of the four stats lists has an entry; each list must
     * be non-null.
     */
    private boolean hasStatsData() {
        return playerData != null &&
                (!playerData.clubStats.isEmpty() || !playerData.cupStats.isEmpty() ||
                        !playerData.nationalTeamStats.isEmpty() || !playerData.otherStats.isEmpty());
    }

    /**
     * Fills the header in rootView and the biography page from playerData, showing "-" or a
     * fallback for empty strings instead of blank text. bioView must already be inflated.
     */
    private void bindPlayerHeader() {
        this.photoView = (ImageView) this.rootView.findViewById(2131362032);
        this.photoView.setTag(IntentKeys.backgroundExtra);
        ImageView headerPhoto = (ImageView) rootView.findViewById(2131363283);
        PlayerPictureLoader.loadPlayerPicture(activity, playerId, 2131231061, headerPhoto);
        TextView mv = (TextView) rootView.findViewById(2131362569);
        mv.setText(ValueFormatter.format(this.playerData.marketValue) + " " +
                getResources().getString(R.string.string_title_market_value));
        // The biography banner loads here, and pageChangeListener loads it again each time the
        // biography tab is selected.
        this.topBanner = (AdCampaignBannerView) bioView.findViewById(2131362612);
        this.topBanner.load();
        ImageView flag = (ImageView) rootView.findViewById(2131362560);
        // Flag source: the nationality code when present, otherwise the nationality text; with
        // both empty no flag is loaded into this view.
        if (this.playerData.nationalityCode.equals("") && !this.playerData.nationality.equals("")) {
            FlagImageLoader.loadFlag(activity, this.playerData.nationality, flag);
        } else if (!this.playerData.nationalityCode.equals("")) {
            FlagImageLoader.loadFlag(activity, this.playerData.nationalityCode, flag);
        }

        // photoView is always given the flag for the nationality text, whatever the code.
        FlagImageLoader.loadFlag(activity, this.playerData.nationality, this.photoView);

        TextView country = (TextView) rootView.findViewById(2131363769);
        if (this.playerData.nationalityCode.equals("")) {
            country.setText(this.playerData.nationality);
        } else {
            // A Locale with only a region turns the code into a country name in the default
            // locale, e.g. "DE" gives "Germany" under an English locale; an empty display name
            // falls back to the nationality text.
            Locale localizedFlag = new Locale("", this.playerData.nationalityCode);
            if (!localizedFlag.getDisplayCountry().equals(""))
                country.setText(localizedFlag.getDisplayCountry());
            else
                country.setText(this.playerData.nationality);

        }

        // Unavailable players get an icon after the name and availability notes. Otherwise the
        // loaded name is shown, or, when it is empty, the argument name with everything from the
        // first "(" to the last ")" removed and trimmed, e.g. "Player One (Club)" becomes "Player
        // One".
        if (this.playerData.unavailable) {

            // Two trailing spaces: the span below replaces the last one with the icon, leaving one
            // space between name and icon. For a 10-character name the text has length 12 and the
            // span covers index 11 to 12. This local hides the playerName field.
            SpannableStringBuilder playerName = new SpannableStringBuilder(this.playerData.name + "  ");
            // Status "Suspended" picks one icon; any other unavailable status picks the other.
            int drawable = this.playerData.status.equals("Suspended") ? 2131231211 : 2131231162;
            // Set an icon just after the player name
            playerName.setSpan(new ImageSpan(activity, drawable, ImageSpan.ALIGN_BASELINE),
                    playerName.length() - 1, playerName.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ((TextView) rootView.findViewById(2131363280)).setText(playerName, TextView.BufferType.SPANNABLE);

            TextView birthdate = (TextView) bioView.findViewById(2131363568);
            birthdate.setVisibility(View.VISIBLE);
            // #date# in the template is filled with unavailableSince, or with "-" when that is
            // empty.
            if (this.playerData.unavailableSince.equals("")) {
                birthdate.setText(getString(2131756240).replaceAll("#date#", "-"));
            } else {
                birthdate.setText(getString(2131756240).replaceAll("#date#", this.playerData.unavailableSince));
            }

            TextView suspended = (TextView) bioView.findViewById(2131362815);
            // Shown only when there is a status or an expected return: both give "status,
            // template", only a return gives the filled template, and only a status gives the
            // status.
            if (!this.playerData.status.equals("") || !this.playerData.expectedReturn.equals("")) {
                suspended.setVisibility(View.VISIBLE);
                if (this.playerData.status.equals("")) {
                    suspended.setText(getString(2131755962).replaceAll("#date#", this.playerData.expectedReturn));
                } else if (this.playerData.expectedReturn.equals("")) {
                    suspended.setText(this.playerData.status);
                } else {
                    suspended.setText(this.playerData.status + ", " +
                            getString(2131755962).replaceAll("#date#", this.playerData.expectedReturn));
                }
            }

        } else if (!this.playerData.name.equals("")) {
            ((TextView) rootView.findViewById(2131363280)).setText(playerData.name);
        } else {
            ((TextView) rootView.findViewById(2131363280)).setText(playerName.replaceAll("\\(.*\\)", "").trim());
        }

        // Without info a placeholder view is shown; otherwise one label/value row is added per
        // entry with a non-empty value, in the map's key order.
        if (!this.playerData.hasInfo()) {
            bioView.findViewById(2131363281).setVisibility(View.VISIBLE);
        } else {
            LinearLayout playerInfoLayout = (LinearLayout) bioView.findViewById(2131363271);
            for (String currKey : this.playerData.info.keySet()) {
                if (!this.playerData.info.get(currKey).equals("")) {
                    playerInfoLayout.addView(new LabelValueView(this.activity, currKey, this.playerData.info.get(currKey)));
                }
            }
        }

        // Each field from here on shows "-" when its value is empty.
        TextView playerNameText = (TextView) bioView.findViewById(2131362637);
        if (this.playerData.name.equals("")) {
            playerNameText.setText("-");
        } else {
            playerNameText.setText(this.playerData.name);
        }
        final TextView shirtNumberText = (TextView) bioView.findViewById(2131363810);
        if (this.playerData.shirtNumber.equals("")) {
            shirtNumberText.setText("-");
        } else {
            shirtNumberText.setText(this.playerData.shirtNumber);
        }
        // An empty position hides the marker; otherwise PositionHelper supplies the position name
        // and the marker color.
        FifaPositionMarkerView positionView = (FifaPositionMarkerView) bioView.findViewById(2131363312);
        TextView positionText = (TextView) bioView.findViewById(2131363311);
        if (this.playerData.position.equals("")) {
            positionText.setText("-");
            positionView.setVisibility(View.GONE);
        } else {
            positionText.setText(PositionHelper.getPositionName(activity, this.playerData.position, ""));
            positionView.setColor(PositionHelper.getPositionColor(this.playerData.position));
        }
        TextView heightText = (TextView) bioView.findViewById(2131361945);
        if (this.playerData.height.equals("")) {
            heightText.setText("-");
        } else {
            heightText.setText(this.playerData.height);
        }

        TextView weightText = (TextView) bioView.findViewById(2131362055);
        if (this.playerData.weight.equals("")) {
            weightText.setText("-");
        } else {
            weightText.setText(this.playerData.weight);
        }

        TextView birthdateText = (TextView) bioView.findViewById(2131362056);
        // Birth date and localized country combine: both give "date (country)", either one alone
        // is shown as it is, and neither gives "-".
        if (!this.playerData.birthDate.equals("") && this.playerData.localizedCountry.equals("")) {
            birthdateText.setText(this.playerData.birthDate);
        } else if (this.playerData.birthDate.equals("") && !this.playerData.localizedCountry.equals("")) {
            birthdateText.setText(this.playerData.localizedCountry);
        } else if (!this.playerData.birthDate.equals("") && !this.playerData.localizedCountry.equals("")) {
            birthdateText.setText(this.playerData.birthDate + " (" + this.playerData.localizedCountry + ")");
        } else {
            birthdateText.setText("-");
        }
        TextView birthplaceText = (TextView) bioView.findViewById(2131362710);
        if (this.playerData.birthPlace.equals("")) {
            birthplaceText.setText("-");
        } else {
            birthplaceText.setText(this.playerData.birthPlace);
        }

        TextView nationalityText = (TextView) bioView.findViewById(2131364150);
        if (this.playerData.citizenship.equals("")) {
            nationalityText.setText("-");
        } else {
            nationalityText.setText(this.playerData.citizenship);
        }

    }

    /**
     * Appends one season row, preceded by a header when the "competition, country" label differs
     * from the previous row's, and returns the current label for the next call. E.g. rows for "Cup
     * A, X", "Cup A, X", "Cup B, X" starting from label "" add a header, two rows, a header, one
     * row.
     */
    private String addStatsRow(TableLayout tb, PlayerStats stats, String label) {
        if (!label.equals(stats.competition + ", " + stats.country)) {
            label = stats.competition + ", " + stats.country;
            LinearLayout tmpLayout = (LinearLayout) inflater.inflate(2131558648, tb, false);
            TextView tournamentText = (TextView) tmpLayout.findViewById(2131363811);
            tournamentText.setText(label);
            tb.addView(tmpLayout);
        }
        // Inflated with tb as the parent but not attached, so the layout params come from tb and
        // the row is added explicitly below.
        TableRow tr1 = (TableRow) inflater.inflate(2131558647, tb, false);
        TextView tf0 = (TextView) tr1.findViewById(2131363494);
        tf0.setText(stats.season);
        TextView tf1 = (TextView) tr1.findViewById(2131362994);
        tf1.setText(String.valueOf(stats.matches));
        TextView tf2 = (TextView) tr1.findViewById(2131361977);
        tf2.setText(String.valueOf(stats.assists));
        TextView tf3 = (TextView) tr1.findViewById(2131362898);
        tf3.setText(String.valueOf(stats.lineups));
        TextView tf4 = (TextView) tr1.findViewById(2131363731);
        tf4.setText(String.valueOf(stats.substituteIn));
        TextView tf5 = (TextView) tr1.findViewById(2131363732);
        tf5.setText(String.valueOf(stats.substituteOut));
        TextView tf6 = (TextView) tr1.findViewById(2131363730);
        tf6.setText(String.valueOf(stats.substituteBench));
        TextView tf7 = (TextView) tr1.findViewById(2131362683);
        tf7.setText(String.valueOf(stats.goals));
        TextView tf8 = (TextView) tr1.findViewById(2131364182);
        tf8.setText(String.valueOf(stats.yellowCards));
        TextView tf9 = (TextView) tr1.findViewById(2131364183);
        tf9.setText(String.valueOf(stats.yellowRedCards));
        TextView tf10 = (TextView) tr1.findViewById(2131363394);
        tf10.setText(String.valueOf(stats.redCards));
        tb.addView(tr1);
        return label;
    }

    /**
     * Builds the stats table section by section (club, cup, national team, other) and sums goals
     * and matches over every row of all four. The totals go to the biography page, e.g. club rows
     * with 10 goals in 30 matches plus national rows with 2 in 5 give 12 and 35.
     */
    private void bindStatsTables() {
        TableLayout tb = (TableLayout) this.statsView.findViewById(2131363287);

        bottomBanner = (AdCampaignBannerView) this.statsView.findViewById(2131362614);
        int goals = 0, apps = 0;
        // Only the first section header loses its top padding
        Boolean firstRun = false;
        // label is reset at each section so that the section's first row always gets a competition
        // header.
        String label = "";
        if (playerData.clubStats.isEmpty() == false) {
            // The club section, when present, always comes first and so always loses its top
            // padding.
            TextView sectionText = (TextView) inflater.inflate(2131558645, tb, false);
            sectionText.setText(getString(2131755940));
            sectionText.setPadding(sectionText.getPaddingLeft(), 0, sectionText.getPaddingRight(), sectionText.getPaddingBottom());
            tb.addView(sectionText);
            label = "";

            for (PlayerStats stats : this.playerData.clubStats) {
                goals += stats.goals;
                apps += stats.matches;
                label = addStatsRow(tb, stats, label);
            }
            firstRun = true;
        }
        if (!this.playerData.cupStats.isEmpty()) {
            TextView sectionText = (TextView) inflater.inflate(2131558645, tb, false);
            sectionText.setText(getString(2131755938));
            // The cup, national and other sections lose their top padding only when no section
            // came before them; firstRun is set once any section has been added.
            if (!firstRun) {
                sectionText.setPadding(sectionText.getPaddingLeft(), 0, sectionText.getPaddingRight(), sectionText.getPaddingBottom());
            }
            tb.addView(sectionText);
            firstRun = true;
            label = "";
            for (PlayerStats stats : this.playerData.cupStats) {
                goals += stats.goals;
                apps += stats.matches;
                label = addStatsRow(tb, stats, label);
            }

        }
        if (!this.playerData.nationalTeamStats.isEmpty()) {
            TextView sectionText = (TextView) inflater.inflate(2131558645, tb, false);
            sectionText.setText(getString(2131756053));
            if (!firstRun) {
                sectionText.setPadding(sectionText.getPaddingLeft(), 0, sectionText.getPaddingRight(), sectionText.getPaddingBottom());
            }
            tb.addView(sectionText);
            firstRun = true;
            label = "";
            for (PlayerStats stats : this.playerData.nationalTeamStats) {
                goals += stats.goals;
                apps += stats.matches;
                label = addStatsRow(tb, stats, label);
            }
        }
        if (!this.playerData.otherStats.isEmpty()) {
            TextView sectionText = (TextView) inflater
                    .inflate(2131558645, tb, false);
            sectionText.setText(getString(2131756139));
            if (!firstRun) {
                sectionText.setPadding(sectionText.getPaddingLeft(), 0, sectionText.getPaddingRight(), sectionText.getPaddingBottom());
            }
            tb.addView(sectionText);
            firstRun = true;
            label = "";
            for (PlayerStats stats : this.playerData.otherStats) {
                goals += stats.goals;
                apps += stats.matches;
                label = addStatsRow(tb, stats, label);
            }

        }
        // A closing row goes after all sections.
        View tr17 = inflater
                .inflate(2131558646, tb, false);
        tb.addView(tr17);
        // The totals are written into bioView, not the stats page.
        TextView tf104 = (TextView) this.bioView
                .findViewById(2131362129);
        tf104.setText(String.valueOf(goals));
        TextView tf105 = (TextView) this.bioView
                .findViewById(2131362130);
        tf105.setText(String.valueOf(apps));
    }

    /**
     * Binds the list page's views into the fields that the load callbacks and showPlayerList use.
     * Theme colors are applied only when present and non-empty; Color.parseColor throws
     * IllegalArgumentException for a malformed value.
     */
    private void listPageBinder() {
        ThemeColors themeColors = ThemeColors.getInstance();
        recyclerView = (RecyclerView) listPage.findViewById(2131362508);
        listBanner = (AdCampaignBannerView) listPage.findViewById(2131362608);
        progressLayout = (RelativeLayout) listPage.findViewById(2131362510);
        emptyLayout = (LinearLayout) listPage.findViewById(2131362509);
        TextView emptyText = (TextView) this.listPage
                .findViewById(2131363132);
        if (emptyText != null && themeColors != null
                && themeColors.textColor != null
                && themeColors.textColor.length() > 0) {
            emptyText.setTextColor(Color.parseColor(themeColors.textColor));
        }
        progressBar = (ProgressBar) listPage.findViewById(2131362922);
        // The small progress bar stays hidden until onLoadingStarted; the first load shows
        // progressLayout instead.
        progressBar.setVisibility(View.GONE);

        swipeRefresh = (SwipeRefreshLayout) listPage.findViewById(2131362511);

        if (swipeRefresh != null) {
            if (themeColors != null
                    && themeColors.progressColor != null
                    && themeColors.progressColor.length() > 0) {
                swipeRefresh.setColorSchemeColors(Color.parseColor(themeColors.progressColor));
            }
            // A refresh restarts paging at page 1 and nulls the adapter so the next result builds
            // a new one, while the full loading layout is shown.
            swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                public void onRefresh() {
                    pageNumber = 1;
                    adapter = null;
                    progressLayout.setVisibility(View.VISIBLE);
                    try {

                        SingleDetailTask mTask = new SingleDetailTask(
                                playerLoadCallback, session.getToken(), pageNumber, playerId);
                        mTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } catch (Exception e) {

                        SingleDetailTask mTask = new SingleDetailTask(
                                playerLoadCallback, session.getToken(), pageNumber, playerId);
                        mTask.execute();
                    }
                }
            });
        }

    }

    /**
     * This runs once a list page request finishes. A non-empty page marks the list as loaded; an
     * empty first page marks it as having no data, and the progress views are hidden.
     */
    private SingleDetailTask.Listener playerLoadCallback = new SingleDetailTask.Listener() {
        // Reset on every successful load, so after a success a later error can try a guest login
        // again.
        private boolean guestLoginTried = false;

        public void onLoaded(PagedResponse response) {
            guestLoginTried = false;
            // The refresh spinner stops for every page that loads.
            swipeRefresh.setRefreshing(false);
            // Once an adapter exists, even an empty later page goes to showPlayerList, which ends
            // paging with onLastPage; only page 1 with 0 items reaches the else branch.
            if (response.items.size() > 0 || adapter != null) {
                loaded = true;
                showPlayerList(response);
            } else {
                noData = true;
                progressBar.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                progressLayout.setVisibility(View.GONE);
            }
        }

        // A load error falls back to a guest login once until a load succeeds. A successful login
        // requests the same pageNumber again.
        public void onError(String errorMessage) {
            if (!guestLoginTried) {
                guestLoginTried = true;
                loginAsGuest();
            }
        }
    };

    /**
     * Refreshes the top and bottom banners when they are bound; the list banner is not touched
     * here.
     */
    protected void refreshBanners() {
        AdBannerView top = topBanner;
        if (top != null) {
            top.refresh();
        }
        AdBannerView bottom = bottomBanner;
        if (bottom != null) {
            bottom.refresh();
        }
    }

    /**
     * Favourite players are saved locally and sent to the server, so removing the last favourite
     * sends an empty list.
     */
    private static void toggleFavoritePlayer(Context context, AppState appState, final Category category, boolean isFavorite) {
        // The caller changes appState.user first. This then saves appState.user.teams locally,
        // sends the player id list under "FAVORITE_PLAYERS", broadcasts
        // BROADCAST_ACTION_FAVORITE_PLAYER (which this fragment's receiver uses to refresh the
        // icon) and logs a follow or unfollow event.
        AppPreferences.saveTeamList(context, appState.user.teams);
        FavoritesSaveTask favoritesSaveTask = new FavoritesSaveTask(context, "FAVORITE_PLAYERS", appState.user.getPlayerIds(), null);
        favoritesSaveTask.execute();
        Intent intent = new Intent("BROADCAST_ACTION_FAVORITE_PLAYER");
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        Analytics.logEvent(context, isFavorite ? "player_follow" : "player_unfollow", new AnalyticsParams() {
            {
                put("item_id", category.id);
                put("item_name", category.name);
            }
        });

        // AnalyticsTracker also records the change, using the category name as the label.
        if (isFavorite) {
            AnalyticsTracker.trackEvent(context, "Player", "Favorite", category.name);
        } else {
            AnalyticsTracker.trackEvent(context, "Player", "Unfavorite", category.name);

        }
    }

    /**
     * Works like toggleFavoritePlayer for teams: the widgets are updated,
     * appState.user.favoriteTeams is saved, the team ids go out under "FAVORITE_TEAMS_V2" and
     * BROADCAST_ACTION_FAVORITE_TEAM is sent.
     */
    private static void toggleFavoriteTeam(Context context, AppState appState, final FavoriteTeam team, boolean isFavorite) {
        WidgetProvider.Companion.updateWidgets(context);
        AppPreferences.saveReminderList(context, appState.user.favoriteTeams);
        FavoritesSaveTask favoritesSaveTask = new FavoritesSaveTask(context, "FAVORITE_TEAMS_V2", appState.user.getTeamIds(), null);
        favoritesSaveTask.execute();

        Intent intent = new Intent("BROADCAST_ACTION_FAVORITE_TEAM");
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        Analytics.logEvent(context, isFavorite ? "team_follow" : "team_unfollow", new AnalyticsParams() {
            {
                put("item_id", team.id);
                put("item_name", team.name);
            }
        });
        if (isFavorite) {
            AnalyticsTracker.trackEvent(context, "Team", "Favorite", team.name);
        } else {
            AnalyticsTracker.trackEvent(context, "Team", "Unfavorite", team.name);

        }
    }

    @Override
    public void onMatchDetailClick(TvChannelGame channelGame) {
    }

    /**
     * Opens a news item with its position, as a NewsDetailFragment in the detail container on
     * large screens or as NewsDetailActivity otherwise; a null item does nothing.
     */
    @Override
    public void onCompetitionSelected(Widget news, int postion) {
        if (news != null) {
            if (appState.largeScreen) {

                Bundle args = new Bundle();
                args.putSerializable("item", news);
                args.putSerializable("position", postion);
                Fragment fragment = new NewsDetailFragment();
                fragment.setArguments(args);

                // fragmentManager was taken in onCreate from getFragmentManager().
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.replace(2131362594, fragment);
                ft.addToBackStack(null);
                ft.commit();
            } else {
                Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                intent.putExtra("item", news);
                intent.putExtra("position", postion);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onShareClick(String headline, ShareIntentHelper shareHelper) {
        // The three share handlers set the text, build the intent and start it; a null helper
        // means nothing is shared.
        if (shareHelper == null) {
            return;
        }
        shareHelper.setText(headline);
        Intent shareIntent = shareHelper.build();
        startActivity(shareIntent);
    }

    @Override
    public void onStandingsClick(Standings standings, ShareBuilder shareBuilder) {
        if (shareBuilder == null) {
            return;
        }
        // E.g. standings named "Group A" are shared as "Standings of Group A".
        shareBuilder.setText("Standings of " + standings.name);
        Intent shareIntent = shareBuilder.build();
        startActivity(shareIntent);
    }

    @Override
    public void onVideoClick(Media video) {
        // A null video does nothing; otherwise VideosActivity receives it under "video".
        if (video != null) {
            Intent intent = new Intent(getActivity(), VideosActivity.class);
            intent.putExtra("video", video);
            startActivity(intent);
        }
    }

    @Override
    public void onTopScoresClick(TopScorersBlock block, ShareBuilder shareBuilder) {
        if (shareBuilder == null) {
            return;
        }
        shareBuilder.setText("Top Scores from " + block.name);
        Intent shareIntent = shareBuilder.build();
        startActivity(shareIntent);
    }

    @Override
    public void onRefreshRequested() {
        // Shows the login-required dialog built for the activity.
        LoginRequiredDialog.buildLoginRequiredDialog(activity).show();
    }

    /**
     * Builds a League from the block's competition and opens it with openLeagueListTab set, which
     * the large-screen path also passes to LeagueFragment. block.externalCompetition must be
     * non-null.
     */
    @Override
    public void onSeasonClick(TopScorersBlock block) {
        if (block != null) {
            League league = new League();
            league.country = league.country = block.externalCompetition.country;
            league.id = block.externalCompetition.externalId;
            league.name = block.name;
            if (appState.largeScreen) {
                appState.openLeagueListTab = true;
                LeagueFragment.newInstanceWithFlag(fragmentManager, 2131362594, league, false, false, appState.openLeagueListTab);
            } else {
                appState.openLeagueListTab = true;
                LeagueDetailActivity.start(activity, league);
            }
        }
    }

    @Override
    public void onGroupClick(Standings standings) {

        // Builds the League as onSeasonClick does, but opens it without the list-tab flag.
        if (standings != null) {
            League league = new League();
            league.country = league.country = standings.externalCompetition.country;
            league.id = standings.externalCompetition.externalId;
            league.name = standings.name;
            if (appState.largeScreen) {
                LeagueFragment.newInstance(fragmentManager, 2131362594, league, false, false);
            } else {
                LeagueDetailActivity.start(activity, league);
            }
        }
    }

    /**
     * Follows the team: a FollowTask of type "Team", then a FavoriteTeam with translated name and
     * localized country is added to favoriteTeams, and toggleFavoriteTeam saves it and broadcasts.
     */
    @Override
    public void onTeamClick(StandingEntry team) {
        requestTeamDetails(team.team.externalTeam.externalId);
        String translatedName = NameTranslator.translate(team.teamName, getContext());
        String countryName = CountryLocalizer.localizeCountry(team.team.externalTeam.country, getContext());
        String countryCode = team.team.externalTeam.country;
        FavoriteTeam favoriteTeam = new FavoriteTeam(team.team.externalTeam.externalId, team.teamName, translatedName, 0, countryCode, countryName, countryCode);
        appState.user.favoriteTeams.add(favoriteTeam);
        toggleFavoriteTeam(getContext(), appState, favoriteTeam, true);
    }

    @Override
    public void onHeaderClick() {

    }

    @Override
    public void onLinkClick(String one) {

    }

    @Override
    public void onTagClick(String video) {
        // Opens the url in a WebViewFragment on large screens or in WebViewActivity otherwise; an
        // exception from starting the activity is caught and ignored.
        if (video != null) {
            if (appState.largeScreen) {

                Bundle args = new Bundle();
                args.putSerializable("url", video);
                Fragment fragment = new WebViewFragment();
                fragment.setArguments(args);

                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.replace(2131362594, fragment);
                ft.addToBackStack(null);
                ft.commit();
            } else {
                try {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("url", video);
                    startActivity(intent);
                } catch (Exception e) {

                }
            }
        }
    }

    @Override
    public void onBackRequested() {
    }

    /**
     * Requests the next page: pageNumber moves, e.g. from 1 to 2, before the task is built, and
     * playerLoadCallback then appends the result or ends paging.
     */
    @Override
    public void onLoadMore() {
        this.pageNumber++;
        try {
            SingleDetailTask mTask = new SingleDetailTask(playerLoadCallback, session.getToken(), pageNumber, playerId);
            mTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            SingleDetailTask mTask = new SingleDetailTask(playerLoadCallback, session.getToken(), pageNumber, playerId);
            mTask.execute();
        }
    }

    @Override
    public void onFilterChanged(ArrayList<Integer> getOdds) {
    }

    /**
     * Builds an Event from the summary: both teams' ids and names, the start time, and an id made
     * by putting "E" before the provider id, e.g. 123 becomes "E123". The league carries only the
     * away team's country.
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
        league.country = league.country = matchSummary.teamAway.externalTeam.country;
        if (appState.largeScreen) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            EventDetailFragment2.showEventDetail(fragmentManager, 2131362594, event, league, "", 1, true, false);
        } else {
            EventDetailActivity.start(activity, event, league, "", 1);
        }

    }

    /**
     * leagueId and leagueName are passed on as the player id and name of the profile to open.
     */
    public void showPlayerProfileFromScorer(String leagueId, String leagueName) {
        if (appState.largeScreen) {
            // Opening from a scorer asks the new profile to start on its list tab. onNewsClick
            // clears that flag on phones.
            appState.openPlayerListTab = true;
            showPlayerFragment(getActivity().getSupportFragmentManager(), 2131362594, leagueId, leagueName, true, false);
        } else {
            appState.openPlayerListTab = true;
            PlayerProfileActivity.start(getActivity(), leagueId, leagueName);
        }
    }

    /**
     * Opens a team profile with openTeamListTab set, in the detail container on large screens or
     * as TeamProfileActivity otherwise.
     */
    @Override
    public void onCompetitionClick(String leagueId, String leagueName) {
        if (appState.largeScreen) {
            appState.openTeamListTab = true;
            LiveScoreFragment.showTeamProfile(getActivity()
                    .getSupportFragmentManager(), 2131362594, leagueId,
                    leagueName, true, false);
        } else {
            appState.openTeamListTab = true;
            TeamProfileActivity.start(getActivity(), leagueId, leagueName);
        }
    }

    @Override
    public void onEventClick(String event, String val) {
        // Logs a fixed error-level line, then starts a LoggingThread with the event id and value.
        Log.e("eee", "AFGHJK");
        runLogTask(event, val);

    }

    @Override
    public void onScrollTo(int matchId) {
    }

    /**
     * Pauses both banners, reports the pause to AATKit and unregisters the favourite receiver,
     * mirroring onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (topBanner != null) {
            topBanner.onPause();
        }
        if (bottomBanner != null) {
            bottomBanner.onPause();
        }
        AATKit.onActivityPause(getActivity());
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(activity).unregisterReceiver(favoriteReceiver);
    }

    /**
     * Runs at each return to the screen, but the load guarded by firstLoad runs once per view.
     */
    @Override
    public void onResume() {
        super.onResume();
        AATKit.onActivityResume(getActivity());

        Analytics.logScreen(activity, "PlayerProfile");

        if (topBanner != null) {
            topBanner.onResume();
        }
        if (bottomBanner != null) {
            bottomBanner.onResume();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("BROADCAST_ACTION_FAVORITE_PLAYER");
        intentFilter.addAction("BROADCAST_ACTION_LOGIN");
        intentFilter.addAction("BROADCAST_ACTION_LOGOUT");
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(activity).registerReceiver(favoriteReceiver, intentFilter);
        // MatchLoader works on its own thread and posts its result to dataHandler; firstLoad is
        // cleared so later resumes don't load again.
        if (firstLoad) {
            new MatchLoader(activity.getApplicationContext(), dataHandler, playerId).start();
            AnalyticsTracker.trackEvent(activity, "Player", "Profile", playerName);
            firstLoad = false;
        }
    }

    @Override
    public void onNewsSelected(final PlayoffGameWrapper groupContainer) {

    }

    @Override
    public void onTeamSelected(StandingEntry team) {
        // Forwards to onCompetitionClick, so a team tap opens that team's profile on its list tab.
        onCompetitionClick(String.valueOf(team.team.externalTeam.externalId), team.teamName);
    }

    @Override
    public void onPlayerSelected(Scorer player) {
        if (player != null && player.player != null && player.player.externalPlayer != null) {
            // This removes the player from the favourites, then builds a Category for it before
            // saving.
            appState.user.removePlayer(player.player.externalPlayer.externalId);
            // requestPlayerFollow sends an UnfollowTask of type "Player".
            requestPlayerFollow(player.player.externalPlayer.externalId);

            // The Category only carries the id, name and country that toggleFavoritePlayer needs
            // for its save and analytics.
            final Category favoritePlayer = new Category();
            favoritePlayer.name = player.playerName;
            favoritePlayer.id = player.player.externalPlayer.externalId;
            favoritePlayer.countryCode = player.player.externalPlayer.country;
            favoritePlayer.localizedCountry = CountryLocalizer.localizeCountry(favoritePlayer.countryCode, getContext());
            toggleFavoritePlayer(getContext(), appState, favoritePlayer, false);
        }
    }

    @Override
    public void onTeamDetailClick(StandingEntry team) {
        // Unfollows the team: an UnfollowTask of type "Team", removal from the user's teams by id,
        // then save and broadcast. The FavoriteTeam has empty country fields and only carries the
        // id and names.
        requestTeamFollow(team.team.externalTeam.externalId);

        String translatedName = NameTranslator.translate(team.teamName, getContext());

        FavoriteTeam favoriteTeam = new FavoriteTeam(team.team.externalTeam.externalId, team.teamName, translatedName, 0, "", "", "");
        appState.user.removeTeam(favoriteTeam.id);

        toggleFavoriteTeam(getContext(), appState, favoriteTeam, false);

    }

    @Override
    public void onPlayerDetailClick(Scorer player) {

        // Both the id and the name must be non-null before the profile is opened.
        if (player != null && player.player != null && player.player.externalPlayer != null && player.player.externalPlayer.externalId != null
                && player.playerName != null) {
            showPlayerProfileFromScorer(player.player.externalPlayer.externalId, player.playerName);
        }
    }


    @Override
    public void onPlayerClick(Scorer player) {
        // Follows the player: a FollowTask of type "Player", the new Category appended to
        // appState.user.teams, then toggleFavoritePlayer saves and broadcasts.
        if (player != null && player.player != null && player.player.externalPlayer != null) {
            requestPlayerDetails(player.player.externalPlayer.externalId);
            final Category favoritePlayer = new Category();
            favoritePlayer.name = player.playerName;
            favoritePlayer.id = player.player.externalPlayer.externalId;
            favoritePlayer.countryCode = player.player.externalPlayer.country;
            favoritePlayer.localizedCountry = CountryLocalizer.localizeCountry(favoritePlayer.countryCode, getContext());
            appState.user.teams.add(favoritePlayer);
            toggleFavoritePlayer(getContext(), appState, favoritePlayer, true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflater is kept for dataHandler, which inflates the pages later; the background
        // color below depends on the dark theme setting.
        this.inflater = inflater;
        this.rootView = inflater.inflate(2131558642, container, false);
        LinearLayout mainBg = (LinearLayout) this.rootView.findViewById(2131362613);
        if (!AppPreferences.isDarkTheme(getContext())) {
            mainBg.setBackgroundColor(this.activity.getBaseContext().getResources().getColor(2131099716));
        } else {
            mainBg.setBackgroundColor(this.activity.getBaseContext().getResources().getColor(2131099728));
        }

        setupToolbar(activity, container, rootView);

        // This re-arms the one-time load in onResume and the list's first page for this new view
        // hierarchy.
        firstLoad = true;
        loaded = false;
        noData = false;
        adapter = null;
        pageNumber = 1;

        return this.rootView;
    }

    @Override
    public void onLoadingStarted() {
        // Shows the small progress bar while the adapter loads another page, unless page 1 came
        // back empty.
        if (!this.noData) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    private ThemeColors themeConfig;

    /**
     * With no adapter, a non-null response builds the MatchesAdapter and the recycler setup, and a
     * null one shows the empty layout. With an adapter, a page with items is appended and an empty
     * or null page ends paging.
     */
    public void showPlayerList(PagedResponse response) {
        final Context context = this.getContext();
        progressLayout.setVisibility(View.GONE);

        if (adapter == null) {

            if (response != null) {
                adapter = new MatchesAdapter(context, response,
                        this, 0, null, null,
                        false, playerId, null,
                        null, null, null,
                        null, null,
                        "player-profile");
                layoutManager = new LinearLayoutManager(getActivity());
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(adapter);
                // A fixed size and a 20-item view cache cut relayouts and rebinds while scrolling.
                recyclerView.setHasFixedSize(true);
                recyclerView.setItemViewCacheSize(20);
                recyclerView.setDrawingCacheEnabled(true);
                recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                emptyLayout.setVisibility(View.GONE);
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
            }

            if (recyclerView != null && layoutManager != null) {
                // When scrolling stops, the first visible position goes to the adapter; index > 0
                // skips position 0 and NO_POSITION (-1), which an empty list returns.
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            int index = layoutManager.findFirstVisibleItemPosition();
                            if (index > 0 && adapter != null) {
                                adapter.onFirstVisiblePosition(index);
                            }
                        }
                    }
                });
            }

        } else {
            emptyLayout.setVisibility(View.GONE);

            if (response != null && response.items != null && response.items.size() > 0) {
                progressBar.setVisibility(View.GONE);
                adapter.addPage(response);
            } else {
                progressBar.setVisibility(View.GONE);
                adapter.onLastPage();
            }
        }
    }
}
