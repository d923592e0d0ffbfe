/*
 * Routes the search toolbar's back arrow to SearchFragment.onBackClick with the tapped view; the
 * listener keeps no state beyond its fragment.
 */
package com.soldavel.android.soccerlivescores.fragments;

import android.view.View;

/**
 * Forwards taps on the search toolbar's back arrow to the search fragment.
 */
public final class SearchBackClickListener implements View.OnClickListener {
    public final SearchFragment owner;

    public SearchBackClickListener(SearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.onBackClick(view);
    }
}
