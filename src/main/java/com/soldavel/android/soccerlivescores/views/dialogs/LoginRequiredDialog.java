/*
 * Builds a cancelable alert saying login is needed, with a login button and a cancel button. The
 * login button either adds the login fragment into MainActivity's main container or starts
 * UserLoginActivity. Which one runs depends on both the session's login state and the activity's
 * type. The static builder does not use the Dialog superclass; the alert it returns is a separate
 * AlertDialog.
 */
package com.soldavel.android.soccerlivescores.views.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.activities.MainActivity;
import com.soldavel.android.soccerlivescores.activities.UserLoginActivity;
import com.soldavel.android.soccerlivescores.fragments.LoginFragment;

import lib.sports.live.scores.core.AppState;

/**
 * Helper class for presenting login required dialogs.
 */
public class LoginRequiredDialog extends Dialog {
    /**
     * Session singleton taken when the class loads; it is only consulted when the login button is
     * pressed.
     */
    private static AppState session = AppState.getInstance();

    protected LoginRequiredDialog() {
        super(null);
    }

    public static AlertDialog buildLoginRequiredDialog(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // All three strings come from the given activity's resources, so they follow its locale.
        String title = activity.getResources().getString(R.string.res_0x7f110411_comments_login_needcommentmessage);
        String ok = activity.getResources().getString(R.string.res_0x7f11045b_menu_login);
        String cancel = activity.getResources().getString(R.string.res_0x7f110254_common_cancel);
        builder.setMessage(title)
                .setCancelable(true)
                .setPositiveButton(ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // When the user is logged in and the activity is MainActivity, this adds the
                        // login fragment. Otherwise, it starts the login activity.
                        if (session.isLoggedIn() && activity instanceof MainActivity) {
                            LoginFragment.addLoginFragment(((MainActivity) activity).getSupportFragmentManager(), R.id.mainFragmentContainer, true);
                        } else {
                            // Reached by any activity other than MainActivity, and by MainActivity
                            // when the session is logged out.
                            Intent intent = new Intent(activity, UserLoginActivity.class);
                            activity.startActivity(intent);
                        }
                    }
                })
                .setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // cancel rather than dismiss, so a cancel listener set on the returned
                        // dialog also fires.
                        dialog.cancel();
                    }
                });

        AlertDialog alert = builder.create();

        return alert;
    }
}
