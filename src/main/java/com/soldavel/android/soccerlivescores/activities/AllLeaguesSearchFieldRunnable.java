/*
 * Puts the focus in the activity's search field and asks the system for the soft keyboard.
 */
package com.soldavel.android.soccerlivescores.activities;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/** Puts the focus in the opened search field and brings up the keyboard. */
class AllLeaguesSearchFieldRunnable implements Runnable {
    private final AllLeaguesActivity activity;

    AllLeaguesSearchFieldRunnable(AllLeaguesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.searchEditText.requestFocus();
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null, in which case only the focus changes.
        if (keyboard != null) {
            // SHOW_IMPLICIT asks for the keyboard without forcing it, so the system may decline.
            keyboard.showSoftInput(activity.searchEditText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
