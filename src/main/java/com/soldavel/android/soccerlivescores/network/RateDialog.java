/*
 * Shows a rating prompt whose positive button runs rateApp, which goes through openStore to
 * openUrl with a market address built from the package name. openLink reuses openUrl for any
 * address. openUrl is the only place that starts the view intent, so every route gets its
 * empty-address check and its toast when no app can open the address.
 */
package com.soldavel.android.soccerlivescores.network;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.soldavel.android.soccerlivescores.R;

/** Asks the user to rate the app, and opens links and the app's store page. */
public final class RateDialog {
    private RateDialog() {
    }

    /** The rating question: yes opens the store page. */
    public static void show(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.string_rate_dialog_title)
                .setMessage(R.string.string_rate_dialog_message)
                .setPositiveButton(R.string.string_rate, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        rateApp(activity);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static void rateApp(Activity activity) {
        openStore(activity);
    }

    /** The app's page in the store app. */
    public static void openStore(Activity activity) {
        openUrl(activity, "market://details?id=" + activity.getPackageName());
    }

    public static void openLink(Activity activity, String url) {
        openUrl(activity, url);
    }

    /** Opens the address in the app that handles it; a toast says so when none does. */
    public static void openUrl(Context context, String url) {
        // A null or empty address returns at once, with no intent and no toast.
        if (url == null || url.isEmpty()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // A context that is not an activity needs FLAG_ACTIVITY_NEW_TASK to start an activity, or
        // Android throws. An activity starts it in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.error_occurred, Toast.LENGTH_SHORT).show();
        }
    }
}
