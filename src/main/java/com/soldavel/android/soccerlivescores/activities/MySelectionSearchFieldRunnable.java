/*
 * Runnable that moves focus into the selection screen's search field and then asks the input
 * method to show the keyboard for it.
 */
package com.soldavel.android.soccerlivescores.activities;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/** Puts the focus in the opened search field and brings up the keyboard. */
class MySelectionSearchFieldRunnable implements Runnable {
    private final MySelectionActivity activity;

    MySelectionSearchFieldRunnable(MySelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Focus comes first because the input method shows the keyboard only for the focused view;
        // SHOW_IMPLICIT lets the system decide whether to show it.
        activity.searchEditText.requestFocus();
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (keyboard != null) {
            keyboard.showSoftInput(activity.searchEditText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
