/*
 * Shows a non-cancelable multi-choice dialog of seven notification kinds, with each checkbox
 * starting from the matching flag in the shared AppSettings instance, and on a positive close
 * writes one value per kind back into those flags. The constructor fills labels and enabled in the
 * same index order. The dialog's checkboxes and the seven key lookups in onDialogClosed line up
 * only by that position.
 */
package com.soldavel.android.soccerlivescores.views.preferences;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.DialogPreference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.preferences.PreferenceHelper;
import lib.sports.live.scores.core.AppSettings;

public class NotificationDefaultsPreference extends DialogPreference {
    /**
     * Checked state per label, same index order as labels; the array is handed to the dialog as
     * its checked items and read back in onDialogClosed.
     */
    boolean[] enabled = null;
    private CharSequence[] labels = null;
    private SharedPreferences prefs = null;
    private AppSettings settings = null;

    public NotificationDefaultsPreference(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.settings = AppSettings.getInstance();
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
        this.labels = new CharSequence[]{context.getString(R.string.reminderNotification), context.getString(R.string.startGameNotification), context.getString(R.string.halftimeNotification), context.getString(R.string.fulltimeNotification), context.getString(R.string.goals), context.getString(R.string.redCards), context.getString(R.string.lineupsNotification)};
        // Sized from labels, so it has seven slots, and each index below must match the label at
        // that index.
        this.enabled = new boolean[this.labels.length];
        this.enabled[0] = this.settings.notifyOnReminder;
        this.enabled[1] = this.settings.notifyOnStart;
        this.enabled[2] = this.settings.notifyOnHalfTime;
        this.enabled[3] = this.settings.notifyOnFullTime;
        this.enabled[4] = this.settings.notifyOnGoal;
        this.enabled[5] = this.settings.notifyOnRed;
        this.enabled[6] = this.settings.notifyOnLineups;
    }

    @Override
    public void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        // With setCancelable(false) the dialog cannot be dismissed by Back and must be closed
        // through its buttons; NotificationChoiceListener receives this preference.
        builder.setCancelable(false).setMultiChoiceItems(this.labels, this.enabled, new NotificationChoiceListener(this));
    }

    @Override
    public void onDialogClosed(boolean positiveResult) {
        // On a negative close nothing is written, so the AppSettings flags keep their values.
        if (positiveResult) {
            // Each line pairs a preference key with the enabled slot of the same kind, passed as
            // the third argument; reordering labels without reordering these lines would cross the
            // kinds.
            this.settings.notifyOnReminder = PreferenceHelper.getBoolean(this.prefs, "notifyOnReminder", this.enabled[0]);
            this.settings.notifyOnStart = PreferenceHelper.getBoolean(this.prefs, "notifyOnStart", this.enabled[1]);
            this.settings.notifyOnHalfTime = PreferenceHelper.getBoolean(this.prefs, "notifyOnHalfTime", this.enabled[2]);
            this.settings.notifyOnFullTime = PreferenceHelper.getBoolean(this.prefs, "notifyOnFullTime", this.enabled[3]);
            this.settings.notifyOnGoal = PreferenceHelper.getBoolean(this.prefs, "notifyOnGoal", this.enabled[4]);
            this.settings.notifyOnRed = PreferenceHelper.getBoolean(this.prefs, "notifyOnRed", this.enabled[5]);
            this.settings.notifyOnLineups = PreferenceHelper.getBoolean(this.prefs, "notifyOnLineups", this.enabled[6]);
        }
    }
}
