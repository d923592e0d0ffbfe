/*
 * Builds the score filter dialog for a list of events but does not show it. Each checkbox starts
 * from the shared AppState filter, and tapping a row toggles its checkbox. OK passes every
 * checkbox state, the time spinner position and the trimmed search text to
 * FilterApplier.applyFilters. The status rows are hidden when every event already has details. A
 * local ButtonStateUpdater, driven by each checkbox listener and by the show listener, keeps OK
 * enabled only while at least one box is checked.
 */
package com.soldavel.android.soccerlivescores.views.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.network.AppPreferences;
import com.soldavel.android.soccerlivescores.network.FilterApplier;
import com.soldavel.android.soccerlivescores.theme.ThemeColors;
import com.soldavel.android.soccerlivescores.views.dialogs.CompatAlertDialogBuilder;
import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.Event;

import java.util.ArrayList;

public class MatchFilterDialog {

    /**
     * context must be an Activity because its content view, layout inflater and input method
     * service are all used. events is captured by the OK handler and passed on only when the user
     * confirms.
     */
    public static AlertDialog createFilterDialog(final Activity context, final ArrayList<Event> events) {

        final AppState appState = AppState.getInstance();

        // The first child of the activity's content frame serves only as the parent for layout
        // params during inflation. Any failure to look it up is swallowed, leaving it null, and
        // the view is still inflated without being attached.
        ViewGroup contentView = null;
        try {
            contentView = (ViewGroup) ((ViewGroup) context.findViewById(android.R.id.content)).getChildAt(0);
        } catch (Exception e) {
        }

        final View dialogView = context.getLayoutInflater().inflate(R.layout.dialog_score_filter, contentView, false);

        AlertDialog.Builder alertDialog;
        // Before Lollipop, the project's CompatAlertDialogBuilder hosts the custom view and gets
        // an explicit button colour: the theme's dialog button colour for a non-default theme, and
        // white otherwise. Newer versions use the platform builder directly.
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

        alertDialog.setTitle(R.string.filter);

        RelativeLayout boxAll = dialogView.findViewById(R.id.rowSelectAll);
        RelativeLayout boxPrematch = dialogView.findViewById(R.id.rowMatchNotStarted);
        RelativeLayout boxStarted = dialogView.findViewById(R.id.rowMatchStarted);
        RelativeLayout boxNotStarted = dialogView.findViewById(R.id.rowMatchUpcoming);
        RelativeLayout boxSuspend = dialogView.findViewById(R.id.rowSuspended);
        RelativeLayout boxAwaiting = dialogView.findViewById(R.id.rowAwaiting);
        RelativeLayout boxFinished = dialogView.findViewById(R.id.rowMatchFinished);
        RelativeLayout boxEnded = dialogView.findViewById(R.id.rowEnded);

        // This is true only if every event has details, and an empty list also leaves it true. For
        // example, with two events whose hasDetails values are true and false, it becomes false
        // and the status rows stay visible.
        boolean detailsInEvent = true;
        for (Event event : events) detailsInEvent &= event.hasDetails;

        final CheckBox allBox = dialogView.findViewById(R.id.filterAllCheck);
        final TextView allTextView = dialogView.findViewById(R.id.filterAll);

        allBox.setChecked(appState.filter.all);

        boxAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allBox.setChecked(!allBox.isChecked());
            }
        });

        // Removes the #time# placeholder from the label's existing text and keeps the rest of the
        // text as it is.
        allTextView.setText(allTextView.getText().toString().replace("#time#", ""));

        final EditText searchEdit = dialogView.findViewById(R.id.filterSearchEdit);

        final CheckBox checkPrematch = dialogView.findViewById(R.id.filterMatchNotStartedCheck);
        final TextView hintTextview = dialogView.findViewById(R.id.filterMatchNotStartedHint);
        final CheckBox startedCheck = dialogView.findViewById(R.id.filterMatchStartedCheck);
        final CheckBox finishedCheck = dialogView.findViewById(R.id.filterFinishedCheck);
        final CheckBox suspendCheck = dialogView.findViewById(R.id.filterSuspendedCheck);
        final CheckBox notStartedCheck = dialogView.findViewById(R.id.filterMatchUpcomingCheck);
        final CheckBox awaitingCheck = dialogView.findViewById(R.id.filterAwaitingCheck);
        final CheckBox endedCheck = dialogView.findViewById(R.id.filterEndedCheck);

        // The prematch hint appears when hints are enabled and the prematch filter is off. The row
        // click below may show it again, but this code only ever makes it visible.
        if (appState.prematchHintEnabled && !appState.filter.prematch)
            hintTextview.setVisibility(View.VISIBLE);

        checkPrematch.setChecked(appState.filter.prematch);
        boxPrematch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPrematch.setChecked(!checkPrematch.isChecked());
                if (appState.prematchHintEnabled && !checkPrematch.isChecked())
                    hintTextview.setVisibility(View.VISIBLE);
            }
        });

        // The search field and its textEarly label are shown only from Jelly Bean on. On older
        // versions the hidden field's text is still read when OK is pressed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            searchEdit.setVisibility(View.VISIBLE);
            dialogView.findViewById(R.id.textEarly).setVisibility(View.VISIBLE);
        }

        final View viewDivider = dialogView.findViewById(R.id.divider);
        // When these rows are hidden, their checkboxes are not loaded from appState.filter and
        // keep whatever state the layout gives them. They are still read by the OK handler and by
        // updateButtonState.
        if (detailsInEvent) {
            viewDivider.setVisibility(View.GONE);
            boxStarted.setVisibility(View.GONE);
            boxFinished.setVisibility(View.GONE);
            boxSuspend.setVisibility(View.GONE);
            boxNotStarted.setVisibility(View.GONE);
            boxAwaiting.setVisibility(View.GONE);
            boxEnded.setVisibility(View.GONE);
        } else {

            startedCheck.setChecked(appState.filter.started);
            boxStarted.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startedCheck.setChecked(!startedCheck.isChecked());
                }
            });

            finishedCheck.setChecked(appState.filter.finished);
            boxFinished.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishedCheck.setChecked(!finishedCheck.isChecked());
                }
            });

            suspendCheck.setChecked(appState.filter.suspended);
            boxSuspend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    suspendCheck.setChecked(!suspendCheck.isChecked());
                }
            });

            notStartedCheck.setChecked(appState.filter.notStarted);
            boxNotStarted.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notStartedCheck.setChecked(!notStartedCheck.isChecked());
                }
            });

            awaitingCheck.setChecked(appState.filter.awaiting);
            boxAwaiting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    awaitingCheck.setChecked(!awaitingCheck.isChecked());
                }
            });

            endedCheck.setChecked(appState.filter.ended);
            boxEnded.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    endedCheck.setChecked(!endedCheck.isChecked());
                }
            });
        }

        alertDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // The spinner's zero-based position is passed on as the time value, not the
                // selected item itself.
                final Spinner timeSpinner = dialogView.findViewById(R.id.filterTimeSpinner);
                int time = timeSpinner.getSelectedItemPosition();

                // The arguments go in this order: all, started, finished, prematch, suspended,
                // notStarted, awaiting, ended, then time and search text. The prematch box is
                // therefore fourth here, although it is looked up before started above.
                FilterApplier.applyFilters(context, events, allBox.isChecked(), startedCheck.isChecked(), finishedCheck.isChecked(), checkPrematch.isChecked(), suspendCheck.isChecked(), notStartedCheck.isChecked(), awaitingCheck.isChecked(), endedCheck.isChecked(), time, searchEdit.getText().toString().trim());

            }
        });
        alertDialog.setNegativeButton(R.string.cancel, null);

        // Only created here, and the caller shows it. The positive button exists only once the
        // dialog is shown, which is why the button state is first set in the show listener.
        final AlertDialog dialog = alertDialog.create();

        class ButtonStateUpdater {

            // the positive button is only enabled while at least one filter is checked
            private void updateButtonState() {
                // Uses non-short-circuit ORs over all eight checkboxes, hidden ones included. For
                // example, with only endedCheck checked, b is true. With none checked, b is false
                // and OK is disabled and drawn in disabledTextColor.
                boolean b = allBox.isChecked() | startedCheck.isChecked() | finishedCheck.isChecked() | checkPrematch.isChecked() | suspendCheck.isChecked() | notStartedCheck.isChecked() | awaitingCheck.isChecked() | endedCheck.isChecked();
                Button okButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                okButton.setEnabled(b);
                okButton.setTextColor(((b) ? ThemeColors.accentColor : ThemeColors.disabledTextColor));
            }

        }
        final ButtonStateUpdater buttonStateUpdater = new ButtonStateUpdater();

        CompoundButton.OnCheckedChangeListener buttonStateChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                buttonStateUpdater.updateButtonState();
            }
        };
        // The listeners are attached only after all the initial setChecked calls above. This keeps
        // the loading of saved state from calling updateButtonState before the dialog has a
        // positive button.
        allBox.setOnCheckedChangeListener(buttonStateChangeListener);
        startedCheck.setOnCheckedChangeListener(buttonStateChangeListener);
        finishedCheck.setOnCheckedChangeListener(buttonStateChangeListener);
        checkPrematch.setOnCheckedChangeListener(buttonStateChangeListener);
        suspendCheck.setOnCheckedChangeListener(buttonStateChangeListener);
        notStartedCheck.setOnCheckedChangeListener(buttonStateChangeListener);
        awaitingCheck.setOnCheckedChangeListener(buttonStateChangeListener);
        endedCheck.setOnCheckedChangeListener(buttonStateChangeListener);

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // As the dialog opens, hides any soft keyboard tied to the search field's window,
                // then sets OK's state from the loaded checkboxes.
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);

                buttonStateUpdater.updateButtonState();
            }
        });

        return dialog;
    }
}
