/*
 * Builds an alert dialog with an editable field prefilled with the event's notes. Pressing the
 * update button starts a CommentPoster with the event id and the current text; cancel only closes
 * the dialog. Below API 21 the compat builder is used, and the platform builder is used otherwise.
 */
package com.soldavel.android.soccerlivescores.views.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.network.AppPreferences;
import com.soldavel.android.soccerlivescores.theme.ThemeColors;
import com.soldavel.android.soccerlivescores.workers.CommentPoster;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.Event;

/**
 * Helper class for presenting event details dialogs.
 */
public class GameInfoDialog {

    public static AlertDialog createGameInfoDialog(final Activity activity, LayoutInflater layoutInflater, final AppState session, final Event event) {

        View dialogView = layoutInflater.inflate(R.layout.dialog_notes, null);

        AlertDialog.Builder builder;
        // The compat builder gets the view through setContentView and takes ThemeColors.MAIN_COLOR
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

        builder.setTitle("Game info: " + event.getDisplayName());

        final EditText notesInput = (EditText) dialogView.findViewById(R.id.dialogNotesEditText);
        notesInput.setText(event.notes);

        DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // The text is read when the button is pressed, so edits made in the dialog are
                // what gets posted; the poster is run through start.
                CommentPoster poster = new CommentPoster(null, event.id, notesInput.getText().toString());
                poster.start();
            }
        };

        builder.setPositiveButton(R.string.res_0x7f1104f7_menu_update, positiveListener);
        builder.setNegativeButton(R.string.res_0x7f11002b_alert_cancel, null);
        return builder.create();
    }

}
