/*
 * Signs a user in through four entry points: plain email, a Facebook dialog, the Google account
 * picker and Google Sign-In. All of them end in startLogin, which shows a loading dialog, keeps a
 * copy of logged-out favourites and runs CodeGenerator.FetchTask with the email, an id or info
 * string and an encoded code. A fetch result of "0" is an error, "1" means a new account, and any
 * other value means an existing account. On success, new accounts take over the copied favourites,
 * the session is marked, a local broadcast is sent, data and widgets refresh and the
 * SignInCallback is told. Picker and Sign-In results arrive only if the host forwards
 * onActivityResult here, and Facebook results arrive as a Message on SignInHandler.
 */
package com.soldavel.android.soccerlivescores.network;

import android.accounts.AccountManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.example.gomakit.helpers.UserSession;
import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.analytics.Analytics;
import com.soldavel.android.soccerlivescores.analytics.AnalyticsParams;
import com.soldavel.android.soccerlivescores.broadcast.LeaguesBroadcaster;
import com.soldavel.android.soccerlivescores.broadcast.WidgetProvider;
import com.soldavel.android.soccerlivescores.data.DataRefresher;
import com.soldavel.android.soccerlivescores.helpers.ResultCallback;
import com.soldavel.android.soccerlivescores.tasks.FavoritesSaveTask;
import com.soldavel.android.soccerlivescores.util.AnalyticsTracker;
import com.soldavel.android.soccerlivescores.util.CodeGenerator;
import com.soldavel.android.soccerlivescores.views.dialogs.FacebookLoginDialog;
import com.soldavel.android.soccerlivescores.views.dialogs.LoadingDialog;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.AccountPicker;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.Category;
import lib.sports.live.scores.core.model.FavoriteTeam;
import lib.sports.live.scores.core.model.League;

public class SignInHelper {


    /**
     * onFailure runs before the error toast, and onSuccess runs after the login broadcast and data
     * refresh. Neither runs once dismissDialogs has cleared the callback.
     */
    public interface SignInCallback {
        void onSuccess();
        void onFailure();
    }

    private FragmentActivity activity;
    private Fragment fragment;
    private AppState appState;
    private SignInCallback callback;
    private LoadingDialog loadingDialog;
    private FacebookLoginDialog facebookDialog;
    /**
     * Set when an intent is launched and cleared by the first forwarded result, so each launch
     * handles at most one result.
     */
    private boolean waitingForResult = false;
    private final SignInHandler handler = new SignInHandler(this);
    /**
     * These three copies stay null unless a login starts while user.id is empty. Each one is reset
     * to null only after its contents are moved into a new account.
     */
    private List<FavoriteTeam> pendingTeams = null;
    private List<League> pendingLeagues = null;
    private List<Category> pendingPlayers = null;

    /**
     * The activity is read from the fragment at construction, so the fragment must already be
     * attached. Intents are launched through the fragment, so its onActivityResult receives the
     * results.
     */
    public SignInHelper(Fragment fragment, AppState appState, SignInCallback callback) {
        this.activity = fragment.getActivity();
        this.fragment = fragment;
        this.appState = appState;
        this.callback = callback;
    }

    public SignInHelper(FragmentActivity activity, AppState appState, SignInCallback callback) {
        this.activity = activity;
        this.fragment = null;
        this.appState = appState;
        this.callback = callback;
    }

    /**
     * Optionally clears LeaguesBroadcaster before restarting it. Once it succeeds, a full data
     * refresh runs, and errors are ignored.
     */
    public static void logOut(final Context context, boolean clearFirst) {
        if (clearFirst)
            LeaguesBroadcaster.clear();
        LeaguesBroadcaster.start(context, new ResultCallback() {
            @Override
            public void onSuccess() {
                DataRefresher manager = DataRefresher.getInstance();
                manager.refresh(context);
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Clearing the callback first means a FetchTask or Facebook result that arrives later no
     * longer reaches the caller, though its toast still shows.
     */
    public void dismissDialogs() {
        this.callback = null;
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
            this.loadingDialog = null;
        }
        if (this.facebookDialog != null) {
            this.facebookDialog.dismiss();
            this.facebookDialog = null;
        }
    }

    /**
     * Email login sends no external id and encodes the address itself with code type 1, the same
     * as the account picker path.
     */
    public void loginWithEmail(String mail) {
        startLogin("Mail", mail, "", CodeGenerator.encodeCode(mail, 1));
    }

    /**
     * The WeakReference keeps a queued message from holding the helper, and its activity, alive.
     * If the helper has been collected, the message is dropped.
     */
    private static class SignInHandler extends Handler {

        private final WeakReference<SignInHelper> activityRef;

        SignInHandler(SignInHelper activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SignInHelper activity = this.activityRef.get();
            if (activity != null) {
                if (activity.facebookDialog != null) {
                    activity.facebookDialog.dismiss();
                    activity.facebookDialog = null;
                }
                // A message whose what is 0 counts as success, and any other value shows the
                // generic error. Facebook results use code type 0.
                activity.handleFacebookResult(msg, 0, 0, "Facebook");
            }
        }
    }

    public void showFacebookLogin() {
        if (this.fragment != null)
            this.facebookDialog = new FacebookLoginDialog(fragment, this.handler);
        else
            this.facebookDialog = new FacebookLoginDialog(activity, this.handler);
        this.facebookDialog.show();
    }

    /**
     * Expects obj to be a list of at least three strings in the order id, token, email. The token,
     * not the email, is encoded, and the Facebook id is passed as the user id argument. An empty
     * email fails with its own message.
     */
    private void handleFacebookResult(Message message, int expectedWhat, int codeType, String source) {
        if (message.what == expectedWhat) {
            List<String> result = (List<String>) message.obj;
            String id = result.get(0);
            String token = result.get(1);
            String email = result.get(2);
            if (!email.isEmpty()) {
                String code = CodeGenerator.encodeCode(token, codeType);
                startLogin(source, email, id, code);
            } else {
                fail("Error: email not received from Facebook");
            }
        } else {
            showGenericError();
        }
    }

    /**
     * Only accounts of type "com.google" are offered, with alwaysPromptForAccount set to false.
     * The result comes back with request code 100.
     */
    public void launchAccountPicker() {
        String[] accountTypes = new String[] { "com.google" };
        Intent intent = AccountPicker.newChooseAccountIntent(null, null, accountTypes, false, null, null, null, null);
        launchIntent(activity, intent, 100);
    }

    /**
     * requestEmail is needed because startLogin is given account.getEmail(). The result comes back
     * with request code 101.
     */
    public void launchGoogleSignIn() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(activity, gso);
        Intent intent = mGoogleSignInClient.getSignInIntent();
        launchIntent(activity, intent, 101);
    }

    /**
     * The Facebook dialog sees every forwarded result before the waitingForResult check. -1 is
     * Activity.RESULT_OK. Any other result code clears the flag and does nothing, with no failure
     * callback, so a cancelled picker (request 100, code 0) is silent.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (facebookDialog != null) {
            facebookDialog.handleActivityResult(requestCode, resultCode, data);
        }
        if (!waitingForResult)
            return;
        this.waitingForResult = false;
        if (requestCode == 100 && resultCode == -1) {
            String email = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
            startLogin("GoogleAccount", email, "", CodeGenerator.encodeCode(email, 1));
        } else if (requestCode == 101 && resultCode == -1) {
            handleGoogleResult(GoogleSignIn.getSignedInAccountFromIntent(data));
        }
    }

    /**
     * getResult(ApiException.class) throws on a failed task, and that path shows the generic
     * error. The info string goes into the user id argument, for example
     * "GSIGN_IN_ACCOUNT_NAME;<name>;" when there is no photo, and the code encodes the account id
     * with type 2.
     */
    private void handleGoogleResult(Task<GoogleSignInAccount> result) {
        try {
            GoogleSignInAccount account = result.getResult(ApiException.class);
            if (result.isSuccessful() && account != null) {
                String accountId = account.getId();
                String code = CodeGenerator.encodeCode(accountId, 2);
                String info = "GSIGN_IN_ACCOUNT_NAME;" + account.getDisplayName() + ";";
                if (account.getPhotoUrl() != null)
                    info += "GSIGN_IN_IMAGE;" + account.getPhotoUrl() + ";";
                startLogin("GoogleSignIn", account.getEmail(), info, code);
            } else
                showGenericError();
        } catch (ApiException apiException) {
            showGenericError();
        }
    }

    private void startLogin(final String signUpMethod, String email, String userid, String authCode) {
        this.loadingDialog = new LoadingDialog(activity, activity.getString(R.string.please_wait));
        this.loadingDialog.show();
        // Keep the favourites chosen while logged out so a new account can take them over.
        if (this.appState.user.id.isEmpty()) {
            this.pendingTeams = new ArrayList<>();
            this.pendingLeagues = new ArrayList<>();
            this.pendingPlayers = new ArrayList<>();
            this.pendingTeams.addAll(this.appState.user.favoriteTeams);
            this.pendingLeagues.addAll(this.appState.user.leagues);
            this.pendingPlayers.addAll(this.appState.user.teams);
        }
        // The dialog is dismissed only if dismissDialogs has not already removed it. "0" shows the
        // generic error, "1" is treated as a new account, and any other string as an existing
        // account.
        CodeGenerator.FetchTask task = new CodeGenerator.FetchTask(new CodeGenerator.ResultCallback() {
            @Override
            public void onResult(String result) {
                if (loadingDialog != null)
                    loadingDialog.dismiss();
                if (result.equals("0"))
                    showGenericError();
                else {
                    onLoginSuccess(signUpMethod, result.equals("1"));
                }
            }
        }, activity);
        task.execute(email, userid, authCode);
    }

    private void showGenericError() {
        fail(activity.getString(R.string.error_occurred));
    }

    /**
     * The callback is told before the toast appears, and the toast still shows after
     * dismissDialogs.
     */
    private void fail(String text) {
        if (this.callback != null)
            this.callback.onFailure();
        Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
    }

    /**
     * Copied favourites are moved only for a new account, and only into lists that are still
     * empty, so favourites the account already has are kept. For example, a logged-out user with 2
     * teams who creates an account with no teams gets those 2 saved under FAVORITE_TEAMS_V2.
     * League ids have ";" turned into "," before saving.
     */
    private void onLoginSuccess(final String signUpMethod, boolean newAccount) {
        if (newAccount) {
            Analytics.logEvent(this.activity, "sign_up", new AnalyticsParams() {{
                put("sign_up_method", signUpMethod);
            }});
        } else {
            Analytics.logEvent(this.activity, "login", new AnalyticsParams() {{
                put("item_id", appState.user.id);
                put("item_name", appState.user.name);
            }});
        }
        AnalyticsTracker.trackEventWithLabel(this.activity, "User", "Connect", signUpMethod);
        if (newAccount) {
            if (this.pendingTeams != null && !this.pendingTeams.isEmpty()) {
                if (this.appState.user.favoriteTeams.isEmpty()) {
                    this.appState.user.favoriteTeams.addAll(pendingTeams);
                    new FavoritesSaveTask(this.activity, "FAVORITE_TEAMS_V2", this.appState.user.getTeamIds(), null).execute();
                    this.pendingTeams = null;
                }
            }
            if (this.pendingLeagues != null && !this.pendingLeagues.isEmpty()) {
                if (this.appState.user.leagues.isEmpty()) {
                    this.appState.user.leagues.addAll(this.pendingLeagues);
                    new FavoritesSaveTask(this.activity, "FAVORITE_LEAGUES_V2", this.appState.user.getLeagueIds().replace(";", ","), null).execute();
                    this.pendingLeagues = null;
                }
            }
            if (this.pendingPlayers != null && !this.pendingPlayers.isEmpty()) {
                if (this.appState.user.teams.isEmpty()) {
                    this.appState.user.teams.addAll(pendingPlayers);
                    new FavoritesSaveTask(this.activity, "FAVORITE_PLAYERS", this.appState.user.getPlayerIds(), null).execute();
                    this.pendingPlayers = null;
                }
            }
        }
        // The shared UserSession is marked logged in only when AppState holds a user id by this
        // point.
        if (!this.appState.user.id.isEmpty()) {
            UserSession config = UserSession.getInstance();
            config.setLoggedIn(true);
            config.setUserId(appState.user.id);
        }
        // The login broadcast stays inside the app through LocalBroadcastManager, for receivers
        // registered for "BROADCAST_ACTION_LOGIN".
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this.activity.getApplicationContext()).sendBroadcast(new Intent("BROADCAST_ACTION_LOGIN"));
        Log.e("eee", "AFHJUIO");
        DataRefresher manager = DataRefresher.getInstance();
        manager.refresh(this.activity);
        if (this.callback != null)
            this.callback.onSuccess();
        Toast.makeText(this.activity, this.activity.getString(R.string.login_success), Toast.LENGTH_LONG).show();
        WidgetProvider.Companion.updateWidgets(this.activity.getApplicationContext());
    }

    /**
     * The int argument is used as the request code that onActivityResult compares with 100 and
     * 101. The flag is set before launching so that the matching result is accepted.
     */
    private void launchIntent(Context ctx, Intent intent, int resultCode) {
        this.waitingForResult = true;
        try {
            if (this.fragment != null)
                this.fragment.startActivityForResult(intent, resultCode);
            else
                this.activity.startActivityForResult(intent, resultCode);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(ctx, ctx.getString(R.string.google_accounts_failed), Toast.LENGTH_SHORT).show();
        }
    }
}
