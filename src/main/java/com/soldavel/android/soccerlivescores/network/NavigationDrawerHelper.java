/*
 * Builds and drives the app's side navigation drawer: league, team, player and news sections, a
 * fixed set of menu entries, and the login and profile rows. The static setUpDrawerToggle wires
 * any activity's toolbar button to its drawer. The instance method setUp must run before any other
 * instance method, because it fills every view, adapter and AppState field they read. A tapped
 * menu entry closes the drawer and records the entry's integer tag, and the drawer-closed callback
 * then passes that tag to the registered MenuItemSelectionListener, so navigation happens only
 * after the close. The refresh methods re-read counts and flags from the shared AppState
 * singleton, and many public methods return early while AppState.destroyed is set.
 */
package com.soldavel.android.soccerlivescores.network;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.activities.MainActivity;
import com.soldavel.android.soccerlivescores.activities.ModChatActivity;
import com.soldavel.android.soccerlivescores.activities.settings.SettingsActivity;
import com.soldavel.android.soccerlivescores.adapters.FavouritePlayersAdapter;
import com.soldavel.android.soccerlivescores.adapters.FavouriteTeamsAdapter;
import com.soldavel.android.soccerlivescores.adapters.NavigationAdapter;
import com.soldavel.android.soccerlivescores.adapters.TeamFollowAdapter;
import com.soldavel.android.soccerlivescores.config.AppConfig;
import com.soldavel.android.soccerlivescores.esports.activities.EsportsMainActivity;
import com.soldavel.android.soccerlivescores.fragments.ModChatFragment;
import com.soldavel.android.soccerlivescores.push.PushManager;
import com.soldavel.android.soccerlivescores.billing.SubscriptionManager;
import com.soldavel.android.soccerlivescores.views.CollapsibleHeaderLayout;
import com.soldavel.android.soccerlivescores.views.DrawerMenuItemViewImpl;
import com.soldavel.android.soccerlivescores.views.UserLoginMenuItemView;
import com.soldavel.android.soccerlivescores.views.UserProfileMenuItemView;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;

import lib.sports.live.scores.core.AppState;
import core.shared.data.app.state.model.AppSettings;

public class NavigationDrawerHelper {

    /**
     * Receives the integer tag of the chosen menu entry, only after the drawer has finished
     * closing.
     */
    public interface MenuItemSelectionListener {
        void onItemSelected(int item);
    }

    /**
     * Returns true only when a working drawer toggle was installed. It returns false when the
     * activity layout has no drawer_layout, and also in the destroyed state, where the toggle is
     * kept only to turn the toolbar button into a back button.
     */
    public static boolean setUpDrawerToggle(AppCompatActivity activity, Toolbar toolbar) {
        DrawerLayout drawerLayout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        if (drawerLayout == null)
            return false;
        AppState appState = AppState.getInstance();
        // The two zeros are the string resource ids that ActionBarDrawerToggle uses as open and
        // close accessibility descriptions.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(activity, drawerLayout, toolbar, 0, 0);
        if (appState.destroyed) {
            // Drawer stays closed; the toolbar button only navigates back.
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            drawerToggle.setHomeAsUpIndicator(2);
            drawerToggle.setDrawerIndicatorEnabled(false);
            drawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.onBackPressed();
                }
            });
            // syncState is needed after switching the drawer indicator off, so that the toolbar
            // shows the indicator configured above rather than the drawer icon.
            drawerToggle.syncState();
            return false;
        }
        androidx.appcompat.app.ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Registering the toggle as the drawer listener makes the toolbar icon follow drawer
        // slides, and syncState matches the icon to the drawer's current open or closed state.
        drawerLayout.setDrawerListener(drawerToggle);
        drawerToggle.syncState();
        return true;
    }

    private MainActivity activity;
    private DrawerLayout drawerLayout;

    private CollapsibleHeaderLayout leaguesHeader;
    private NavigationAdapter leagueAdapter;

    private CollapsibleHeaderLayout teamsHeader;
    private FavouriteTeamsAdapter teamAdapter;

    private CollapsibleHeaderLayout playersHeader;
    private FavouritePlayersAdapter playerAdapter;

    private CollapsibleHeaderLayout newsHeader;
    private TeamFollowAdapter newsAdapter;
    private RecyclerView newsRecycler;
    private TextView emptyText;

    private DrawerMenuItemViewImpl chatItem;
    private DrawerMenuItemViewImpl liveItem;
    private DrawerMenuItemViewImpl sportsItem;
    private DrawerMenuItemViewImpl matchesItem;
    private View sportsDivider;
    private AppState appState;
    private AppSettings settingsState;
    private SharedPreferences prefs;
    /**
     * Tag of the entry tapped while the drawer was open. Zero means nothing is pending, so an
     * entry tagged 0 could never be delivered.
     */
    private int selectedTag = 0;
    /**
     * Stays null until setSelectionListener is called, and while it is null, drawer-close
     * selections are dropped.
     */
    private MenuItemSelectionListener selectionListener = null;

    private UserProfileMenuItemView profileItem = null;
    private UserLoginMenuItemView loginItem = null;

    /**
     * Pushes AppState flags into row visibility. Profile and login are chosen by whether user.id
     * is empty, and the matches row counter shows the number of live matches. The subscription row
     * and its divider share one value and are visible only when billing is enabled, the user has a
     * subscription and settings mark the subscription as enabled. For example, a subscribed user
     * whose subscription.status.enabled is false sees neither the row nor the divider.
     */
    public void updateMenuVisibility() {
        if (this.appState.destroyed)
            return;
        this.matchesItem.setCounter(this.appState.liveMatches.size());
        this.profileItem.setVisibility(this.appState.user.id.isEmpty() ? View.GONE : View.VISIBLE);
        this.loginItem.setVisibility(this.appState.user.id.isEmpty() ? View.VISIBLE : View.GONE);
        this.liveItem.setVisibility(this.appState.settings.liveEnabled ? View.VISIBLE : View.GONE);
        if (this.appState.esportsEnabled)
            this.chatItem.setVisibility(View.VISIBLE);
        else
            this.chatItem.setVisibility(View.GONE);
        int marketState = SubscriptionManager.isEnabled() && this.appState.hasSubscription() && this.settingsState.subscription.status.enabled ? View.VISIBLE : View.GONE;
        this.sportsItem.setVisibility(marketState);
        this.sportsDivider.setVisibility(marketState);
    }

    /**
     * Chooses between the profile and login rows by user.name rather than by user.id. Because
     * refresh runs this after updateMenuVisibility, the name-based choice is the one that remains,
     * and only then is the profile view refreshed.
     */
    private void updateProfileVisibility() {
        if (!this.appState.user.name.isEmpty()) {
            this.loginItem.setVisibility(View.GONE);
            this.profileItem.setVisibility(View.VISIBLE);
            this.profileItem.updateProfile();
        } else {
            this.profileItem.setVisibility(View.GONE);
            this.loginItem.setVisibility(View.VISIBLE);
        }
    }

    public void showChatInfo(String text) {
        if (this.appState.destroyed)
            return;
        this.chatItem.showInfo(text);
    }

    public void showChatAlert(String info) {
        if (this.appState.destroyed)
            return;
        this.chatItem.showAlert(info);
    }

    /**
     * Returns true only when the drawer was open and has been asked to close, so a caller can tell
     * whether this call closed an open drawer. It returns false in every other case, including the
     * destroyed state.
     */
    public boolean toggleDrawer() {
        if (this.appState.destroyed)
            return false;
        if (this.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            this.drawerLayout.closeDrawer(GravityCompat.START);
            return true;
        } else {
            this.drawerLayout.closeDrawer(GravityCompat.START);
            return false;
        }
    }

    public void setTeamsCollapsed(boolean collapsed) {
        this.teamsHeader.setCollapsed(collapsed);
    }

    public void setPlayersCollapsed(boolean collapsed) {
        this.playersHeader.setCollapsed(collapsed);
    }

    public void setNewsCollapsed(boolean collapsed) {
        this.newsHeader.setCollapsed(collapsed);
    }

    /**
     * Shared by all tagged menu entries. It closes the drawer first, then stores and highlights
     * the tag, and the actual navigation waits for onDrawerClosed. A view without a tag only
     * closes the drawer. Tags must be Integers, as setUp assigns them, or the cast fails.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            drawerLayout.closeDrawer(GravityCompat.START);
            Object tag = v.getTag();
            if (tag != null) {
                selectedTag = (int) tag;
                highlightMenuItem(selectedTag);
            }
        }
    };

    /**
     * The entries that highlightMenuItem checks and unchecks. The profile row gets tag 4 but is
     * never added, so it is never highlighted.
     */
    private ArrayList<DrawerMenuItemViewImpl> menuItems = new ArrayList<>();

    private DrawerLayout.DrawerListener drawerListener2 = new DrawerLayout.DrawerListener() {
        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {

        }

        @Override
        public void onDrawerOpened(View drawerView) {
            // Each time the drawer opens, the push scheduler's delay is called with 10000 ms.
            PushManager.getInstance(activity.getApplicationContext()).getScheduler().delay(10000L);
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            // Dispatching here lets the close animation finish before the listener navigates.
            // Resetting to 0 afterwards means a later open and close with no tap delivers nothing.
            // For example, a tap on the entry tagged 3 sets selectedTag to 3, the listener then
            // receives 3, and the next swipe-close sends nothing.
            if (selectedTag != 0) {
                if (selectionListener != null)
                    selectionListener.onItemSelected(selectedTag);
            }
            selectedTag = 0;
        }

        @Override
        public void onDrawerStateChanged(int newState) {

        }
    };

    public void setSelectionListener(MenuItemSelectionListener listener) {
        if (this.appState.destroyed)
            return;
        this.selectionListener = listener;
    }

    /**
     * commit writes synchronously, so the value is stored before openEsports starts the next
     * activity and finishes this one. The file is the "EsportsSharedPreferences" file opened in
     * setUp.
     */
    public void saveSetting(String key, String value)
    {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Checks each list entry whose tag equals the argument and unchecks every other entry, reading
     * a missing tag as 0. A tag that no list entry carries, such as 4 for the profile row, leaves
     * all entries unchecked.
     */
    public void highlightMenuItem(int tag) {
        if (this.appState.destroyed)
            return;
        for (DrawerMenuItemViewImpl menuItem : menuItems)
        {
            Object tagItem = menuItem.getTag();
            int tagViewInt = tagItem != null ? (int) tagItem : 0;
            if (tagViewInt == tag)
                menuItem.setChecked(true);
            else
                menuItem.setChecked(false);
        }
    }

    /**
     * Every later call relies on the fields assigned here. The collapsed state is copied down a
     * chain: leagues are set collapsed, then teams copy leagues, players copy teams and news copy
     * players. The drawer listener is added last, after every entry it may report has its tag.
     */
    public void setUp(MainActivity activity, DrawerLayout drawerLayout, NavigationView nav) {
        this.appState = AppState.getInstance();
        this.settingsState = AppConfig.getInstance().getSettings();
        this.activity = activity;
        this.drawerLayout = drawerLayout;
        this.prefs = activity.getSharedPreferences("EsportsSharedPreferences", Context.MODE_PRIVATE);

        LinearLayout leaguesLayout = nav.findViewById(R.id.drawer_leagues_layout);
        this.leaguesHeader = nav.findViewById(R.id.header_leagues);
        RecyclerView leagues = nav.findViewById(R.id.navigation_recycler_view);
        // With nested scrolling off, this list does not pass nested scroll events to its parent.
        // setHasFixedSize lets the RecyclerView skip relayout when only its adapter contents
        // change.
        leagues.setHasFixedSize(true);
        leagues.setNestedScrollingEnabled(false);
        this.leagueAdapter = new NavigationAdapter(activity);
        this.leagueAdapter.setCallback(new LeaguesAdapterListener(this));
        leagues.setAdapter(this.leagueAdapter);
        this.leaguesHeader.setChildView(leaguesLayout);
        this.leaguesHeader.setCollapsed(true);

        LinearLayout teamsLayout = nav.findViewById(R.id.drawer_teams_layout);
        this.teamsHeader = nav.findViewById(R.id.header_teams);
        RecyclerView teams = nav.findViewById(R.id.teams_recycler_view);
        teams.setHasFixedSize(true);
        teams.setNestedScrollingEnabled(false);
        this.teamAdapter = new FavouriteTeamsAdapter(activity);
        this.teamAdapter.setActionListener(new TeamsAdapterListener(this));
        teams.setAdapter(this.teamAdapter);
        this.teamsHeader.setChildView(teamsLayout);
        this.teamsHeader.setCollapsed(this.leaguesHeader.isCollapsed());

        LinearLayout playersLayout = nav.findViewById(R.id.drawer_players_layout);
        this.playersHeader = nav.findViewById(R.id.header_players);
        RecyclerView players = nav.findViewById(R.id.players_recycler_view);
        players.setHasFixedSize(true);
        players.setNestedScrollingEnabled(false);
        this.playerAdapter = new FavouritePlayersAdapter(activity);
        this.playerAdapter.setActionListener(new PlayersHeaderListener(this));
        players.setAdapter(this.playerAdapter);
        this.playersHeader.setChildView(playersLayout);
        this.playersHeader.setCollapsed(this.teamsHeader.isCollapsed());

        LinearLayout newsLayout = nav.findViewById(R.id.drawer_news_layout);
        this.newsHeader = nav.findViewById(R.id.header_news);
        this.newsRecycler = nav.findViewById(R.id.news_recycler);
        this.newsRecycler.setHasFixedSize(true);
        this.newsRecycler.setNestedScrollingEnabled(false);
        this.newsAdapter = new TeamFollowAdapter(activity);
        this.newsAdapter.setListener(new NewsHeaderListener(this));
        this.newsRecycler.setAdapter(this.newsAdapter);
        this.emptyText = nav.findViewById(R.id.newsEmptyTxt);
        this.newsHeader.setChildView(newsLayout);
        this.newsHeader.setCollapsed(this.playersHeader.isCollapsed());

        // Only three headers get an event listener here, and the news header gets none.
        this.leaguesHeader.setOnEventListener(new TeamsHeaderListener(this));
        this.teamsHeader.setOnEventListener(new MenuChatHandler(this));
        this.playersHeader.setOnEventListener(new MenuHeaderHandler(this));

        this.profileItem = nav.findViewById(R.id.drawer_user_profile);
        // Tag 4 sends profile taps through itemClickListener like the other tagged entries, so the
        // selection listener receives 4 after the drawer closes.
        this.profileItem.setTag(4);
        this.profileItem.setOnClickListener(this.itemClickListener);
        this.loginItem = nav.findViewById(R.id.drawer_user_login);
        this.loginItem.setOnActionListener(new UserLoginMenuItemView.LoginActionListener() {
            @Override
            public void onLoginClick() {
                activity.showLogin();
            }

            @Override
            public void onSignUpClick() {
                // Sign-up closes the drawer before showing its screen, while the other login
                // actions leave the drawer as it is.
                toggleDrawer();
                activity.showSignUp();
            }

            @Override
            public void onForgotClick() {
                activity.showForgotPassword();
            }

            @Override
            public void onLogoutClick() {
                activity.logout();
            }
        });

        // The tags given below (1, 2, 13, 3, 5, 9, 8 and later 11) are the values the selection
        // listener receives, and each tagged entry joins menuItems for highlighting.
        DrawerMenuItemViewImpl item1 = nav.findViewById(R.id.drawer_calendar);
        item1.setTag(1);
        item1.setOnClickListener(this.itemClickListener);
        this.menuItems.add(item1);

        this.matchesItem = nav.findViewById(R.id.drawer_live_matches);
        this.matchesItem.setTag(2);
        this.matchesItem.setOnClickListener(this.itemClickListener);
        this.menuItems.add(this.matchesItem);

        this.chatItem = nav.findViewById(R.id.drawer_chat);
        this.chatItem.setTag(13);
        this.chatItem.setOnClickListener(this.itemClickListener);
        this.menuItems.add(this.chatItem);

        DrawerMenuItemViewImpl item3 = nav.findViewById(R.id.drawer_leagues);
        item3.setTag(3);
        item3.setOnClickListener(this.itemClickListener);
        this.menuItems.add(item3);

        DrawerMenuItemViewImpl item5 = nav.findViewById(R.id.drawer_esports);
        item5.setTag(5);
        item5.setOnClickListener(this.itemClickListener);
        this.menuItems.add(item5);

        DrawerMenuItemViewImpl item9 = nav.findViewById(R.id.drawer_social);
        item9.setTag(9);
        item9.setOnClickListener(this.itemClickListener);
        this.menuItems.add(item9);

        DrawerMenuItemViewImpl item8 = nav.findViewById(R.id.drawer_my_account);
        item8.setTag(8);
        item8.setOnClickListener(this.itemClickListener);
        this.menuItems.add(item8);

        // Entries from here on carry no tag and act at once on tap, without waiting for the drawer
        // to close.
        this.liveItem = nav.findViewById(R.id.drawer_live);
        this.liveItem.setOnClickListener(view -> openEsports(activity, view));

        DrawerMenuItemViewImpl settingsItem = nav.findViewById(R.id.drawer_feedback);
        settingsItem.setOnClickListener(view -> {
            // Opening settings also finishes the current activity, so back does not return to it.
            activity.startActivity(new Intent(activity, SettingsActivity.class));
            activity.finish();
        });

        this.sportsItem = nav.findViewById(R.id.drawer_subscription_free);
        this.sportsDivider = nav.findViewById(R.id.divider_subscription_free);
        this.sportsItem.setOnClickListener(view -> activity.showSubscription());

        DrawerMenuItemViewImpl modChatItem = nav.findViewById(R.id.menu_settings);
        modChatItem.setOnClickListener(view -> openChat(activity, view));

        DrawerMenuItemViewImpl motogpItem = nav.findViewById(R.id.drawer_motogp);
        motogpItem.setTag(11);
        motogpItem.setOnClickListener(this.itemClickListener);
        this.menuItems.add(motogpItem);

        // addDrawerListener keeps any other registered drawer listener, such as the toggle, in
        // place alongside this one.
        drawerLayout.addDrawerListener(this.drawerListener2);
    }

    /**
     * When modChatEnabled is set, a new ModChatFragment replaces the R.id.content container and is
     * put on the back stack, so back returns to the previous content. Otherwise ModChatActivity is
     * started on top.
     */
    public void openChat(MainActivity activity, View view) {
        if (this.appState.modChatEnabled) {
            FragmentManager fm = activity.getSupportFragmentManager();
            ModChatFragment chatFragment = new ModChatFragment();
            FragmentTransaction ft = fm.beginTransaction().replace(R.id.content, chatFragment);
            ft.addToBackStack(null);
            ft.commit();
        } else {
            Intent intent = new Intent(activity, ModChatActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * Stores "false" under isThemeFootballOn before switching to the esports activity. The main
     * activity is then finished, so back does not return to it.
     */
    public void openEsports(MainActivity activity, View view) {
        this.saveSetting("isThemeFootballOn", "false");
        Intent intent = new Intent(activity, EsportsMainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Runs visibility first, then profile, which overrides the profile and login rows, and then
     * the four list sections.
     */
    public void refresh() {
        if (this.appState.destroyed)
            return;
        this.updateMenuVisibility();
        this.updateProfileVisibility();
        this.refreshLeagues();
        this.refreshTeams();
        this.refreshPlayers();
        this.refreshNews();
    }

    /**
     * Sets the news counter to the number of followed users. With none, the list is hidden and an
     * empty message is shown instead, and which message appears depends on whether the user has an
     * id.
     */
    public void refreshNews() {
        if (this.appState.destroyed)
            return;
        AppState appState = AppState.getInstance();
        this.newsHeader.setCounter(appState.user.followingUsers.size());
        this.newsAdapter.notifyDataSetChanged();
        if (this.appState.user.followingUsers.isEmpty()) {
            this.newsRecycler.setVisibility(View.GONE);
            this.emptyText.setVisibility(View.VISIBLE);
            if (this.appState.user.id.equals(""))
                this.emptyText.setText(this.activity.getResources().getString(R.string.news_empty_text_noid));
            else
                this.emptyText.setText(this.activity.getResources().getString(R.string.news_empty_text_2));
        } else {
            this.newsRecycler.setVisibility(View.VISIBLE);
            this.emptyText.setVisibility(View.GONE);
        }
    }

    public void refreshLeagues() {
        if (this.appState.destroyed)
            return;
        this.leaguesHeader.setCounter(this.appState.user.leagues.size());
        this.leagueAdapter.notifyDataSetChanged();
    }

    /**
     * The players section counts user.teams, the same list SignInHelper saves under
     * FAVORITE_PLAYERS.
     */
    public void refreshPlayers() {
        if (this.appState.destroyed)
            return;
        this.playersHeader.setCounter(this.appState.user.teams.size());
        this.playerAdapter.notifyDataSetChanged();
    }

    public void refreshTeams() {
        if (this.appState.destroyed)
            return;
        this.teamsHeader.setCounter(this.appState.user.favoriteTeams.size());
        this.teamAdapter.notifyDataSetChanged();
    }

}
