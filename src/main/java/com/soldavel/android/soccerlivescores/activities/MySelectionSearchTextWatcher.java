/*
 * Text watcher on the selection search field that reruns the adapter filter with the whole current
 * text after every edit; the before and during-change hooks do nothing.
 */
package com.soldavel.android.soccerlivescores.activities;

import android.text.Editable;
import android.text.TextWatcher;

/** Narrows the selection list to the items whose name holds the typed text. */
class MySelectionSearchTextWatcher implements TextWatcher {
    private final MySelectionActivity activity;

    MySelectionSearchTextWatcher(MySelectionActivity activity) {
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
        // Edits can arrive before the adapter exists, and then nothing is filtered.
        if (activity.adapter != null) {
            activity.adapter.filter(s.toString());
        }
    }
}
