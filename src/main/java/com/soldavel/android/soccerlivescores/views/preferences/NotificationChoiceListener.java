/*
 * Mirrors each checkbox change of a multi-choice dialog into the shared enabled array of the
 * preference it was built with.
 */
package com.soldavel.android.soccerlivescores.views.preferences;

import android.content.DialogInterface;

/**
 * Keeps the notification defaults dialog's checked states: each tick or untick is written into the
 * preference's enabled array, which the preference reads when the dialog closes with OK.
 */
public final class NotificationChoiceListener implements DialogInterface.OnMultiChoiceClickListener {

    private final NotificationDefaultsPreference preference;

    public NotificationChoiceListener(NotificationDefaultsPreference preference) {
        this.preference = preference;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        boolean[] enabled = preference.enabled;
        // The array is read on every click, and a null array or an index outside it is ignored
        // rather than thrown.
        if (enabled != null && which >= 0 && which < enabled.length) {
            enabled[which] = isChecked;
        }
    }
}
