/*
 * Moderator chat screen that inflates its layout, shows a back-arrow toolbar and tints the content
 * background by theme. It hosts a ChatView, which is initialised with "0", an empty string and the
 * listener field. onCreate caches the activity and its support fragment manager, and the toolbar
 * and the user-click handling use them later, so onCreate must run before onCreateView. The chat
 * view is paused and resumed along with the fragment. A click on a user opens that user's profile.
 */
package com.soldavel.android.soccerlivescores.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.activities.UserProfileActivity;
import com.soldavel.android.soccerlivescores.analytics.Analytics;
import com.soldavel.android.soccerlivescores.network.AppPreferences;
import com.soldavel.android.soccerlivescores.views.ChatView;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.Event;
import lib.sports.live.scores.core.model.League;

public class ModChatFragment extends Fragment
{
    private AppState appState;
    private FragmentActivity activity;
    private FragmentManager fragmentManager;

    private View rootView;
    private ChatView chatView;

    /**
     * Shows the toolbar and gives it a drawer-arrow icon at full progress, which draws it as an
     * arrow. Tapping the icon runs the activity's back handling.
     */
    private void setupToolbar() {
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);

        DrawerArrowDrawable drawerArrow = new DrawerArrowDrawable(activity);
        drawerArrow.setDirection(2);
        drawerArrow.setProgress(1.0f);

        toolbar.setNavigationIcon(drawerArrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });

        toolbar.setTitle("Moderator Chat");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appState = AppState.getInstance();

        activity = getActivity();
        fragmentManager = activity.getSupportFragmentManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_mod_chat, container, false);

        setupToolbar();

        LinearLayout container2 = rootView.findViewById(R.id.mod_chat_container);
        // The default theme uses the theme 1 content colour, and every other theme uses the theme
        // 2 colour.
        if (!AppPreferences.isNonDefaultTheme(getContext())) {
            container2.setBackgroundColor(activity.getBaseContext().getResources().getColor(R.color.theme_1_bg_content));
        } else {
            container2.setBackgroundColor(activity.getBaseContext().getResources().getColor(R.color.theme_2_bg_content));
        }

        this.chatView = (ChatView)rootView.findViewById(R.id.chat_view);
        // chatListener is a field initialised during construction, so it is already set when this
        // runs.
        this.chatView.init("0", "", chatListener);
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();

        // chatView is only assigned in onCreateView, so this method and onResume depend on the
        // view having been created.
        chatView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();

        Analytics.trackScreen(activity, "ModChat");

        chatView.resume();
    }

    private ChatView.ChatListener chatListener = new ChatView.ChatListener() {
        @Override
        public void onUserClick(String userHash, String userName) {
            // On large screens the profile opens as a fragment in the R.id.container slot, through
            // the cached fragment manager. Otherwise a UserProfileActivity is started, with the
            // hash and the name passed as intent extras.
            if (appState.largeScreen) {
                UserProfileFragment.openUserProfileFragment(fragmentManager, R.id.container, userHash, userName, true, false);
            } else {
                Intent intent = new Intent(activity, UserProfileActivity.class);
                intent.putExtra("INTENT_EXTRA_USER_HASH", userHash);
                intent.putExtra("INTENT_EXTRA_USER_NAME", userName);
                activity.startActivity(intent);
            }
        }

        @Override
        public void onCurrentUserClick() {
            // A click on the signed-in user takes the same path, using the id and name stored in
            // the app state.
            onUserClick(appState.user.id, appState.user.name);
        }

        @Override
        public void onMatchClick(League league, Event event) {

        }

        @Override
        public void onDismiss() {

        }
    };
}
