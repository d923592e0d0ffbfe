/*
 * Shows a dialog holding a Facebook login button and, once login succeeds, fetches the user's id
 * and email with a Graph "me" request, then posts the result to the caller's Handler. The host
 * passes its activity results to handleActivityResult, which forwards them to the CallbackManager
 * the button's callback is registered on. The awaitingResult flag gates that forwarding: it is
 * armed at setup, cleared on each forward, and armed again by cancel or error. A success sends
 * message what 0 carrying a three-item list; an exception while building it logs out and sends
 * what 1. Dismissing the dialog logs out as well.
 */
package com.soldavel.android.soccerlivescores.views.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.Fragment;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.soldavel.android.soccerlivescores.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

public class FacebookLoginDialog extends Dialog  {

    /**
     * Read permissions asked for at login; the Graph request later reads the id and email fields.
     */
    private static final String[] readPermissions = {"email", "public_profile"};

    private CallbackManager callbackManager;
    /**
     * This flag makes sure only one activity result per login attempt reaches the callback
     * manager. A cancelled or failed attempt lets the next result through.
     */
    private boolean awaitingResult = false;

    public FacebookLoginDialog(final Activity activity, final Handler h) {
        super(activity, true, (DialogInterface.OnCancelListener) null);
        setUpLoginButton(null, h);
    }
    /**
     * With a fragment, the button is bound to it, so the login result comes back through that
     * fragment's onActivityResult rather than the activity's.
     */
    public FacebookLoginDialog(final Fragment fragment, final Handler h) {
        super(fragment.getActivity(), true, (DialogInterface.OnCancelListener) null);
        setUpLoginButton(fragment, h);
    }

    /**
     * Shared by both constructors; arms awaitingResult so the first activity result is forwarded.
     * requestWindowFeature has to run before setContentView, or Android throws.
     */
    private void setUpLoginButton(final Fragment fragment, final Handler h) {
        awaitingResult = true;
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_facebook_login);

        callbackManager = CallbackManager.Factory.create();
        final LoginButton loginButton= (LoginButton) findViewById(R.id.login_button);

        if (fragment != null) {
            loginButton.setFragment(fragment);
        }

        loginButton.setReadPermissions(Arrays.asList(readPermissions));
        loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(final LoginResult loginResult) {
                // Hiding the button keeps it from being pressed again while the profile request
                // runs.
                loginButton.setVisibility(View.INVISIBLE);
                GraphRequest graphRequest = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        try {
                            StringBuilder details = new StringBuilder();
                            String id = object.optString("id");
                            String email = object.optString("email");
                            if (!id.equals("")) {
                                details.append("FB_ID;");
                                details.append(id.replace(';', ','));
                                details.append(";");

                                details.append("FB_PROFILE_PICTURE;");
                                details.append("https://graph.facebook.com/");
                                details.append(id);
                                details.append("/picture?width=200&height=200;");
                            }

                            if (!email.equals("")) {
                                details.append("FB_EMAIL;");
                                details.append(email.replace(';', ','));
                                details.append(";");
                            }

                            String detailsString = details.toString();
                            // Drops the trailing separator; with neither id nor email the string
                            // stays empty.
                            if (detailsString.endsWith(";")) {
                                detailsString = detailsString.substring(0, detailsString.length()-1);
                            }

                            // Fixed order the receiver relies on: details string, then the raw id
                            // and email, which keep any semicolons.
                            ArrayList<String> result = new ArrayList<>();
                            result.add(detailsString);
                            result.add(id);
                            result.add(email);

                            Message m = new Message();
                            m.what = 0;
                            m.obj = result;
                            h.sendMessage(m);
                        } catch (final Exception e) {
                            // Any exception here, such as from a null object, logs the user out
                            // and sends what 1 instead of the result.
                            e.printStackTrace();
                            LoginManager.getInstance().logOut();
                            h.sendEmptyMessage(1);
                        }
                    }
                });
                Bundle parameters = new Bundle();
                parameters.putString("fields", "id,name,email");
                graphRequest.setParameters(parameters);
                // Runs off the main thread; onCompleted above fires later with the fields asked
                // for.
                graphRequest.executeAsync();
            }
            @Override
            public void onCancel() {
                // Cancel and error re-arm the flag so the next login attempt's result gets
                // through.
                awaitingResult = true;
            }
            @Override
            public void onError(FacebookException error) {
                awaitingResult = true;
            }
        });
    }

    /**
     * The host must forward onActivityResult here. After a successful login, later calls are
     * ignored.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // The flag is cleared before forwarding, so a repeated result for the same attempt is
        // dropped unless onCancel or onError set it again.
        if (callbackManager != null && awaitingResult) {
            awaitingResult = false;
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void dismiss() {
        // Clearing the flag makes later results ignored; any exception from logOut is swallowed so
        // super.dismiss always runs.
        awaitingResult = false;
        try {
            LoginManager.getInstance().logOut();
        } catch (Exception e) {}
        super.dismiss();
    }
}
