/*
 * Sign-in screen offering Google, Facebook, email and account-picker buttons. Provider sign-in is
 * delegated to SignInHelper, which onCreate builds with loginCallback and which also receives this
 * fragment's activity results. On success, the callback broadcasts BROADCAST_ACTION_LOGIN and then
 * closes the screen. On large screens it pops the LOGIN_BS_TAG back-stack entry; inside
 * UserLoginActivity it finishes the activity. onResume finishes the host activity whenever the
 * user already has an id.
 */
package com.soldavel.android.soccerlivescores.fragments;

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
import com.soldavel.android.soccerlivescores.network.AppPreferences;
import com.soldavel.android.soccerlivescores.network.SignInHelper;
import com.soldavel.android.soccerlivescores.analytics.Analytics;
import lib.sports.live.scores.core.AppState;

public class LoginFragment extends Fragment {
  private AppState appState;
  private FragmentActivity activity;
  private SignInHelper signInHelper;

  /**
   * Ignored once the fragment is detached, since getContext and getFragmentManager need an
   * attached fragment.
   */
  private SignInHelper.SignInCallback loginCallback = new SignInHelper.SignInCallback() {
    @Override public void onSuccess() {
      if (!isAdded()) {
        return;
      }

      // Sent before the screen closes, so local listeners learn of the login first.
      LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("BROADCAST_ACTION_LOGIN"));

      if (appState.largeScreen) {
        // Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, so the named entry is popped
        // together with everything above it, including a LoginFragment2 pushed under the same
        // name.
        getFragmentManager().popBackStackImmediate("LOGIN_BS_TAG", 1);
      } else if (activity instanceof UserLoginActivity) {
        // Finishes the host only when it is a UserLoginActivity; other phone hosts stay open.
        activity.finish();
      }
    }

    @Override public void onFailure() {

    }
  };

  /**
   * Replaces the container's content with a new LoginFragment and returns it. With useBS the
   * transaction is named LOGIN_BS_TAG, so back returns to the previous screen and the success
   * callback can pop it. Without useBS, no back-stack entry is added.
   */
  public static LoginFragment addLoginFragment(FragmentManager fragmentManager, int containerId, boolean useBS) {
    LoginFragment fragment = new LoginFragment();

    if (useBS) {
      // Any earlier login entries are popped first, so repeated calls do not stack login screens.
      // This pop is queued ahead of the commit below and runs before it.
      fragmentManager.popBackStack("LOGIN_BS_TAG", 1);
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      transaction.replace(containerId, fragment);
      transaction.addToBackStack("LOGIN_BS_TAG");
      transaction.commit();
    } else {
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      transaction.replace(containerId, fragment);
      transaction.commit();
    }
    return fragment;
  }

  private void setupToolbar(View v) {
    Toolbar toolbar = (Toolbar) v.findViewById(R.id.toolbar);
    // Direction 2 is ARROW_DIRECTION_START and progress 1.0 draws a full back arrow.
    DrawerArrowDrawable drawable = new DrawerArrowDrawable(activity);
    drawable.setDirection(2);
    drawable.setProgress(1.0f);
    toolbar.setNavigationIcon(drawable);
    toolbar.getMenu().clear();

    // The arrow acts like the system back button for the host activity.
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        activity.onBackPressed();
      }
    });

    toolbar.setTitle("");
    toolbar.setSubtitle("");
  }

  /**
   * Forwards results so SignInHelper can finish sign-in flows started from this fragment. After
   * onDestroy clears the helper, results are ignored.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (signInHelper != null) {
      signInHelper.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    appState = AppState.getInstance();
    activity = getActivity();
    appState.isMainScreenActive = Boolean.FALSE;

    // Built in onCreate so it exists before any button in onCreateView can use it.
    signInHelper = new SignInHelper(this, appState, loginCallback);

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
    View v = inflater.inflate(R.layout.fragment_login, container, false);

    setupToolbar(v);
    FrameLayout mainFrame = (FrameLayout) v.findViewById(R.id.login_fragment_container);

    // The background colour follows the theme preference.
    if (!AppPreferences.isNonDefaultTheme(getContext())) {
      mainFrame.setBackgroundColor(activity.getBaseContext()
          .getResources()
          .getColor(R.color.application_background_color));
    } else {
      mainFrame.setBackgroundColor(activity.getBaseContext()
          .getResources()
          .getColor(R.color.application_background_color_180));
    }

    View googleLoginButton = v.findViewById(R.id.login_google_button);
    googleLoginButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        signInHelper.launchGoogleSignIn();
      }
    });

    View fbLoginButton = v.findViewById(R.id.login_fb_button);
    fbLoginButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        signInHelper.showFacebookLogin();
      }
    });

    // On large screens the email form replaces this fragment inside the same container under the
    // LOGIN_BS_TAG name. Elsewhere it opens MailLoginActivity.
    View emailSignInBtn = v.findViewById(R.id.email_sign_in_button);
    emailSignInBtn.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (appState.largeScreen) {
          LoginFragment2 fragment = new LoginFragment2();
          FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
          // Uses the container passed to onCreateView, so that container must be non-null when
          // this button is clicked.
          fragmentTransaction.replace(container.getId(), fragment);
          fragmentTransaction.addToBackStack("LOGIN_BS_TAG");
          fragmentTransaction.commit();
        } else {
          Intent start = new Intent(activity, MailLoginActivity.class);
          startActivity(start);
        }
      }
    });

    View alterLoginButton = v.findViewById(R.id.alter_login_btn);
    alterLoginButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        signInHelper.launchAccountPicker();
      }
    });

    return v;
  }

  /**
   * Closes any dialogs the helper still shows and drops it, so onActivityResult afterwards does
   * nothing.
   */
  @Override public void onDestroy() {
    super.onDestroy();
    if (signInHelper != null) {
      signInHelper.dismissDialogs();
      signInHelper = null;
    }
  }

  /**
   * Records the screen view and closes the host activity if someone is already signed in.
   */
  @Override
  public void onResume() {
    super.onResume();
    Analytics.trackScreen(activity, "UserLogin");
    // A non-empty user id counts as signed in. This finishes the host activity whatever it is,
    // including on large screens.
    if (!appState.user.id.isEmpty()) {
      activity.finish();
    }
  }
}
