/*
 * Dialog button handler that empties the adapter's set of selected items and redraws the list when
 * confirmed; any button dismisses the dialog.
 */
package com.soldavel.android.soccerlivescores.activities;

import android.content.DialogInterface;

/** The answer to "deselect all?": yes unchecks every item, no leaves them. */
class MySelectionDeselectAllListener implements DialogInterface.OnClickListener {
    private final MySelectionActivity activity;

    MySelectionDeselectAllListener(MySelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The adapter may not exist yet, and then a confirm only closes the dialog.
        if (which == DialogInterface.BUTTON_POSITIVE && activity.adapter != null) {
            activity.adapter.selectedItems.clear();
            activity.adapter.notifyDataSetChanged();
        }
        dialog.dismiss();
    }
}
