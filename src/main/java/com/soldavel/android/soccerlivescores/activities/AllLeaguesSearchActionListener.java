/*
 * Handles the keyboard's search action for the all-leagues search field. It applies the text to
 * the leagues adapter, hides the keyboard and collapses the menu item for a blank search, reading
 * the activity's fragment directly.
 */
package com.soldavel.android.soccerlivescores.activities;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * The keyboard's search key: filters by the text and hides the keyboard; an empty search closes
 * the field.
 */
class AllLeaguesSearchActionListener implements TextView.OnEditorActionListener {
    private final AllLeaguesActivity activity;
    private final MenuItem searchItem;

    AllLeaguesSearchActionListener(AllLeaguesActivity activity, MenuItem searchItem) {
        this.activity = activity;
        this.searchItem = searchItem;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Returning false leaves every other action to the default handling.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        String text = view.getText().toString();
        // Expects leaguesFragment and its adapter to be set when the search key is pressed.
        activity.leaguesFragment.getLeaguesAdapter().filterLeagues(text);
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (keyboard != null) {
            keyboard.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // Text made only of spaces also counts as empty, so "  " collapses the field, and the
        // expand listener's collapse handler then clears it.
        if (text.trim().isEmpty()) {
            searchItem.collapseActionView();
        }
        // true tells the editor the action was handled.
        return true;
    }
}
