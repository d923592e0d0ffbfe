/*
 * Builds the "more" tab: a column of menu item views that open sections, activities, login flows
 * or the ads purchase, with visibility that follows login, chat and subscription state. Each
 * resume refreshes that visibility and registers a local receiver for login, logout and
 * ads-changed broadcasts, which is unregistered again in onPause; each such broadcast refreshes
 * the visibility again. updateMenuVisibility also passes the user hash and login flag to
 * SessionHelper and starts a LoginTask. On success, the access token is stored and a
 * UserSettingsTask starts. When the settings allow sending favourites, loadMatchStatistics sends
 * the user's numeric ids through a FavouritesSyncTask. So every resume and every matching
 * broadcast starts this whole request chain.
 */
package com.soldavel.android.soccerlivescores.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.example.gomakit.helpers.SessionHelper;
import com.example.gomakit.model.AccessToken;
import com.example.gomakit.model.UserSettingsWrapper;
import com.example.gomakit.tasks.FavouritesSyncTask;
import com.example.gomakit.tasks.LoginTask;
import com.example.gomakit.tasks.UserSettingsTask;
import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.activities.MainActivity;
import com.soldavel.android.soccerlivescores.activities.ModChatActivity;
import com.soldavel.android.soccerlivescores.activities.UserProfileActivity;
import com.soldavel.android.soccerlivescores.activities.settings.SettingsActivity;
import com.soldavel.android.soccerlivescores.analytics.Analytics;
import com.soldavel.android.soccerlivescores.billing.SubscriptionManager;
import com.soldavel.android.soccerlivescores.config.AppConfig;
import com.soldavel.android.soccerlivescores.disclaimer.LeaderboardFragment;
import com.soldavel.android.soccerlivescores.esports.activities.EsportsMainActivity;
import com.soldavel.android.soccerlivescores.network.AdsUtils;
import com.soldavel.android.soccerlivescores.network.NavigationDrawerHelper;
import com.soldavel.android.soccerlivescores.views.StaticMenuItemView;
import com.soldavel.android.soccerlivescores.views.UserLoginMenuItemView;
import com.soldavel.android.soccerlivescores.views.UserProfileMenuItemView;
import lib.sports.live.scores.core.AppState;
import core.shared.data.app.state.model.AppSettings;

public class MoreFragment
extends Fragment
{
    /**
     * The host is cast to MainActivity in onCreate, so this fragment may only be hosted by that
     * activity; the click handlers call its login, purchase and section methods.
     */
    private MainActivity activity;
    private AppState appState;
    /**
     * This field is assigned only in updateMenuVisibility, which is where the request chain that
     * reaches loadMatchStatistics begins.
     */
    private SessionHelper sessionHelper;
    private AppSettings config;

    private UserLoginMenuItemView loginItem;
    private UserProfileMenuItemView profileItem;
    private StaticMenuItemView chatItem;
    private StaticMenuItemView adsItem;
    private StaticMenuItemView esportsItem;
    private StaticMenuItemView extraItem;

    private SharedPreferences preferences;

    /**
     * Login, logout and ads-changed broadcasts all lead to the same refresh; other actions are
     * ignored.
     */
    private BroadcastReceiver authReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!isAdded()) return;

            String action = intent.getAction();

            switch (action) {
                case "BROADCAST_ACTION_LOGIN":
                case "BROADCAST_ACTION_LOGOUT":
                case "BROADCAST_ACTION_SHOW_ADS_CHANGED":
                    updateMenuVisibility();
                    break;
            }
        }
    };

    /**
     * An error ends the chain here, and the user is shown nothing.
     */
    private LoginTask.Listener loginCallback = new LoginTask.Listener() {
        @Override
        public void onLoaded(AccessToken accessToken) {
            // The token is stored on the session helper before the settings request starts; the
            // later sync step reads the token from that helper.
            sessionHelper.setAccessToken(accessToken.accessToken);
            fetchUserInfo(accessToken);
        }

        @Override
        public void onError(String errorMessage) {
            return;
        }
    };

    private UserSettingsTask.Listener profileCallback = new UserSettingsTask.Listener() {
        @Override
        public void onLoaded(UserSettingsWrapper result) {
            // Boolean.TRUE.equals treats a null sendFavourites as false, so the sync only runs
            // when the flag is explicitly true.
            if (Boolean.TRUE.equals(result.userSettings.sendFavourites)) {
                loadMatchStatistics();
            }
        }

        @Override
        public void onError(String errorMessage) {
            return;
        }
    };

    /**
     * The outcome of the favourites sync is not used either way.
     */
    private FavouritesSyncTask.Listener statsCallback = new FavouritesSyncTask.Listener() {
        @Override
        public void onSuccess() {
            return;
        }

        @Override
        public void onError(String errorMessage) {
            return;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.appState = AppState.getInstance();
        this.config = AppConfig.getInstance().getSettings();
        this.activity = (MainActivity) getActivity();
        // The flag is reset every time this fragment is created.
        this.appState.forceRefresh = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_profile, container, false);

        setupToolbar(rootView);

        // The same private preferences file receives the esports switch written by savePreference.
        preferences = this.activity.getSharedPreferences(
                "EsportsSharedPreferences",
                Context.MODE_PRIVATE);

        loginItem = (UserLoginMenuItemView) rootView.findViewById(R.id.profile_user_login_menuitem);
        profileItem = (UserProfileMenuItemView) rootView.findViewById(R.id.profile_user_profile_menuitem);
        // The livecast, standings, live and leaderboard items are kept as locals because their
        // visibility is never changed after creation.
        RelativeLayout livecastItem = (StaticMenuItemView) rootView.findViewById(R.id.settings_livecast_menuitem);
        chatItem = (StaticMenuItemView) rootView.findViewById(R.id.settings_chat_menuitem);
        adsItem = (StaticMenuItemView) rootView.findViewById(R.id.settings_disable_ads_menuitem);
        esportsItem = (StaticMenuItemView) rootView.findViewById(R.id.settings_esports_menuitem);
        extraItem = (StaticMenuItemView) rootView.findViewById(R.id.profile_extra_menuitem);
        RelativeLayout standingsItem = (StaticMenuItemView) rootView.findViewById(R.id.profile_standings_menuitem);
        RelativeLayout liveItem = (StaticMenuItemView) rootView.findViewById(R.id.profile_live_menuitem);
        RelativeLayout leaderboardItem = (StaticMenuItemView) rootView.findViewById(R.id.profile_leaderboard_menuitem);

        // Each login choice is handed to MainActivity, which runs the actual flow.
        loginItem.setOnActionListener(new UserLoginMenuItemView.LoginActionListener() {
            @Override
            public void onFacebookLogin() {
                activity.loginWithFacebook();
            }
            @Override
            public void onGoogleLogin() {
                activity.loginWithGoogle();
            }
            @Override
            public void onEmailLogin() {
                activity.loginWithEmail();
            }
            @Override
            public void onRegister() {
                activity.register();
            }
        });

        profileItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-in users get the profile as a fragment in the right-side container;
                // otherwise a separate activity opens with the user id and name as extras.
                if (appState.isLoggedIn()) {
                    UserProfileFragment.openUserProfileFragment(activity.getSupportFragmentManager(), R.id.rightside, appState.user.id, appState.user.name, true, true);
                } else {
                    Intent intent = new Intent(activity, UserProfileActivity.class);
                    intent.putExtra("INTENT_EXTRA_USER_HASH", appState.user.id);
                    intent.putExtra("INTENT_EXTRA_USER_NAME", appState.user.name);
                    activity.startActivity(intent);
                }
            }
        });

        // Each section item clears the back stack before replacing the main content and does not
        // add its transaction to the back stack, so the new section becomes the root of that
        // container.
        liveItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.setSelectedSection(9);
                FragmentManager fm = activity.getSupportFragmentManager();
                LiveScoresFragment f = new LiveScoresFragment();
                AdsUtils.clearBackStack(fm);
                FragmentTransaction ft = fm.beginTransaction();
                ft.replace(R.id.contentscores, f);
                ft.commit();
            }
        });

        leaderboardItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.setSelectedSection(8);
                FragmentManager fm = activity.getSupportFragmentManager();
                LeaderboardFragment f = new LeaderboardFragment();
                AdsUtils.clearBackStack(fm);
                FragmentTransaction ft = fm.beginTransaction();
                ft.replace(R.id.contentscores, f);
                // Unlike the other section items, this uses commitAllowingStateLoss, so the switch
                // still commits after the activity state has been saved, where commit would throw
                // an IllegalStateException.
                ft.commitAllowingStateLoss();
            }
        });

        // Opening settings also finishes the current activity, so Back from settings does not
        // return to this screen.
        livecastItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, SettingsActivity.class);
                startActivity(intent);
                activity.finish();
            }
        });

        standingsItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.setSelectedSection(2);
                FragmentManager fm = activity.getSupportFragmentManager();
                StandingsFragment f = new StandingsFragment();
                AdsUtils.clearBackStack(fm);
                FragmentTransaction ft = fm.beginTransaction();
                ft.replace(R.id.contentscores, f);
                ft.commit();
            }
        });

        // For logged-in users, chat opens in the right-side container and is added to the back
        // stack, so Back closes it; otherwise a separate chat activity starts.
        chatItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (appState.isLoggedIn()) {
                    FragmentManager fm = activity.getSupportFragmentManager();
                    ModChatFragment f = new ModChatFragment();
                    AdsUtils.clearBackStack(fm);
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.replace(R.id.rightside, f);
                    ft.addToBackStack(null);
                    ft.commit();
                } else {
                    Intent intent = new Intent(activity, ModChatActivity.class);
                    activity.startActivity(intent);
                }
            }
        });

        adsItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.showRemoveAdsPurchase();
            }
        });

        esportsItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preference is written synchronously before the esports activity starts and
                // this activity finishes.
                savePreference("isThemeFootballOn", "false");
                Intent intent = new Intent(activity, EsportsMainActivity.class);
                activity.startActivity(intent);
                activity.finish();
            }
        });

        extraItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.setSelectedSection(11);
                FragmentManager fm = activity.getSupportFragmentManager();
                // Unlike the other section fragments, the quiz fragment receives the activity in
                // its constructor.
                QuizFragment f = new QuizFragment(activity);
                AdsUtils.clearBackStack(fm);
                FragmentTransaction ft = fm.beginTransaction();
                ft.replace(R.id.contentscores, f);
                ft.commit();
            }
        });

        // The footer divider is set only when the view is created, not in updateMenuVisibility, so
        // a later login or logout broadcast does not change it.
        View footerDivider = rootView.findViewById(R.id.profile_footer_divider);
        if (this.appState.isLoggedIn()) {
            footerDivider.setVisibility(View.GONE);
        } else {
            footerDivider.setVisibility(View.VISIBLE);
        }

        return rootView;
    }

    private void setupToolbar(View rootView) {
        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.fragment_profile_toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.onBackPressed();
            }
        });
        toolbar.setTitle(getString(R.string.title_extra_tabs));
        toolbar.setSubtitle("");
        NavigationDrawerHelper.setUpDrawerToggle(activity, toolbar);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The receiver is only registered between onResume and onPause, so broadcasts sent while
        // paused are missed; the refresh in onResume brings the menu up to date instead.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(authReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.trackScreen(activity, "TabMore");
        // The refresh runs before the receiver is registered, so it reflects the state at resume
        // even if no broadcast follows.
        updateMenuVisibility();

        IntentFilter filter = new IntentFilter();
        filter.addAction("BROADCAST_ACTION_LOGIN");
        filter.addAction("BROADCAST_ACTION_LOGOUT");
        filter.addAction("BROADCAST_ACTION_SHOW_ADS_CHANGED");
        LocalBroadcastManager.getInstance(activity).registerReceiver(authReceiver, filter);
    }

    private void updateMenuVisibility() {
        // The logged-in state here comes from a non-empty user id rather than
        // appState.isLoggedIn(), which the click handlers check.
        boolean isLogged = !this.appState.user.id.isEmpty();

        loginItem.setVisibility(isLogged ? View.GONE : View.VISIBLE);
        profileItem.setVisibility(isLogged ? View.VISIBLE : View.GONE);
        chatItem.setVisibility(this.appState.chatEnabled ? View.VISIBLE : View.GONE);
        // The remove-ads item needs all three conditions: SubscriptionManager enabled,
        // appState.hasSubscription() true, and ads enabled in the remote features.
        adsItem.setVisibility((SubscriptionManager.isEnabled() && this.appState.hasSubscription()) && this.config.remoteConfig.features.adsEnabled ? View.VISIBLE : View.GONE);

        this.sessionHelper = SessionHelper.getInstance();

        // Guests are identified by their guest id instead of a user hash
        if (appState.user.id.isEmpty()) {
            this.sessionHelper.setUserHash(appState.localUserId);
            this.sessionHelper.setLoggedIn(Boolean.valueOf(false));
        } else {
            this.sessionHelper.setUserHash(appState.user.id);
            this.sessionHelper.setLoggedIn(Boolean.valueOf(true));
        }

        // The last LoginTask argument is "1" when the user is subscribed and "0" otherwise.
        String adsEnabled = appState.subscribed ? "1" : "0";

        // The task runs on the AsyncTask thread pool so it is not queued behind other tasks on the
        // default serial executor; if that throws, the same request is sent with plain execute().
        try {
            new LoginTask(this.loginCallback,
                    "YOUR_CLIENT_ID",
                    "YOUR_CLIENT_SECRET",
                    "guest",
                    this.sessionHelper.sessionId,
                    "android",
                    this.sessionHelper.deviceToken,
                    appState.deviceId, adsEnabled).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            new LoginTask(this.loginCallback,
                    "YOUR_CLIENT_ID",
                    "YOUR_CLIENT_SECRET",
                    "guest",
                    this.sessionHelper.sessionId,
                    "android",
                    this.sessionHelper.deviceToken,
                    appState.deviceId, adsEnabled).execute();
        }

        // Only a logged-in user's profile item is refreshed; for guests it is hidden above.
        if (isLogged) {
            this.profileItem.refresh();
        }
    }

    public void fetchUserInfo(AccessToken accessToken) {
        try {
            // Uses the same thread-pool-first, execute() fallback as the login request.
            new UserSettingsTask(this.profileCallback, accessToken.accessToken).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            new UserSettingsTask(this.profileCallback, accessToken.accessToken).execute();
        }
    }

    /**
     * Each id list becomes an int array of the same length, or null when the list is null or
     * empty. An empty or non-numeric id leaves its slot at 0: for example, team ids "12", "" and
     * "abc" give {12, 0, 0}.
     */
    public void loadMatchStatistics() {
        int[] categoryIds = null;
        if (this.appState.user.teams != null && this.appState.user.teams.size() > 0) {
            categoryIds = new int[this.appState.user.teams.size()];
            for (int i = 0; i < this.appState.user.teams.size(); i++) {
                // Both checks test for an empty id; the parse exception is swallowed, so a bad id
                // never stops the sync.
                if (!this.appState.user.teams.get(i).id.equals("") && this.appState.user.teams.get(i).id.length() > 0) {
                    try {
                        categoryIds[i] = Integer.parseInt(this.appState.user.teams.get(i).id);
                    } catch (Exception e) {
                    }
                }
            }
        }
        int[] teamIds = null;
        if (this.appState.user.favoriteTeams != null && this.appState.user.favoriteTeams.size() > 0) {
            teamIds = new int[this.appState.user.favoriteTeams.size()];
            for (int i = 0; i < this.appState.user.favoriteTeams.size(); i++) {
                if (!this.appState.user.favoriteTeams.get(i).id.equals("") && this.appState.user.favoriteTeams.get(i).id.length() > 0) {
                    try {
                        teamIds[i] = Integer.parseInt(this.appState.user.favoriteTeams.get(i).id);
                    } catch (Exception e) {
                    }
                }
            }
        }
        int[] leagueIds = null;
        if (this.appState.user.leagues != null && this.appState.user.leagues.size() > 0) {
            leagueIds = new int[this.appState.user.leagues.size()];
            for (int i = 0; i < this.appState.user.leagues.size(); i++) {
                if (!this.appState.user.leagues.get(i).id.equals("") && this.appState.user.leagues.get(i).id.length() > 0) {
                    try {
                        leagueIds[i] = Integer.parseInt(this.appState.user.leagues.get(i).id);
                    } catch (Exception e) {
                    }
                }
            }
        }
        // The three arrays are sent together in one request, so null and zero entries go to the
        // server as they are.
        try {
            new FavouritesSyncTask(this.statsCallback, this.sessionHelper.getAccessToken(), this.sessionHelper.getDeviceId(), categoryIds, teamIds, leagueIds).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            new FavouritesSyncTask(this.statsCallback, this.sessionHelper.getAccessToken(), this.sessionHelper.getDeviceId(), categoryIds, teamIds, leagueIds).execute();
        }
    }

    /**
     * The key is removed and rewritten in one editor, and commit writes synchronously on the
     * calling thread; its boolean result is not checked.
     */
    public void savePreference(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        editor.putString(key, value);
        editor.commit();
    }
}
