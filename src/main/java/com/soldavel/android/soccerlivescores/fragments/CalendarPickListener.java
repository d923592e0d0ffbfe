/*
 * Forwards a date chosen in CalendarPickerDialog to the ScoresFragment it was built for.
 */
package com.soldavel.android.soccerlivescores.fragments;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.soldavel.android.soccerlivescores.views.dialogs.CalendarPickerDialog;

/**
 * Opens the day picked in the scores screen's calendar dialog.
 */
public final class CalendarPickListener implements CalendarPickerDialog.DateSelectionListener {
    public final ScoresFragment owner;

    public CalendarPickListener(ScoresFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onDateSelected(CalendarDay calendarDay) {
        // Every pick goes straight to openDay, with the CalendarDay unchanged.
        owner.openDay(calendarDay);
    }
}
