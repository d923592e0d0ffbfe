/*
 * Handles the keyboard's action key in the selection search field: it consumes only the search
 * action, runs the adapter filter with the field's text and then hides the soft keyboard.
 */
package com.soldavel.android.soccerlivescores.activities;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/** The keyboard's search key: filters by the text and hides the keyboard; the field stays open. */
class MySelectionSearchActionListener implements TextView.OnEditorActionListener {
    private final MySelectionActivity activity;
    private final MenuItem searchItem;

    MySelectionSearchActionListener(MySelectionActivity activity, MenuItem searchItem) {
        this.activity = activity;
        this.searchItem = searchItem;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Returning false for any other action lets the field's default handling run.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        activity.adapter.filter(view.getText().toString());
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The system service lookup can return null, and then the keyboard is left as it is.
        if (keyboard != null) {
            keyboard.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        return true;
    }
}
