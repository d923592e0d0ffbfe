/*
 * Hosts the side drawer and swaps a screen fragment into R.id.content for each numbered drawer
 * section. Picks arrive from the drawer's listener, the favourites and watchlist rows, or a
 * navigation broadcast; all go through onItemSelected, which maps the number to a fragment and
 * records it as the selected section. Local broadcasts and incoming intents trigger drawer
 * refreshes, subscription checks, a return to scores after logout, or opening a match from a
 * notification. The static restartFlag, set elsewhere, makes the next onResume rebuild the
 * activity. The receiver registered in onCreate is unregistered in onDestroy.
 */
package com.soldavel.android.soccerlivescores.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.navigation.NavigationView;
import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.billing.SubscriptionManager;
import com.soldavel.android.soccerlivescores.disclaimer.LeaderboardFragment;
import com.soldavel.android.soccerlivescores.fragments.FavouritesFragment;
import com.soldavel.android.soccerlivescores.fragments.LeaguesListFragment;
import com.soldavel.android.soccerlivescores.fragments.LiveScoresFragment;
import com.soldavel.android.soccerlivescores.fragments.ModChatFragment;
import com.soldavel.android.soccerlivescores.fragments.QuizFragment;
import com.soldavel.android.soccerlivescores.fragments.ScoresFragment;
import com.soldavel.android.soccerlivescores.fragments.StandingsFragment;
import com.soldavel.android.soccerlivescores.fragments.UserProfileFragment;
import com.soldavel.android.soccerlivescores.fragments.WatchlistFragment;
import com.soldavel.android.soccerlivescores.network.NavigationDrawerHelper;
import com.soldavel.android.soccerlivescores.network.SignInHelper;
import com.soldavel.android.soccerlivescores.notifications.NotificationHelper;
import com.soldavel.android.soccerlivescores.views.dialogs.SubscriptionsDialog;

import lib.sports.live.scores.core.AppState;

/**
 * The launcher: the side drawer and the main screens, which replace R.id.content. The drawer's
 * sections (NavigationDrawerHelper tags) pick the screen; notifications open a match.
 */
public class MainActivity extends ApplicationBaseActivity implements NavigationDrawerHelper.MenuItemSelectionListener {
    /** Set by the settings when a change needs the main screen to be built again. */
    public static int restartFlag = 0;

    private DrawerLayout drawerLayout;
    private NavigationDrawerHelper drawerHelper;
    private DrawerArrowDrawable materialMenuDrawable;
    private SignInHelper signInHelper;
    private SubscriptionManager subscriptionManager;
    private View progressView;
    /**
     * Starts at 1 (scores). The logout broadcast reads it to tell whether the profile screen
     * (section 4) is showing.
     */
    private int selectedSection = 1;

    /**
     * Navigation and maintenance return early. Every other registered action (login, logout,
     * side-menu reload, favourite team, player or league) ends in drawerHelper.refresh().
     */
    private final BroadcastReceiver drawerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // a list's "all leagues" row (NavigationAdapter) asks for a drawer section by its tag
            if ("BROADCAST_ACTION_NAVIGATION".equals(intent.getAction())) {
                // A missing extra gives 0, which sectionFragment maps to null, so nothing changes.
                onItemSelected(intent.getIntExtra("BROADCAST_DATA_NAVIGATION_ID", 0));
                return;
            }
            // the server's config was loaded (ConfigSyncTask): it may offer the subscriptions now
            if ("BROADCAST_ACTION_MAINTENANCE".equals(intent.getAction())) {
                subscriptionManager.refreshSubscriptionStatus();
                return;
            }
            // a profile that signed out here (UserProfileFragment.openLogin) gives way to the scores
            if ("BROADCAST_ACTION_LOGOUT".equals(intent.getAction()) && selectedSection == 4) {
                // The drawer is still refreshed below, after the switch to scores.
                onItemSelected(1);
            }
            drawerHelper.refresh();
        }
    };

    /**
     * drawerHelper must be set up before the receiver is registered and before onItemSelected
     * runs, because setSelectedSection calls its highlightMenuItem.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        progressView = findViewById(R.id.main_progress);
        drawerLayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        materialMenuDrawable = new DrawerArrowDrawable(this);
        drawerHelper = new NavigationDrawerHelper();
        drawerHelper.setUp(this, drawerLayout, navigationView);
        drawerHelper.setSelectionListener(this);
        // the favourites and the watchlist are sections of their own (tags 6 and 7); the selection
        // of followed teams and leagues opens over the main screen
        for (int[] row : new int[][] {{R.id.drawer_favourites, 6}, {R.id.drawer_watchlist, 7}}) {
            // Each listener captures its own row's section number; for example, a tap on the
            // watchlist row calls onItemSelected(7), which shows WatchlistFragment.
            final int section = row[1];
            View item = navigationView.findViewById(row[0]);
            item.setTag(section);
            item.setOnClickListener(v -> {
                drawerLayout.closeDrawers();
                onItemSelected(section);
            });
        }
        // Opens a separate activity rather than replacing the content, so selectedSection and the
        // highlight stay as they were.
        navigationView.findViewById(R.id.drawer_my_selection).setOnClickListener(v -> {
            drawerLayout.closeDrawers();
            startActivity(new Intent(this, MySelectionActivity.class));
        });
        // A successful sign-in only refreshes the drawer; a failure is silently ignored.
        signInHelper = new SignInHelper(this, AppState.getInstance(), new SignInHelper.SignInCallback() {
            @Override
            public void onSuccess() {
                drawerHelper.refresh();
            }

            @Override
            public void onFailure() {
            }
        });
        subscriptionManager = new SubscriptionManager(this);

        // Eight actions are registered. Only navigation and maintenance are handled specially; the
        // rest just refresh the drawer.
        IntentFilter filter = new IntentFilter();
        filter.addAction("BROADCAST_ACTION_LOGIN");
        filter.addAction("BROADCAST_ACTION_LOGOUT");
        filter.addAction("BROADCAST_ACTION_RELOAD_SIDE_MENU");
        filter.addAction("BROADCAST_ACTION_FAVORITE_TEAM");
        filter.addAction("BROADCAST_ACTION_FAVORITE_PLAYER");
        filter.addAction("BROADCAST_ACTION_FAVORITE_LEAGUE");
        filter.addAction("BROADCAST_ACTION_NAVIGATION");
        filter.addAction("BROADCAST_ACTION_MAINTENANCE");
        // Registered with this activity; onDestroy unregisters it before super, so broadcasts stop
        // reaching a destroyed activity.
        LocalBroadcastManager.getInstance(this).registerReceiver(drawerReceiver, filter);

        // A screen made again (a rotation) has handled its intent already.
        if (savedInstanceState == null) {
            // Scores are put in place first, so a match opened by handleIntent starts on top of a
            // filled main screen.
            onItemSelected(1);
            handleIntent(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that a later getIntent() returns this latest intent, not the one that first
        // created the activity.
        setIntent(intent);
        handleIntent(intent);
    }

    /**
     * A notification or the widget opens the match it is about; a login, logout or the way back
     * from esports rebuilds the drawer.
     */
    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        if (intent.getBooleanExtra("INTENT_FROM_ESPORTS", false)) {
            // The preference is written as the string "true", not as a boolean.
            getSharedPreferences("EsportsSharedPreferences", MODE_PRIVATE).edit().putString("isThemeFootballOn", "true").apply();
        }
        if (intent.getBooleanExtra("INTENT_FROM_LOGIN_OR_LOGOUT", false) || intent.getBooleanExtra("INTENT_FROM_ESPORTS", false)) {
            drawerHelper.refresh();
        }
        if (intent.getBooleanExtra("INTENT_FROM_NOTIFICATION_OR_WIDGET", false)) {
            NotificationHelper.EventParams params = (NotificationHelper.EventParams) intent.getSerializableExtra("INTENT_EXTRA_NOTIFICATION_EVENT_PARAMS");
            // With no params or an empty event id, nothing opens and the main screen stays as it
            // is.
            if (params != null && params.eventId != null && !params.eventId.isEmpty()) {
                Intent detail = new Intent(this, LoadEventDetailActivity.class);
                detail.putExtra("eventId", params.eventId);
                startActivity(detail);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        drawerHelper.refresh();
        // a remove-ads subscription bought or ended meanwhile (the store's answer decides)
        subscriptionManager.refreshSubscriptionStatus();
        // The flag is cleared before recreate(); otherwise the rebuilt activity's onResume would
        // see it still set and recreate again, endlessly.
        if (restartFlag != 0) {
            restartFlag = 0;
            recreate();
        }
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(drawerReceiver);
        signInHelper.dismissDialogs();
        subscriptionManager.disconnect();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the sign-in flows that signInHelper launched receive their results here.
        signInHelper.onActivityResult(requestCode, resultCode, data);
    }

    /** A drawer section was picked: its screen replaces the content. */
    @Override
    public void onItemSelected(int section) {
        // A null fragment (esports, or an unmapped number such as 10 or 12) leaves both the
        // content and the selected section unchanged.
        Fragment fragment = sectionFragment(section);
        if (fragment == null) {
            return;
        }
        setSelectedSection(section);
        // replace() drops whatever fragment held R.id.content. commit() is asynchronous, so the
        // new screen appears after this method returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
    }

    private Fragment sectionFragment(int section) {
        switch (section) {
            case 1:
                return new ScoresFragment();
            case 2:
                return new StandingsFragment();
            case 3:
                return new LeaguesListFragment();
            case 4:
                UserProfileFragment profile = new UserProfileFragment();
                Bundle args = new Bundle();
                // The profile's arguments are read from the current AppState user when the section
                // is picked; the user's id is passed as the hash.
                args.putString("INTENT_EXTRA_USER_HASH", AppState.getInstance().user.id);
                args.putString("INTENT_EXTRA_USER_NAME", AppState.getInstance().user.name);
                profile.setArguments(args);
                return profile;
            case 5:
                // esports is a screen of its own, opened as the drawer's live row opens it
                drawerHelper.openEsports(this, null);
                return null;
            case 6:
                return new FavouritesFragment();
            case 7:
                return new WatchlistFragment();
            case 8:
                return new LeaderboardFragment();
            case 9:
                return new LiveScoresFragment();
            case 11:
                return new QuizFragment(this);
            case 13:
                return new ModChatFragment();
            default:
                return null;
        }
    }

    public void setSelectedSection(int section) {
        selectedSection = section;
        // Keeps the field and the drawer's highlighted row in step; both are read later.
        drawerHelper.highlightMenuItem(section);
    }

    public void showLogin() {
        startActivity(new Intent(this, UserLoginActivity.class));
    }

    public void showSignUp() {
        // Sign-up, forgotten password, email login and register all open the same
        // MailLoginActivity.
        startActivity(new Intent(this, MailLoginActivity.class));
    }

    public void showForgotPassword() {
        startActivity(new Intent(this, MailLoginActivity.class));
    }

    public void loginWithGoogle() {
        signInHelper.launchGoogleSignIn();
    }

    public void loginWithFacebook() {
        signInHelper.showFacebookLogin();
    }

    public void loginWithEmail() {
        startActivity(new Intent(this, MailLoginActivity.class));
    }

    public void register() {
        startActivity(new Intent(this, MailLoginActivity.class));
    }

    /** Signs the user out and starts the main screen again, logged out. */
    public void logout() {
        SignInHelper.logOut(this, true);
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("INTENT_FROM_LOGIN_OR_LOGOUT", true);
        // The started MainActivity carries INTENT_FROM_LOGIN_OR_LOGOUT, so its handleIntent
        // refreshes the drawer for the signed-out state; finish() closes this instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    public void showSubscription() {
        new SubscriptionsDialog(this, subscriptionManager).show();
    }

    public void showRemoveAdsPurchase() {
        // Remove-ads has no flow of its own; it shows the same subscriptions dialog.
        showSubscription();
    }

    public void showProgress(boolean show) {
        // GONE rather than INVISIBLE, so the hidden progress view takes no layout space.
        progressView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public DrawerArrowDrawable getMaterialMenuDrawable() {
        return materialMenuDrawable;
    }
}
