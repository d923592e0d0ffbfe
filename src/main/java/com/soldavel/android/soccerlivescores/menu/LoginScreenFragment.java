/*
 * Shows a sign-in screen with Facebook, Google, Google account picker and e-mail options. The
 * social flows go through a SignInHelper built in onCreate from this fragment, the shared AppState
 * and loginListener. Activity results are forwarded to that helper, and onDestroy dismisses its
 * dialogs and drops it, which is why both places check for null. On large screens the e-mail
 * button swaps LoginFragment2 into the same container under the back-stack name LOGIN_BS_TAG; on
 * other screens it starts MailLoginActivity. A successful sign-in sends a local login broadcast
 * and closes the screen, either by popping that back-stack entry or by finishing
 * UserLoginActivity.
 */
package com.soldavel.android.soccerlivescores.menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.activities.MailLoginActivity;
import com.soldavel.android.soccerlivescores.activities.UserLoginActivity;
import com.soldavel.android.soccerlivescores.fragments.LoginFragment2;
import com.soldavel.android.soccerlivescores.network.AppPreferences;
import com.soldavel.android.soccerlivescores.network.SignInHelper;
import com.soldavel.android.soccerlivescores.analytics.Analytics;

import lib.sports.live.scores.core.AppState;

public class LoginScreenFragment extends Fragment {

    private AppState appState;
    private SignInHelper loginHelper;
    /**
     * Captured once in onCreate; the click handlers, toolbar setup and login callback all use it
     * later instead of calling getActivity() again.
     */
    private FragmentActivity hostActivity;

    
    /**
     * LifeCycle
     **/

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (loginHelper != null) {
            // requestCode is passed through unchecked, so the helper is left to match it to one of
            // its sign-in flows.
            loginHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appState = AppState.getInstance();
        hostActivity = getActivity();
        loginHelper = new SignInHelper(this, appState, loginListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_login_new_screen, container, false);

        setupToolbar(view);

        FrameLayout layoutChanger = view.findViewById(R.id.layout_container_new);

        // The default theme gets a plain white background, and any other theme uses
        // white_page_tab.
        if (!AppPreferences.isNonDefaultTheme(getContext())) {
            layoutChanger.setBackgroundColor(hostActivity.getBaseContext().getResources().getColor(R.color.white));
        } else {
            layoutChanger.setBackgroundColor(hostActivity.getBaseContext().getResources().getColor(R.color.white_page_tab));
        }

        view.findViewById(R.id.facebook_login_button_new).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginHelper.showFacebookLogin();
            }
        });

        view.findViewById(R.id.google_login_button_new).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginHelper.launchGoogleSignIn();
            }
        });

        View loginButton = view.findViewById(R.id.login_button_new);

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (appState.largeScreen) {
                    LoginFragment2 fragment = new LoginFragment2();
                    FragmentTransaction mFragmentTransaction = hostActivity.getSupportFragmentManager().beginTransaction();
                    // container is the ViewGroup given to onCreateView, so LoginFragment2 takes
                    // this fragment's slot; the back-stack name must match the one popped in
                    // onSuccess.
                    mFragmentTransaction.replace(container.getId(), fragment);
                    mFragmentTransaction.addToBackStack("LOGIN_BS_TAG");
                    mFragmentTransaction.commit();
                } else {
                    Intent intent = new Intent(hostActivity, MailLoginActivity.class);
                    LoginScreenFragment.this.startActivity(intent);
                }
            }
        });

        view.findViewById(R.id.google_account_button_new).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginHelper.launchAccountPicker();
            }
        });

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loginHelper != null) {
            loginHelper.dismissDialogs();
            // Nulling the helper stops later activity results from reaching it once its dialogs
            // are gone.
            loginHelper = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        Analytics.trackScreen(hostActivity, "UserLogin");
        // Any stored account ends the login screen on resume, including one added while another
        // screen was in front.
        if(!appState.accountState.accounts.isEmpty()){
            hostActivity.finish();
        }
    }

    
    /**
     * Views
     **/

    private void setupToolbar(View rootView) {
        final Toolbar toolbar = rootView.findViewById(R.id.buy_toolbar);
        final DrawerArrowDrawable drawerArrowDrawable = new DrawerArrowDrawable(hostActivity);
        drawerArrowDrawable.setDirection(DrawerArrowDrawable.ARROW_DIRECTION_START);
        // Progress 1 draws the drawer icon fully turned into a back arrow, and tapping it goes
        // through the activity's back handling.
        drawerArrowDrawable.setProgress(1f);
        toolbar.setNavigationIcon(drawerArrowDrawable);
        toolbar.getMenu().clear();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hostActivity.onBackPressed();
            }
        });
        toolbar.setTitle("");
        toolbar.setSubtitle("");
    }


    /**
     * Helpers
     **/

    private SignInHelper.SignInCallback loginListener = new SignInHelper.SignInCallback() {

        @Override
        public void onSuccess() {
            // The callback can arrive after the fragment is detached; returning early avoids
            // calling getContext() and getFragmentManager() without a host.
            if (!isAdded())
                return;
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("BROADCAST_ACTION_LOGIN"));
            // The inclusive pop removes the LOGIN_BS_TAG entry added by the e-mail button and
            // anything above it; if that entry was never added, nothing is popped.
            if (appState.largeScreen) {
                getFragmentManager().popBackStack("LOGIN_BS_TAG", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            } else if (hostActivity instanceof UserLoginActivity) {
                hostActivity.finish();
            }
        }

        // Failures are ignored, leaving the screen unchanged.
        @Override
        public void onFailure() {
        }

    };
}
