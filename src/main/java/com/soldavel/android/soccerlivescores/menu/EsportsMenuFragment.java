/*
 * Builds the esports "more" menu tab. It shows login or profile entries, a moderator chat entry, a
 * remove-ads entry, settings and a switch back to football, and each entry calls an action on the
 * host activity. onCreate captures the shared AppState session, the app settings and the host.
 * onCreateView inflates the layout, binds the menu views and attaches the click handlers. All
 * user-dependent visibility is decided in refreshMenu, which runs on every resume and whenever a
 * login, logout or ads-changed local broadcast arrives while the fragment is resumed.
 */
package com.soldavel.android.soccerlivescores.menu;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.activities.MainActivity;
import com.soldavel.android.soccerlivescores.activities.ModChatActivity;
import com.soldavel.android.soccerlivescores.analytics.Analytics;
import com.soldavel.android.soccerlivescores.billing.SubscriptionManager;
import com.soldavel.android.soccerlivescores.config.AppConfig;
import com.soldavel.android.soccerlivescores.esports.activities.EsportsMainActivity;
import com.soldavel.android.soccerlivescores.esports.activities.EsportsSettingsActivity;
import com.soldavel.android.soccerlivescores.esports.activities.EsportsUserProfileActivity;
import com.soldavel.android.soccerlivescores.fragments.ModChatFragment;
import com.soldavel.android.soccerlivescores.fragments.UserProfileFragment;
import com.soldavel.android.soccerlivescores.network.AdsUtils;
import com.soldavel.android.soccerlivescores.network.AppPreferences;
import com.soldavel.android.soccerlivescores.ui.helpers.ToolbarStyler;
import com.soldavel.android.soccerlivescores.views.StaticMenuItemView;
import com.soldavel.android.soccerlivescores.views.UserLoginMenuItemView;
import com.soldavel.android.soccerlivescores.views.UserProfileMenuItemView;

import lib.sports.live.scores.core.AppState;
import core.shared.data.app.state.model.AppSettings;

public class EsportsMenuFragment extends Fragment {

    private AppState session;
    private AppSettings settings;
    private EsportsMainActivity activity;
    /**
     * Assigned only in onCreateView, so savePreference can only be used once the view has been
     * created.
     */
    private SharedPreferences prefs;
    private UserLoginMenuItemView loginItem;
    private UserProfileMenuItemView profileItem;
    private StaticMenuItemView adsItem;
    private StaticMenuItemView chatItem;
    private StaticMenuItemView footballItem;
    private NestedScrollView scrollView;

    /**
     * Handles the three actions registered in onResume, and each one triggers the same full
     * refresh rather than a targeted update.
     */
    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast can still be delivered after the fragment is detached from its activity,
            // and refreshing then would touch views of a fragment no longer shown, so it is
            // ignored.
            if (!isAdded()) {
                return;
            }

            String action = intent.getAction();
            switch (action) {
                case "BROADCAST_ACTION_LOGIN":
                case "BROADCAST_ACTION_LOGOUT":
                case "BROADCAST_ACTION_SHOW_ADS_CHANGED":
                    refreshMenu();
                    break;
            }
        }
    };

    /**
     * Recomputes every conditional item from the current session, so it can run any number of
     * times. Login and profile are mutually exclusive: an empty user id shows login and hides
     * profile, and any other id does the reverse.
     */
    private void refreshMenu() {
        boolean isUserLoggedIn = !session.user.id.isEmpty();
        loginItem.setVisibility((isUserLoggedIn) ? View.GONE : View.VISIBLE);
        profileItem.setVisibility((isUserLoggedIn) ? View.VISIBLE : View.GONE);

        // set chat visibility
        chatItem.setVisibility((session.user.isModerator) ? View.VISIBLE : View.GONE);

        // set ads visibility
        boolean showAdsButton = SubscriptionManager.isEnabled() && session.shouldShowAds()
                && settings.monetization.removeAds.enabled;
        // The remove-ads entry needs all three conditions to hold: subscriptions enabled, the
        // session still showing ads, and the removeAds setting enabled. If any one is false, it is
        // hidden.
        adsItem.setVisibility(showAdsButton ? View.VISIBLE : View.GONE);

        // Only a visible profile item is refreshed; when logged out it stays hidden and untouched.
        if (isUserLoggedIn) {
            profileItem.refresh();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.session = AppState.getInstance();
        this.settings = AppConfig.getInstance().getSettings();
        // The cast requires the host to be an EsportsMainActivity, and any other host makes it
        // throw ClassCastException. Every handler below calls methods of that type through this
        // field.
        this.activity = (EsportsMainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.maintab_esports_more, container, false);

        setupToolbar(rootView);

        // A private preferences file separate from the default preferences; savePreference writes
        // into it.
        this.prefs = activity.getSharedPreferences(
                "EsportsSharedPreferences", Activity.MODE_PRIVATE);

        loginItem = (UserLoginMenuItemView) rootView.findViewById(R.id.listitem_user_login);
        profileItem = (UserProfileMenuItemView) rootView.findViewById(R.id.listitem_user_profile);
        RelativeLayout settingsItem = (StaticMenuItemView) rootView.findViewById(R.id.listitem_action_settings);
        footballItem = (StaticMenuItemView) rootView.findViewById(R.id.listitem_switch_to_football);
        adsItem = (StaticMenuItemView) rootView.findViewById(R.id.listitem_action_removead);
        chatItem = (StaticMenuItemView) rootView.findViewById(R.id.listitem_action_chat);
        scrollView = (NestedScrollView) rootView.findViewById(R.id.menuscroll);

        // Only non-default themes get the gradient; the default theme keeps the background the
        // layout declares.
        if (AppPreferences.isNonDefaultTheme(getContext())) {
            scrollView.setBackground(getContext().getResources().getDrawable(R.drawable.custom_theme_gradient_background));
        }

        // Each login option delegates straight to the host activity, which runs the login and
        // registration flows.
        loginItem.setOnActionListener(new UserLoginMenuItemView.LoginActionListener() {
            @Override
            public void onLoginSelected() {
                activity.showLogin();
            }

            @Override
            public void onRegisterSelected() {
                activity.showRegistration();
            }

            @Override
            public void onFacebookLoginSelected() {
                activity.startFacebookLogin();
            }

            @Override
            public void onGoogleLoginSelected() {
                activity.startGoogleLogin();
            }
        });

        profileItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On large screens the profile replaces the main content container inside the same
                // activity. On phones a separate activity opens, receiving the user id and name as
                // extras.
                if (session.largeScreen) {
                    UserProfileFragment.openUserProfileFragment(activity.getSupportFragmentManager(), R.id.layout_main_content_fragment_container,
                            session.user.id, session.user.name, true, true);
                } else {
                    Intent userProfileIntent = new Intent(activity, EsportsUserProfileActivity.class);
                    userProfileIntent.putExtra("INTENT_EXTRA_USER_HASH", session.user.id);
                    userProfileIntent.putExtra("INTENT_EXTRA_USER_NAME", session.user.name);
                    activity.startActivity(userProfileIntent);
                }
            }
        });

        settingsItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Settings opens as a new activity and the host is finished, so the esports menu
                // is no longer underneath it in the task.
                startActivity(new Intent(activity, EsportsSettingsActivity.class));
                activity.finish();
            }
        });

        adsItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.openRemoveAds();
            }
        });

        chatItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the profile handler: tablets swap a new ModChatFragment into the content
                // container, and phones start ModChatActivity.
                if (session.largeScreen) { // tablet
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    ModChatFragment fragmentToOpen = new ModChatFragment();
                    // AdsUtils.prepare is given the fragment manager before the transaction
                    // begins.
                    AdsUtils.prepare(fragmentManager);
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(
                            R.id.layout_main_content_fragment_container,
                            fragmentToOpen);
                    // Adding to the back stack lets the back button restore the previous content
                    // fragment instead of leaving the activity.
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                } else { // phone
                    Intent modChatIntent = new Intent(activity, ModChatActivity.class);
                    activity.startActivity(modChatIntent);
                }
            }
        });

        footballItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switch back to football theme
                savePreference("isThemeFootballOn", "true");
                // The flag is written as the string "true" into the esports preferences file
                // before MainActivity starts. The extra tells MainActivity the launch came from
                // esports, and finishing the host removes the esports screen from the task.
                final Intent intent = new Intent(activity, MainActivity.class);
                intent.putExtra("INTENT_FROM_ESPORTS", true);
                startActivity(intent);
                activity.finish();
            }
        });

        // The second guest separator is shown only on phones, and both branches set it explicitly.
        View guestMenuItemSeperator = rootView.findViewById(R.id.menu_guest_separator_2);
        if (session.largeScreen) {
            guestMenuItemSeperator.setVisibility(View.GONE);
        }
        else {
            guestMenuItemSeperator.setVisibility(View.VISIBLE);
        }

        return rootView;
    }

    private void setupToolbar(View rootView) {
        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.ui_toolbar);
        // The navigation icon behaves like the system back button of the host activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.onBackPressed();
            }
        });
        toolbar.setTitle(getString(R.string.menu_more));
        // An empty subtitle clears any subtitle the toolbar may already carry.
        toolbar.setSubtitle("");
        ToolbarStyler.apply(activity, toolbar);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so broadcasts only reach refreshMenu while the
        // fragment is resumed.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(loginReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume reports the screen to analytics as "TabMore".
        Analytics.trackScreen(activity, "TabMore");

        // Refreshing before registering picks up any login, logout or ads change that happened
        // while the receiver was unregistered.
        refreshMenu();

        IntentFilter filter = new IntentFilter();
        filter.addAction("BROADCAST_ACTION_LOGIN");
        filter.addAction("BROADCAST_ACTION_LOGOUT");
        filter.addAction("BROADCAST_ACTION_SHOW_ADS_CHANGED");
        LocalBroadcastManager.getInstance(activity).registerReceiver(loginReceiver, filter);
    }

    /**
     * Replaces whatever is stored under keyname with a string value. The remove and put share one
     * editor, so only the new value remains. commit writes synchronously before returning, which
     * is why the football switch can rely on the value being stored before it starts MainActivity.
     */
    public void savePreference(String keyname, String value) {

        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(keyname);
        editor.putString(keyname, value);
        editor.commit();
    }

}
