/*
 * Email sign-in screen. A tap first checks the email with the API on a background task. A "1"
 * reply means the address is taken, so the user is asked for a password. A "2" reply hands the
 * email to the sign-in helper, whose callback closes the screen. On success large screens pop the
 * login back-stack entry, while login activities finish and may first open the featured screen.
 */
package com.soldavel.android.soccerlivescores.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.activities.MailLoginActivity;
import com.soldavel.android.soccerlivescores.activities.NewFeturedsActivity;
import com.soldavel.android.soccerlivescores.activities.UserLoginActivity;
import com.soldavel.android.soccerlivescores.analytics.Analytics;
import com.soldavel.android.soccerlivescores.network.ApiClient;
import com.soldavel.android.soccerlivescores.network.AppPreferences;
import com.soldavel.android.soccerlivescores.network.SignInHelper;
import com.soldavel.android.soccerlivescores.views.dialogs.LoadingDialog;
import com.soldavel.android.soccerlivescores.views.dialogs.MessageDialog;
import lib.sports.live.scores.core.AppState;

import java.util.ArrayList;

@SuppressWarnings({"WeakerAccess", "unused"})
public class LoginFragment2 extends Fragment {
  private LoadingDialog progressDialog = null;
  private AppState appState;
  private FragmentActivity activity;

  String email = "", password = "";
  private EditText emailField;
  private EditText passwordField;


  // Status codes compared with the first element of the API reply.
  private String successCode = "1";
  private String failCode = "2";

  /*--------------------------- User Loader ---------------------------*/

  private SignInHelper userLoader;
  // Dismisses the loading dialog before the isAdded check so it closes even after detachment.
  private SignInHelper.SignInCallback userLoginCallback = new SignInHelper.SignInCallback () {
    @Override
    public void onSuccess() {
      if (progressDialog != null) progressDialog.dismiss();
      if (!isAdded()) return;
      if (appState.largeScreen) {
        // Pops every entry down to and including the one tagged for login, returning to the screen
        // beneath it.
        getFragmentManager().popBackStack("LOGIN_BS_TAG", androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
      } else if (activity instanceof MailLoginActivity || activity instanceof UserLoginActivity) {
        // Users with no favorite teams are sent to the featured screen before the login activity
        // finishes. Other host activities are left open.
        if (appState.user.favoriteTeams.size() > 0) {
          activity.finish();
        } else {
          startActivity(new Intent(getContext(), NewFeturedsActivity.class));
          activity.finish();
        }
      }
    }

    @Override
    public void onFailure() {
      if (progressDialog != null) progressDialog.dismiss();
    }
  };

  private void hideKeyboard(View rootView){
    if(rootView == null) return;
    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm != null)
      imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
  }

  private void setupToolbar(final Activity hostActivity, ViewGroup container, final View rootView) {
    final Toolbar toolbar = rootView.findViewById(R.id.toolbar_login);

    DrawerArrowDrawable arrowDrawable = new DrawerArrowDrawable(hostActivity);
    // Progress 1 draws the fully morphed arrow instead of the three-line icon.
    arrowDrawable.setDirection(2);
    arrowDrawable.setProgress(1);
    toolbar.setNavigationIcon(arrowDrawable);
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

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);


    appState = AppState.getInstance();

    activity = getActivity();

    userLoader = new SignInHelper(this, appState, userLoginCallback);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
    View rootView = inflater.inflate(R.layout.fragment_login_restyled, container, false);
    setupToolbar(activity, container, rootView);
    RelativeLayout mainLayout = (RelativeLayout) rootView.findViewById(R.id.login_layout);
    // Background color follows the theme: accent light for the default theme, dark maroon
    // otherwise.
    if (!AppPreferences.isNonDefaultTheme(getContext()))
      mainLayout.setBackgroundColor(activity.getBaseContext().getResources().getColor(R.color.colorAccentLight));
    else
      mainLayout.setBackgroundColor(activity.getBaseContext().getResources().getColor(R.color.colorPrimaryDarkMaroon));

    /*--------------------------- PRIVACY AGREEMENT TEXT VIEW ---------------------------*/
    String privacyTextString = activity.getString(R.string.sign_in_agreement_text);
    // The agreement string must contain a '#'-delimited part, or index 1 is out of bounds. For
    // "Read our #Privacy Policy# now", the middle part "Privacy Policy" becomes a link and both
    // '#' become spaces. Every occurrence of that text is wrapped.
    String[] privacySubStrings = privacyTextString.split("#");
    String privacyHrefText = "<a href=\"http://company.example/privacypolicy\">" + privacySubStrings[1] + "</a>";
    privacyTextString = privacyTextString.replace(privacySubStrings[1], privacyHrefText);
    privacyTextString = privacyTextString.replace("#", " ");

    TextView privacyText = (TextView) rootView.findViewById(R.id.text_privacy_agreement);
    privacyText.setText(Html.fromHtml(privacyTextString));
    // Without a link movement method the anchor is styled but not clickable.
    privacyText.setMovementMethod(LinkMovementMethod.getInstance());

    emailField = (EditText) rootView.findViewById(R.id.edit_email);
    passwordField = (EditText) rootView.findViewById(R.id.edit_password);
    emailField.requestFocus();
    showKeyboard();
    progressDialog = new LoadingDialog(activity, activity.getResources().getString(R.string.please_wait));

    emailField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // On Enter or IME Next with an invalid email, the error is shown and the event consumed so
        // focus stays; otherwise returning false keeps default handling.
        if (((keyEvent != null && (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER))
            || (i == EditorInfo.IME_ACTION_NEXT)) && !isEmailValid()) {
          emailField.setError(activity.getResources().getString(R.string.invalid_email));
          emailField.requestFocus();
          return true;
        }

        return false;
      }
    });


    //------------------------------------------sign in button ------------------------
    View login = rootView.findViewById(R.id.button_login);
    login.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (isEmailValid()) {
          // The password is cleared so the task only checks whether the email is already
          // registered.
          email = emailField.getText().toString();
          password = "";
          passwordField.setText(password);
          new LoginTask().execute();
          progressDialog.show();
        } else {
          emailField.setError(activity.getResources().getString(R.string.invalid_email));
        }

      }
    });
    //------------------------------------------Register button ------------------------
    View register = rootView.findViewById(R.id.button_register);
    register.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {


        if (!isEmailValid()) {
          emailField.setError(activity.getResources().getString(R.string.invalid_email));
          emailField.requestFocus();
        } else if (!passwordField.getText().toString().equals("")) {
          password = passwordField.getText().toString();
          email = emailField.getText().toString();
          new LoginTask().execute();

        } else {
          passwordField.setError(activity.getString(R.string.invalid_password));
        }
      }
    });

    return rootView;
  }


  @Override
  public void onDestroy() {
    super.onDestroy();
    // Closes both this fragment's dialog and the helper's dialogs, then drops the helper so it
    // cannot call back later.
    if (progressDialog != null) progressDialog.dismiss();
    if (userLoader != null) {
      userLoader.dismissDialogs();
      userLoader = null;
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    hideKeyboard(emailField);
    hideKeyboard(passwordField);
  }

  @Override
  public void onResume() {
    super.onResume();
    Analytics.trackScreen(activity, "MailSignIn");


  }

  private boolean isEmailValid() {
    // Full match against the platform email pattern; an empty field fails.
    return android.util.Patterns.EMAIL_ADDRESS.matcher(emailField.getText()).matches();

  }

  private void showKeyboard() {
    InputMethodManager inputMgr = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    inputMgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
  }

  private class LoginTask extends AsyncTask<Void, Void, String> {

    @Override
    protected String doInBackground(Void... params) {
      // Starts at "0", matching neither code, so an exception or empty reply ends in the generic
      // error dialog.
      String result = "0";
      try {
        ArrayList<String> requestResult = ApiClient.authenticateEmail(appState, email, password);
        result = requestResult.get(0);
        if (requestResult.get(0).equals(successCode)) {
        } else if (requestResult.get(0).equals(failCode)) {
        }


      } catch (Exception e) {
        e.printStackTrace();
      }
      return result;
    }

    @Override
    protected void onPostExecute(String result) {
      super.onPostExecute(result);
      // Skips all UI work if the fragment was detached while the request ran.
      if (!isAdded()) return;

      if (result.equals(successCode)) {
        progressDialog.dismiss();
        MessageDialog dialog = new MessageDialog(activity, activity.getString(R.string.message_email_already_used), activity.getString(R.string.message_email_already_used_2));
        dialog.show();
        passwordField.requestFocus();
        showKeyboard();

      } else if (result.equals(failCode)) {
        // The loading dialog stays up here; the helper's callback dismisses it.
        userLoader.loginWithEmail(email);


      } else {
        progressDialog.dismiss();

        MessageDialog dialog = new MessageDialog(activity, activity.getString(R.string.sign_in_error_title), activity.getString(R.string.sign_in_error_body));
        dialog.show();

      }


    }

  }


}
