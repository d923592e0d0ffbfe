/*
 * Builds a follow-team dialog whose spinner is filled by a background TeamListLoaderThread. On
 * confirm, it starts a SimpleRequestThread for the chosen team and the home team, then broadcasts
 * a scores reload when that succeeds. All state lives in static fields shared with two static
 * Handlers, so the handlers work on the most recently created dialog's view, spinner and context.
 * Both threads report through Messages whose what is 0 on success.
 */
package com.soldavel.android.soccerlivescores.views.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.adapters.ImageTextArrayAdapter;
import com.soldavel.android.soccerlivescores.network.AppPreferences;
import com.soldavel.android.soccerlivescores.workers.SimpleRequestThread;
import com.soldavel.android.soccerlivescores.workers.TeamListLoaderThread;
import com.soldavel.android.soccerlivescores.theme.ThemeColors;
import com.soldavel.android.soccerlivescores.views.dialogs.CompatAlertDialogBuilder;
import lib.sports.live.scores.core.model.Channel;

import java.util.ArrayList;
import java.util.List;

public class TeamSelectDialog extends Dialog {

    protected TeamSelectDialog() {
        super(null);
    }

    /**
     * Reassigned by each createTeamSelectDialog call and read by the handlers.
     */
    private static View dialogView;
    /**
     * Stays null until a non-empty team list has loaded into the current dialog.
     */
    private static Spinner teamSpinner;
    private static Context context;

    /**
     * Receives the loader's reply and hides the loading view in every case. The spinner is shown
     * and filled only when what is 0 and the list at index 0 of the Object[] in obj holds at least
     * one Channel. An empty list, or any other what, shows the no-result view instead.
     */
    private static Handler loadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            dialogView.findViewById(R.id.teamSelectLoaderView).setVisibility(View.GONE);
            if (msg.what == 0) {
                Object[] items = (Object[]) msg.obj;
                ArrayList<Channel> teamList1 = (ArrayList<Channel>) items[0];
                if (teamList1.size() > 0) {
                    teamSpinner = dialogView.findViewById(R.id.teamSelectSpinner);
                    teamSpinner.setVisibility(View.VISIBLE);

                    ArrayAdapter<Channel> spinnerArrayAdapter = new ImageTextArrayAdapter(context, android.R.layout.simple_spinner_item, teamList1);
                    spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    teamSpinner.setAdapter(spinnerArrayAdapter);
                } else
                    dialogView.findViewById(R.id.teamSelectLoaderNoResultView).setVisibility(View.VISIBLE);
            } else
                dialogView.findViewById(R.id.teamSelectLoaderNoResultView).setVisibility(View.VISIBLE);
        }
    };
    /**
     * Only success (what 0) sends the local reload-scores broadcast. Any other reply is ignored.
     */
    private static Handler reloadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0)
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("BROADCAST_ACTION_RELOAD_SCORES"));
        }
    };

    public static AlertDialog createTeamSelectDialog(Context context, LayoutInflater layoutInflater, List<String> teams, final String homeTeam) {
        TeamSelectDialog.context = context;
        // Inflated with no parent, so the root element's layout params from the XML are not
        // applied.
        dialogView = layoutInflater.inflate(R.layout.dialog_follow_team, null);
        // Reset so that confirming before this dialog's list has loaded does nothing, instead of
        // using an older dialog's spinner.
        teamSpinner = null;

        AlertDialog.Builder alertDialog;
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            alertDialog = new CompatAlertDialogBuilder(context);
            ((CompatAlertDialogBuilder) alertDialog).setCustomView(dialogView);
            if (AppPreferences.isNonDefaultTheme(context))
                ((CompatAlertDialogBuilder) alertDialog).setButtonColor(ThemeColors.dialogButtonColor);
            else
                ((CompatAlertDialogBuilder) alertDialog).setButtonColor(Color.WHITE);
        } else {
            alertDialog = new AlertDialog.Builder(context);
            alertDialog.setView(dialogView);
        }

        alertDialog.setTitle(R.string.follow_team_dialog_title);

        // Started while the dialog is still being built, so its reply may arrive before or after
        // the dialog is shown.
        TeamListLoaderThread teamListLoaderThread = new TeamListLoaderThread(loadHandler, teams);
        teamListLoaderThread.start();

        alertDialog.setPositiveButton(R.string.edit_alert_set_alert, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // If teamSpinner is still null, confirming just closes the dialog. Otherwise the
                // selected Channel's id and homeTeam go to the request thread, which replies to
                // reloadHandler.
                if (teamSpinner != null) {
                    Channel presenterFragment = (Channel) teamSpinner.getSelectedItem();
                    SimpleRequestThread addRequestThread = new SimpleRequestThread(reloadHandler, presenterFragment.id, homeTeam);
                    addRequestThread.start();
                }
            }
        });
        alertDialog.setNegativeButton(R.string.cancel, null);

        return alertDialog.create();
    }
}
