/*
 * Passes the toolbar's navigation click, with the clicked view, to the owning TrendsFragment's
 * onBackClick.
 */
package com.soldavel.android.soccerlivescores.menu;

import android.view.View;

/**
 * The trends toolbar's navigation icon: goes back as the back key does.
 */
final class BackClickListener implements View.OnClickListener {
    private final TrendsFragment owner;

    BackClickListener(TrendsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.onBackClick(view);
    }
}
