/*
 * Filters the leagues list again after every edit of the search field, using the whole current
 * text.
 */
package com.soldavel.android.soccerlivescores.activities;

import android.text.Editable;
import android.text.TextWatcher;

/** Narrows the leagues list to the leagues whose name or country holds the typed text. */
class AllLeaguesSearchTextWatcher implements TextWatcher {
    private final AllLeaguesActivity activity;

    AllLeaguesSearchTextWatcher(AllLeaguesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Edits that arrive before the fragment or its adapter exists are skipped and are not
        // applied later.
        if (activity.leaguesFragment != null && activity.leaguesFragment.getLeaguesAdapter() != null) {
            activity.leaguesFragment.getLeaguesAdapter().filterLeagues(s.toString());
        }
    }
}
