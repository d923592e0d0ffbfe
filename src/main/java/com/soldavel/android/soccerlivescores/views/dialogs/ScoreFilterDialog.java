/*
 * Builds a dialog with three checkboxes bound to the session's filterLive, filterStartingSoon and
 * filterNotFinished flags. Each checkbox starts from its flag, and tapping a row's holder toggles
 * that checkbox. The update button writes all three flags back and sends the local broadcast
 * BROADCAST_ACTION_REDRAW_SCORES so receivers redraw. Cancel leaves the session as it was. Below
 * API 21 the compat builder is used with an accent color.
 */
package com.soldavel.android.soccerlivescores.views.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.network.AppPreferences;
import com.soldavel.android.soccerlivescores.theme.ThemeColors;

import lib.sports.live.scores.core.AppState;

/**
 * Helper class for presenting event score filter dialogs.
 */
public class ScoreFilterDialog {

    public static AlertDialog createFilterDialog(final Activity activity, LayoutInflater layoutInflater, final AppState session) {

        View dialogView = layoutInflater.inflate(R.layout.dialog_score_filter, null);

        AlertDialog.Builder builder = null;
        // The compat builder takes the view through setContentView and gets ThemeColors.MAIN_COLOR
        // as accent only under a non-default theme, or -1 otherwise.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            CompatDialogs.CompatAlertDialogBuilder compatBuilder = new CompatDialogs.CompatAlertDialogBuilder(activity);
            builder = compatBuilder;
            compatBuilder.setContentView(dialogView);
            if (AppPreferences.isNonDefaultTheme(activity)) {
                compatBuilder.setAccentColor(ThemeColors.MAIN_COLOR);
            } else {
                compatBuilder.setAccentColor(-1);
            }
        } else {
            builder = new AlertDialog.Builder(activity);
            builder.setView(dialogView);
        }

        builder.setTitle(R.string.res_0x7f110441_livescores_menu_scoreoptions);

        // The checkbox named for goals holds filterLive; the one below named for cards holds
        // filterStartingSoon, and the one named for events holds filterNotFinished.
        final CheckBox goalsCheckBox = (CheckBox) dialogView.findViewById(R.id.scoreFilterGoalsCheckBox);
        goalsCheckBox.setChecked(session.filterLive);
        RelativeLayout scoreFilterGoalsHolder = dialogView.findViewById(R.id.scoreFilterGoalsHolder);
        // The whole row is the tap target; toggling the checkbox's own state keeps it and the row
        // in step.
        scoreFilterGoalsHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goalsCheckBox.setChecked(!goalsCheckBox.isChecked());
            }
        });

        final CheckBox cardsCheckBox = (CheckBox) dialogView.findViewById(R.id.scoreFilterCardsCheckBox);
        cardsCheckBox.setChecked(session.filterStartingSoon);
        RelativeLayout scoreFilterCardsHolder = dialogView.findViewById(R.id.scoreFilterCardsHolder);
        scoreFilterCardsHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cardsCheckBox.setChecked(!cardsCheckBox.isChecked());
            }
        });

        final CheckBox eventsCheckBox = (CheckBox) dialogView.findViewById(R.id.scoreFilterEventsCheckBox);
        eventsCheckBox.setChecked(session.filterNotFinished);
        RelativeLayout scoreFilterEventsHolder = dialogView.findViewById(R.id.scoreFilterEventsHolder);
        scoreFilterEventsHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                eventsCheckBox.setChecked(!eventsCheckBox.isChecked());
            }
        });

        // The session is written only here, so toggles followed by Cancel or back are thrown away.
        // The flags are set before the broadcast so receivers read the new values.
        DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                session.filterLive = goalsCheckBox.isChecked();
                session.filterStartingSoon = cardsCheckBox.isChecked();
                session.filterNotFinished = eventsCheckBox.isChecked();
                dialog.dismiss();
                Intent i = new Intent("BROADCAST_ACTION_REDRAW_SCORES");
                // The broadcast stays inside the app's process; receivers must be registered for
                // this exact action string.
                LocalBroadcastManager.getInstance(activity).sendBroadcast(i);
            }
        };

        builder.setPositiveButton(R.string.res_0x7f1104f7_menu_update, positiveListener);
        builder.setNegativeButton(R.string.res_0x7f11002b_alert_cancel, null);
        return builder.create();
    }

}
